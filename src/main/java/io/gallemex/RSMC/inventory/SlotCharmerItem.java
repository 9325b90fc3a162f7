/*
 * Charmer slot that accepts any ItemJewelry and holds only one.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityRSMC;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotCharmerItem extends Slot
{
	private TileEntityRSMC theUtility;
	
	public SlotCharmerItem(IInventory inv, int id, int x, int y, TileEntityRSMC utility)
	{
		super(inv, id, x, y);
		theUtility = utility;
	}
	
	/**
	 * Calls resetProgress with the player's func_110124_au() string whenever the slot is empty or
	 * holds a different item or func_77960_j than the given stack. A matching stack leaves
	 * progress untouched.
	 */
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stack)
	{
        ItemStack current = func_75211_c();	
        if(current == null || current.func_77973_b() != stack.func_77973_b() || current.func_77960_j() != stack.func_77960_j())
        	theUtility.resetProgress(player.func_110124_au().toString());
	}
	
	@Override
	public boolean func_75214_a(ItemStack stack) {
		return stack.func_77973_b() instanceof ItemJewelry;
	}
	
	@Override
	public int func_75219_a() {
		return 1;
	}
}
