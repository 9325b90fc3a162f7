/*
 * A magic-tab item whose func_77659_a override opens GUI 5 for the player and returns the stack
 * unchanged. func_77625_d(1) is set in the constructor.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.handlers.GuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellbook extends ItemBase {
    public ItemSpellbook() {
        super("itemSpellbook", CreativeTab.tabMagic);
        func_77625_d(1);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player){
        GuiHandler.openGui(player, 5);
        return stack;
    }
}
