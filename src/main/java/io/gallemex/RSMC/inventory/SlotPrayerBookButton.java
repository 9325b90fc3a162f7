/*
 * A clickable control slot in the prayer book container that carries a fixed one-line tooltip. It
 * can be clicked but never stores an item: it refuses insertion, reports no stack and ignores
 * writes.
 */
package io.gallemex.RSMC.inventory;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotPrayerBookButton extends Slot {
    private ContainerPrayerBook mPrayerBook;
    private List<String> tooltip;

    public SlotPrayerBookButton(ContainerPrayerBook prayerBook, int x, int y, int z,
                                String toolTipText) {
        super(prayerBook.getPrayerBookInventory(), x, y, z);
        mPrayerBook = prayerBook;
        // The list is built from a single string, so the tooltip is always one line, and the list
        // has a fixed size.
        tooltip = Arrays.asList(toolTipText);
    }

    @Override
    public boolean func_82869_a(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean func_75214_a(ItemStack itemStack) {
        return false;
    }

    @Override public ItemStack func_75211_c() { return null; }

    @Override public ItemStack func_75209_a(int p_75209_1_) { return null; }

    @Override public void func_75215_d(ItemStack p_75215_1_) { return; }

    public List<String> getTooltip() { return tooltip; }
}
