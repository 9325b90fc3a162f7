/*
 * Lists material categories, from wood-like and stone-like kinds to crops and herbs.
 */
package io.gallemex.RSMC.registry;

public enum EnumMaterial
{
	/* Wood-like */
	LUMBER,
	
	/* Stone-like */
	ORE,
	METAL,
	GEM,
	RUNE,
	ORB,
	
	FRUIT,
	BUSH,
	CROP,
	HERB
	;
	
}
