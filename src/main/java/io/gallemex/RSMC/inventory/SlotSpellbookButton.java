/*
 * A clickable control slot in the spellbook container that carries a fixed one-line tooltip. It
 * never stores an item: insertion is refused, no stack is reported and writes are ignored.
 */
package io.gallemex.RSMC.inventory;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotSpellbookButton extends Slot {
    private ContainerSpellbook theSpellbook;
    private List<String> tooltip;

    public SlotSpellbookButton(ContainerSpellbook spellbook, int x, int y, int z, String tooltip) {
        super(spellbook.getSpellbookInventory(), x, y, z);
        theSpellbook = spellbook;
        // The list is wrapped around a single string, so the tooltip always has exactly one line,
        // and the list has a fixed size.
        this.tooltip = Arrays.asList(tooltip);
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
