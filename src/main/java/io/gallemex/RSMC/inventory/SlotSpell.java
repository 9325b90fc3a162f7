/*
 * Presents spellbook entries as display-only slots in a paged spellbook container. The slot never
 * holds, accepts or gives up an item. Instead, getSpell maps the slot's position on the
 * container's selected page to an entry in the spell list, so one slot shows different spells as
 * the selected page changes.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.scripts.spell.ScriptSpell;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotSpell extends Slot {
    private final ContainerSpellbook theSpellbook;

    public SlotSpell(ContainerSpellbook spellbook, int x, int y, int z) {
        super(spellbook.getSpellbookInventory(), x, y, z);
        theSpellbook = spellbook;
    }

    /**
     * All stack accessors report null, false or do nothing, so the backing spellbook inventory is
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
     * Returns null once the index is past the end of the spell list, as happens for the empty
     * slots on the last page.
     */
    public ScriptSpell getSpell() {
        int slotIndex = getSelectedIndex();
        if (slotIndex < theSpellbook.getSpellBook().size()) {
            return (ScriptSpell) theSpellbook.getSpellBook().get(slotIndex);
        }
        return null;
    }

    private int getSelectedIndex() {
        int selectedPage = theSpellbook.getSelectedPageIndex(); // Need to know current page for index
        // Pages hold 45 slots. For example, slot 3 on page 1 maps to spell 1 * 45 + 3 = 48.
        int slotsPerPage = 45;
        int slotIndex = (selectedPage * slotsPerPage) + getSlotIndex();
        return slotIndex;
    }
}
