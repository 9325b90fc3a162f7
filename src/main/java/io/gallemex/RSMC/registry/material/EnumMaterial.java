/*
 * Lists the categories a Material is registered and named under.
 */
package io.gallemex.RSMC.registry.material;

public enum EnumMaterial {
	LUMBER,
	ORE,
	METAL,
	GEM,
	RUNE,
	FRUIT,
	BUSH,
	CROP,
	HERB,
	LEATHER
}
