// Stand-in for Minecraft Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ForgeHooks {
	public static boolean canHarvestBlock(Block block, EntityPlayer player, int metadata) {
		if (block.func_149688_o().func_76229_l()) return true;
		ItemStack stack = player.field_71071_by.func_70448_g();
		String tool = block.getHarvestTool(metadata);
		if (stack == null || tool == null) return player.func_146099_a(block);
		int toolLevel = stack.func_77973_b().getHarvestLevel(stack, tool);
		if (toolLevel < 0) return player.func_146099_a(block);
		return toolLevel >= block.getHarvestLevel(metadata);
	}

	public static boolean canToolHarvestBlock(Block block, int metadata, ItemStack stack) {
		String tool = block.getHarvestTool(metadata);
		if (stack == null || tool == null) return false;
		return stack.func_77973_b().getHarvestLevel(stack, tool) >= block.getHarvestLevel(metadata);
	}

	public static float blockStrength(Block block, EntityPlayer player, World world, int x, int y, int z) {
		int metadata = world.func_72805_g(x, y, z);
		float hardness = block.func_149712_f(world, x, y, z);
		if (hardness < 0.0F) return 0.0F;
		if (!canHarvestBlock(block, player, metadata)) return player.getBreakSpeed(block, true, metadata, x, y, z) / hardness / 100.0F;
		return player.getBreakSpeed(block, false, metadata, x, y, z) / hardness / 30.0F;
	}

	/**
	 * Counts only ItemArmor pieces; Forge also adds the display value of ISpecialArmor items.
	 */
	public static int getTotalArmorValue(EntityPlayer player) {
		int total = 0;
		for (ItemStack stack : player.field_71071_by.field_70460_b) {
			if (stack != null && stack.func_77973_b() instanceof ItemArmor) total += ((ItemArmor)stack.func_77973_b()).field_77879_b;
		}
		return total;
	}
}
