/*
 * Pouch that accepts only stacks whose item is GuffCoreItems.itemToken, coloured with
 * Colors.COLOR_ADAMANT and Colors.COLOR_GOLD. When entityplayer.func_70093_af() is true, using it
 * skips the pouch handling and instead reissues the player's coins through CVCalculator and
 * reports their total value. Otherwise use falls through to ItemPouch, including its one-pouch
 * limit.
 */
package io.gallemex.RSMC.item.pouch;

import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.util.Colors;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class ItemPouchCoin
        extends ItemPouch {
    public ItemPouchCoin(int slots, String name) {
        super(slots, name, Colors.COLOR_ADAMANT, Colors.COLOR_GOLD, CreativeTabs.field_78026_f);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        return ((stack.func_77973_b() == GuffCoreItems.itemToken));
    }

    /**
     * Returning itemstack in the func_70093_af branch leaves the pouch stack unchanged; no
     * inventory opens in that branch.
     */
    public ItemStack func_77659_a(ItemStack itemstack, World world, EntityPlayer entityplayer) {
        if (entityplayer.func_70093_af()) {
            // The total is read before makeChange(0, ...) is called; each coin stack that
            // makeChange returns is then added back with addPlayerItem.
            int totalPlayerCoinValue = CVCalculator.getTotalPlayerCoinValue(entityplayer);
            List<ItemStack> change = CVCalculator.makeChange(0, entityplayer);
            for (ItemStack changeCoin : change) {
                InventoryUtils.addPlayerItem(entityplayer, changeCoin, true);
            }

            // The chat message is built only when the world's field_72995_K is false.
            if (!entityplayer.field_70170_p.field_72995_K) {
                String message = "Consolidated currency. Total value: " + numberFormat.format(totalPlayerCoinValue);
                entityplayer.func_145747_a(new ChatComponentText(message));
            }

            return itemstack;
        } else {
            return super.func_77659_a(itemstack, world, entityplayer);

        }
    }

    /**
     * A single shared US-locale formatter, so a total of 1234567 prints as 1,234,567 whatever the
     * system locale is.
     */
    public static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
}
