/*
 * Defines a single-item tool that opens a GUI by id when right-clicked. It can also survive
 * crafting by losing one point of durability.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.RSMC;

import java.util.Random;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemContainer extends ItemBase implements SpecialContainerItem {

    public final int guiID;

    private boolean hasContainerItem;

    public ItemContainer(int gui, Item.ToolMaterial material, String name, CreativeTabs tab) {
        // This shorter constructor always keeps the item after crafting.
        this(true, gui, material, name, tab);
    }

    public ItemContainer(boolean hasContainer, int gui, Item.ToolMaterial material, String name, CreativeTabs tab) {
        super(name, tab);
        hasContainerItem = hasContainer;
        guiID = gui;
        this.func_77625_d(1);
        this.func_77656_e(material.func_77997_a());
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // A guiID of -1 or lower turns off opening a GUI.
        if (guiID > -1) {
            // Player coordinates are truncated to ints to form the GUI position.
            player.openGui(RSMC.instance, guiID, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
        }

        return stack;
    }

    @Override
    public ItemStack getSpecialContainerItemStack(ItemStack stack) {

        ItemStack ret = stack.func_77946_l();

        // Without a container item the tool is used up by crafting.
        if (!hasContainerItem) {
            return null;
        }

        int dmg = ret.func_77960_j();

        if (dmg <= ret.func_77958_k()) {
            ret.func_96631_a(1, new Random());
            // Once damage passes the maximum, null is returned and the tool breaks.
            if (ret.func_77960_j() > ret.func_77958_k()) {
                return null;
            }
        }

        return ret;
    }
}
