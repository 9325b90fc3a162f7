// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world.gen.structure;

import net.minecraft.util.WeightedRandomChestContent;

public class StructureNetherBridgePieces {
	abstract static class Piece {
		protected static final WeightedRandomChestContent[] field_111019_a = new WeightedRandomChestContent[0];
	}
}
