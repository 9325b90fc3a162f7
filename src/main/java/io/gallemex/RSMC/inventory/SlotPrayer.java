/*
 * Presents prayer book entries as display-only slots in a paged prayer book container. The slot
 * never holds, accepts or gives up an item. Instead, getPrayer maps the slot's position on the
 * container's currently selected page to an entry in the container's prayer list, so the same slot
 * shows a different prayer whenever the selected page changes.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.skill.prayer.PrayerBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotPrayer extends Slot {
    private final ContainerPrayerBook mPrayerBook;

    public SlotPrayer(ContainerPrayerBook prayerBook, int x, int y, int z) {
        super(prayerBook.getPrayerBookInventory(), x, y, z);
        mPrayerBook = prayerBook;
    }

    /**
     * Every stack accessor reports null, false or does nothing, so the backing book inventory is
     * never read or written through this slot.
     */
    @Override public ItemStack func_75211_c() { return null; }

    @Override public void func_75215_d(ItemStack p_75215_1_) { return; }

    @Override public ItemStack func_75209_a(int p_75209_1_) { return null; }

    @Override public boolean func_75216_d() { return false; }

    @Override public boolean func_82869_a(EntityPlayer player) {
        return true;
    }

    @Override public boolean func_75214_a(ItemStack itemStack) { return false; }

    /**
     * Returns null when the computed index runs past the end of the prayer list, as happens for
     * the unfilled slots on the last page.
     */
    public PrayerBase getPrayer() {
        int slotIndex = getSelectedIndex();
        if (slotIndex < mPrayerBook.getPrayerBook().size()) {
            return (PrayerBase) mPrayerBook.getPrayerBook().get(slotIndex);
        }
        return null;
    }

    private int getSelectedIndex() {
        int selectedPage = mPrayerBook.getSelectedPageIndex(); // Need to know current page for index
        // Pages hold 45 slots. For example, slot 7 on page 2 maps to entry 2 * 45 + 7 = 97.
        int slotsPerPage = 45;
        int slotIndex = (selectedPage * slotsPerPage) + getSlotIndex();
        return slotIndex;
    }
}
