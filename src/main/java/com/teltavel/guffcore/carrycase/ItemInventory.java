package com.teltavel.guffcore.carrycase;

import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.main.GuffCoreGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * An item that carries an inventory of its own, opened with a right click
 */
public abstract class ItemInventory extends Item {

	final int slots;

	public ItemInventory(int slots) {
		this.slots = slots;
	}

	/**
	 * Whether the items inside can be reached while the container sits in the given slot of an inventory
	 */
	public boolean isItemAccessible(ItemStack container, int slot, IInventory inv) {
		return true;
	}

	/**
	 * Whether the stack may be put into the container
	 */
	public abstract boolean isItemValid(ItemStack container, ItemStack stack);

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (!world.field_72995_K) {
			player.openGui(GuffCore.instance, GuffCoreGuiHandler.GUI_ITEMINVENTORY, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
		}
		return stack;
	}

}
