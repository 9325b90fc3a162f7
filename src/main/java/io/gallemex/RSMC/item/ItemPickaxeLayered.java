/*
 * A mining-skill pickaxe built on the shared tool base. Its dig speed and harvest checks branch on
 * the block's material and on the harvest level of its tool material, and it passes a fixed block
 * set to the base constructor.
 */
package io.gallemex.RSMC.item;

import com.google.common.collect.Sets;

import io.gallemex.RSMC.skill.SkillBase;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPickaxeLayered extends ItemToolBase {
	public ItemPickaxeLayered(Item.ToolMaterial toolMaterial, int color, int combatLevel, int att, int str, int skill, int combatDamage, String materialName) {
		super(toolMaterial, color, combatLevel, skill, att, str, materialName, combatDamage, SkillBase.mining, "Pickaxe", usefulBlocks);
	}

	public float func_150893_a(ItemStack itemstack, Block block) {
        Material material = block.func_149688_o();

        // For blocks of any of these three materials the tool's own efficiency field is returned
        // directly. All other blocks use the base class rule, which may consult the block set.
        if (material != Material.field_151573_f && material != Material.field_151574_g && material != Material.field_151576_e) {
            return super.func_150893_a(itemstack, block);
        } else {
            return field_77864_a;
        }
    }

    public boolean canHarvestBlock(Block block, ItemStack itemStack)
    {
        // Each listed pair of blocks needs a minimum harvest level: one block needs exactly 3, and
        // the others need 2 or 1 depending on the branch. Any unlisted block is harvestable only
        // if its material is one of the same three materials used for dig speed.
        return block == Blocks.field_150343_Z ? this.field_77862_b.func_77996_d() == 3 : (block != Blocks.field_150484_ah && block != Blocks.field_150482_ag ? (block != Blocks.field_150412_bA && block != Blocks.field_150475_bE ? (block != Blocks.field_150340_R && block != Blocks.field_150352_o ? (block != Blocks.field_150339_S && block != Blocks.field_150366_p ? (block != Blocks.field_150368_y && block != Blocks.field_150369_x ? (block != Blocks.field_150450_ax && block != Blocks.field_150439_ay ? (block.func_149688_o() == Material.field_151576_e ? true : (block.func_149688_o() == Material.field_151573_f ? true : block.func_149688_o() == Material.field_151574_g)) : this.field_77862_b.func_77996_d() >= 2) : this.field_77862_b.func_77996_d() >= 1) : this.field_77862_b.func_77996_d() >= 1) : this.field_77862_b.func_77996_d() >= 2) : this.field_77862_b.func_77996_d() >= 2) : this.field_77862_b.func_77996_d() >= 2);
    }

	/**
	 * This set is handed to the tool base constructor as the pickaxe's block set. It is static so
	 * that it already exists when the constructor passes it to super.
	 */
	private static final Set usefulBlocks = Sets.newHashSet(new Block[] {
			Blocks.field_150347_e, Blocks.field_150334_T, Blocks.field_150333_U,
			Blocks.field_150348_b, Blocks.field_150322_A, Blocks.field_150341_Y,
			Blocks.field_150366_p, Blocks.field_150339_S, Blocks.field_150365_q,
			Blocks.field_150340_R, Blocks.field_150352_o, Blocks.field_150482_ag,
			Blocks.field_150484_ah, Blocks.field_150432_aD, Blocks.field_150424_aL,
			Blocks.field_150369_x, Blocks.field_150368_y, Blocks.field_150450_ax,
			Blocks.field_150439_ay, Blocks.field_150448_aq, Blocks.field_150319_E,
			Blocks.field_150318_D, Blocks.field_150408_cc});
}
