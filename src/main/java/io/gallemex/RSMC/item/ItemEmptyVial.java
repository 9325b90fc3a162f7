/*
 * Using an empty vial ray-traces from the player. When the hit block's material is
 * Material.field_151586_h and its func_72805_g value is 0, the player is given one itemWaterVial
 * and one vial is taken off the held stack.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

/**
 * Empty vial, filled into a water vial by using it on a water source
 */
public class ItemEmptyVial extends ItemBase {
    public ItemEmptyVial() {
        super("itemVial", CreativeTab.tabHerblore);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        MovingObjectPosition mop = this.func_77621_a(world, player, true);
        // A miss or an entity hit leaves the stack unchanged.
        if (mop == null || mop.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK) {
            return stack;
        }

        int x = mop.field_72311_b;
        int y = mop.field_72312_c;
        int z = mop.field_72309_d;
        if (world.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h && world.func_72805_g(x, y, z) == 0) {
            ItemStack waterVial = new ItemStack(ItemLibrary.itemWaterVial);
            InventoryUtils.addPlayerItem(player, waterVial, true);
            // One empty vial is used per fill, and the same stack object is returned with its
            // lower count.
            stack.field_77994_a--;
        }
        return stack;
    }
}
