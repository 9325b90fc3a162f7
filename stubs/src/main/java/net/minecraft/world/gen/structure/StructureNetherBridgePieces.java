// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world.gen.structure;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.WeightedRandomChestContent;

public class StructureNetherBridgePieces {
	abstract static class Piece {
		// the first entries of vanilla's nether fortress chest: diamond, iron ingot, gold ingot, golden sword
		protected static final WeightedRandomChestContent[] field_111019_a = new WeightedRandomChestContent[] {
				new WeightedRandomChestContent(new ItemStack(Items.field_151045_i), 1, 3, 5),
				new WeightedRandomChestContent(new ItemStack(Items.field_151042_j), 1, 5, 5),
				new WeightedRandomChestContent(new ItemStack(Items.field_151043_k), 1, 3, 15),
				new WeightedRandomChestContent(new ItemStack(Items.field_151010_B), 1, 1, 5) };
	}
}
