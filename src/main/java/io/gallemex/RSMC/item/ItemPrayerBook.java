/*
 * A book item in the magic tab. On func_77659_a it opens GUI 13 when player.func_70093_af() is
 * true, and otherwise toggles the player's prayers through the RSMC player's prayer manager.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.handlers.GuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemPrayerBook extends ItemBase {
    public ItemPrayerBook() {
        super("itemPrayerbook", CreativeTab.tabMagic);
        func_77625_d(1);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player){
        if (player.func_70093_af())
            GuiHandler.openGui(player, 13);
        else
            ExtensionMethodsKt.getRSMCPlayer(player).getPrayerManager().togglePrayers();
        // The stack comes back unchanged from both branches.
        return stack;
    }
}
