/*
 * Button-like slot that never holds, returns or accepts a stack, while func_82869_a always returns
 * true. Writes are ignored, so the underlying inventory is never touched through it.
 */
package io.gallemex.RSMC.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotEquipmentButton extends Slot
{
	public SlotEquipmentButton(IInventory inv, int index, int x, int y)
	{
		super(inv, index, x, y);
	}
	
	@Override
	public boolean func_82869_a(EntityPlayer player) {
		return true;
	}
	
	@Override
	public boolean func_75214_a(ItemStack stack)
	{
		return false;
	}
	
	@Override
	public void func_75215_d(ItemStack stack)
	{
		
	}
	
	@Override
	public ItemStack func_75211_c()
	{
		return null;
	}
	
	@Override
	public ItemStack func_75209_a(int amount)
	{
		return null;
	}
}
