/*
 * Bank slot whose reads, writes and decrements all address the bank inventory through a paged
 * index, so one grid of slots can show any page.
 */
package io.gallemex.RSMC.inventory;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotBank extends Slot
{
	private final ContainerBank theBank;
	
	public SlotBank(ContainerBank bank, int index, int x, int y)
	{
		super(bank.getBankInventory(), index, x, y);
		theBank = bank;
	}

    @Override
    public ItemStack func_75211_c(){
        int index=getCurrentSlotIndex();
        return field_75224_c.func_70301_a(index);
    }

    @Override
    public void func_75215_d(ItemStack stack){
        int index=getCurrentSlotIndex();
        field_75224_c.func_70299_a(index,stack);
    }

    @Override
    public ItemStack func_75209_a(int amount){
        int index=getCurrentSlotIndex();
        return field_75224_c.func_70298_a(index, amount);
    }

    /**
     * Multiplies the bank's current page index by 54 and adds this slot's index. For example, page
     * 2, slot 5 addresses bank index 113.
     */
    private int getCurrentSlotIndex(){
		return theBank.getBankInventory().getCurrentPageIndex() * 54 + getSlotIndex();
    }
}
