/*
 * A woodcutting hatchet that digs blocks of three listed materials at its tool speed and otherwise
 * defers to ItemToolBase.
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

public class ItemHatchetLayered extends ItemToolBase {
    public ItemHatchetLayered(Item.ToolMaterial toolmat, int color, int combat, int att, int str, int woodcutreq, int axedmg, String mat) {
        // The parent takes woodcutreq before att and str, an order different from this
        // constructor's parameters.
        super(toolmat, color, combat, woodcutreq, att, str, mat, axedmg, SkillBase.woodcutting, "Hatchet", usefulBlocks);
    }

    @Override
    public float func_150893_a(ItemStack item, Block block) {
        Material mat = block.func_149688_o();
        // Other materials fall through to the parent's rule.
        if (mat == Material.field_151575_d || mat == Material.field_151585_k || mat == Material.field_151582_l) {
            return this.field_77864_a;
        } else {
            return super.func_150893_a(item, block);
        }
    }

    /**
     * Static, so it is built before any constructor passes it to ItemToolBase.
     */
    private static final Set usefulBlocks = Sets.newHashSet(Blocks.field_150344_f, Blocks.field_150342_X, Blocks.field_150364_r, Blocks.field_150363_s
            , Blocks.field_150486_ae, Blocks.field_150423_aK, Blocks.field_150428_aP);
}
