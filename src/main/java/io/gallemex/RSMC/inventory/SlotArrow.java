/*
 * Slot that accepts a stack only when its func_77973_b() is an ItemArrow instance and refuses
 * everything else.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.item.ItemArrow;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Apart from the placement check, it behaves as a plain Slot over the given inventory.
 */
public class SlotArrow extends Slot
{
	public SlotArrow(IInventory inventory, int index, int x, int y)
	{
		super(inventory, index, x, y);
	}
	
	@Override
	public boolean func_75214_a(ItemStack stack)
	{
		if (stack.func_77973_b() instanceof ItemArrow)
			return true;
		
		return false;
	}
}
