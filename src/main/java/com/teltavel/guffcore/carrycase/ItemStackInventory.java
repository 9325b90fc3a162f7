/*
 * Keeps the stacks of an ItemInventory stack in an array sized by the item's slots field and
 * loaded from the stack's tag when the object is made. Every change that goes through func_70296_d
 * rewrites the whole list into the tag, and func_70305_f does the same on close. Each get call
 * makes a new instance with its own array, so instances share changes only through the tag.
 */
package com.teltavel.guffcore.carrycase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * The inventory of an {@link ItemInventory} stack. The stacks are read from the container's tag
 * and written back to it whenever the inventory is marked dirty or closed.
 */
public class ItemStackInventory implements IInventory {

	private static final String ITEMS_TAG = "Items";
	private static final String SLOT_TAG = "Slot";

	private final ItemStack container;
	private final ItemStack[] stacks;

	private ItemStackInventory(ItemStack container) {
		this.container = container;
		// The stack's item must be an ItemInventory; any other item fails this cast.
		this.stacks = new ItemStack[((ItemInventory) container.func_77973_b()).slots];
		readFromContainer();
	}

	public static ItemStackInventory get(ItemStack container) {
		return new ItemStackInventory(container);
	}

	private void readFromContainer() {
		if (!container.func_77942_o()) {
			return;
		}
		NBTTagList items = container.func_77978_p().func_150295_c(ITEMS_TAG, 10);
		for (int i = 0; i < items.func_74745_c(); i++) {
			NBTTagCompound itemNBT = items.func_150305_b(i);
			// The slot is stored as a byte, so masking with 255 reads indices 128 to 255 back as
			// positive numbers. Entries beyond the array are dropped.
			int slot = itemNBT.func_74771_c(SLOT_TAG) & 255;
			if (slot < stacks.length) {
				stacks[slot] = ItemStack.func_77949_a(itemNBT);
			}
		}
	}

	private void writeToContainer() {
		NBTTagList items = new NBTTagList();
		for (int i = 0; i < stacks.length; i++) {
			if (stacks[i] != null) {
				NBTTagCompound itemNBT = new NBTTagCompound();
				itemNBT.func_74774_a(SLOT_TAG, (byte) i);
				stacks[i].func_77955_b(itemNBT);
				items.func_74742_a(itemNBT);
			}
		}
		if (!container.func_77942_o()) {
			container.func_77982_d(new NBTTagCompound());
		}
		// The new list replaces any earlier one, so emptied slots disappear from the tag.
		container.func_77978_p().func_74782_a(ITEMS_TAG, items);
	}

	@Override
	public int func_70302_i_() {
		return stacks.length;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		return stacks[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack stack = stacks[slot];
		if (stack == null) {
			return null;
		}
		ItemStack ret;
		if (stack.field_77994_a <= amount) {
			ret = stack;
			stacks[slot] = null;
		} else {
			ret = stack.func_77979_a(amount);
			if (stack.field_77994_a == 0) {
				stacks[slot] = null;
			}
		}
		func_70296_d();
		return ret;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		// Clears the slot without rewriting the tag; the change reaches the tag on the next
		// func_70296_d.
		ItemStack stack = stacks[slot];
		stacks[slot] = null;
		return stack;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		stacks[slot] = stack;
		// Counts above 64 are cut on the given stack itself, so 80 becomes 64.
		if (stack != null && stack.field_77994_a > func_70297_j_()) {
			stack.field_77994_a = func_70297_j_();
		}
		func_70296_d();
	}

	@Override
	public String func_145825_b() {
		return container.func_82833_r();
	}

	@Override
	public boolean func_145818_k_() {
		return container.func_82837_s();
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public void func_70296_d() {
		for (int i = 0; i < stacks.length; i++) {
			if (stacks[i] != null && stacks[i].field_77994_a <= 0) {
				stacks[i] = null;
			}
		}
		writeToContainer();
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return true;
	}

	@Override
	public void func_70295_k_() {}

	@Override
	public void func_70305_f() {
		func_70296_d();
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		// The slot index is ignored: every slot accepts whatever the item's isItemValid accepts.
		return ((ItemInventory) container.func_77973_b()).isItemValid(container, stack);
	}

}
