/*
 * Greets a new RSMC player by refilling their stats and sending a welcome that names them. When
 * Config.starterItems is on, it also announces the starter items and adds each one from
 * ItemLibrary.getStarterItems(), then ends with a good-luck line.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.event.NewRsmcPlayerEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.util.Config;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

public class RSMCPlayerLoginHandler extends RSMCEventHandler
{
    private static final ChatComponentText STARTER_ITEMS = new ChatComponentText("You have been given some starter items to help you along your quest.");
    private static final ChatComponentText GOOD_LUCK = new ChatComponentText("Good luck! -The RSMC Dev Team");

    @SubscribeEvent
    public void newPlayerLogin(final NewRsmcPlayerEvent event)
    {
        final RSMCPlayer rsmcPlayer = event.getRSMCPlayer();
        final EntityPlayer player = rsmcPlayer.getThePlayer();

        rsmcPlayer.refillStats();

        player.func_145747_a(new ChatComponentText("Welcome to the wonderful world of RSMC, " + player.func_70005_c_() + "."));

        if (Config.starterItems)
        {
            player.func_145747_a(STARTER_ITEMS);
            for (final Item item : ItemLibrary.getStarterItems())
            {
                // Each starter item is added as a one-item stack, in the order getStarterItems()
                // returns them.
                player.field_71071_by.func_70441_a(new ItemStack(item));
            }
        }

        player.func_145747_a(GOOD_LUCK);
    }
}
