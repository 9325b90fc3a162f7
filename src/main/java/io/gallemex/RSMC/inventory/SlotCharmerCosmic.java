/*
 * Charmer slot that takes only cosmic runes, matched by itemRune and by the func_77960_j value of
 * getItem("cosmic"), and holds up to 64.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityRSMC;
import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotCharmerCosmic extends Slot
{
	private TileEntityRSMC theUtility;
	
	public SlotCharmerCosmic(IInventory inv, int id, int x, int y, TileEntityRSMC utility)
	{
		super(inv, id, x, y);
		theUtility = utility;
	}
	
	/**
	 * Resets the utility's progress for the player's func_110124_au() string when the slot is
	 * empty or its item or func_77960_j differs from the given stack.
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
		return stack.func_77973_b() == ItemLibrary.itemRune && stack.func_77960_j() == ItemLibrary.itemRune.getItem("cosmic").func_77960_j();
	}
	
	@Override
	public int func_75219_a() {
		return 64;
	}
}
