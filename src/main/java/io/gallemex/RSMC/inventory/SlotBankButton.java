/*
 * Button-like slot over the bank inventory that never holds, returns or accepts a stack, while
 * func_82869_a always reports true.
 */
package io.gallemex.RSMC.inventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class SlotBankButton extends Slot
{
	private ContainerBank theBank;
	/**
	 * When true, this slot may show the banknote icon as its background.
	 */
	private boolean isNote;
	
	public SlotBankButton(ContainerBank bank, int index, int x, int y)
	{
		this(bank, index, x, y, false);
	}
	
	public SlotBankButton(ContainerBank bank, int index, int x, int y, boolean isNote)
	{
		super(bank.getBankInventory(), index, x, y);
		theBank = bank;
		this.isNote = isNote;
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
	
	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_75212_b()
	{
		// Shows itemBanknote's func_77617_a(0) icon only when isNote is set and the bank's
		// noteItems() is false. In every other case it returns null.
		return isNote && !theBank.noteItems() ? ItemLibrary.itemBanknote.func_77617_a(0) : null;
	}
}
