/*
 * Inventory slot for a utility block. It accepts only registered herblore ingredients, shows a
 * berry icon while empty and holds at most 64 items. When a player takes items out, it asks the
 * block to reset that player's progress unless an item with the same id and damage value is still
 * in the slot.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityRSMC;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBase;
import io.gallemex.RSMC.registry.item.ItemData;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class SlotIngredient extends Slot
{
	/**
	 * Block told to reset progress; set once in the constructor.
	 */
	private TileEntityRSMC theUtility;
	@SuppressWarnings("unused")
    private EntityPlayer usingPlayer;
	public SlotIngredient(IInventory inv, int id, int x, int y, TileEntityRSMC object, EntityPlayer player)
	{
		super(inv, id, x, y);
		theUtility = object;
		usingPlayer = player;
	}
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stack)
	{
		ItemStack current = this.func_75211_c();
		// Reset progress once the slot no longer holds the same ingredient
		if(current == null || current.func_77973_b() != stack.func_77973_b() || current.func_77960_j() != stack.func_77960_j())
		{
			// Passes the player's name, so the block can tell whose progress to reset.
			theUtility.resetProgress(player.func_70005_c_());
		}
	}
	@Override
	public IIcon func_75212_b()
	{
		ItemBase iconItem = ItemLibrary.itemBerry;
		// Stack of the berry item with argument 0, used only to pick the empty-slot icon.
		ItemStack stack = iconItem.getItem(0);
		return iconItem.getIcon(stack, 0);
	}
	@Override
	public boolean func_75214_a(ItemStack stack)
	{
		// The herblore ingredient registry decides what may be placed here.
		return ItemData.Herblore.Ingredients.has(stack);
	}

	@Override
	public int func_75219_a()
	{
		// Per-slot limit of 64, independent of the item's own maximum stack size.
		return 64;
	}
}
