/*
 * Lays out the slots for an item that carries its own inventory: the item's slots in rows of nine,
 * then the player's three main rows, then the hotbar. Slots 0 to size-1 belong to the item, size
 * to size+26 to the player's main rows, and size+27 to size+35 to the hotbar, and the shift-click
 * code relies on this order. The hotbar slot holding the opened item is a SlotLocked, and clicks
 * that would move it are refused. Closing calls the item inventory's func_70305_f, which writes
 * the stacks back into the item's tag.
 */
package com.teltavel.guffcore.carrycase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Container for an {@link ItemStackInventory}: the item's slots above the player's inventory.
 * The slot holding the opened container can't be touched while it is open.
 */
public class ContainerItemInventory extends Container {

	private ItemStackInventory itemInventory;
	private int heldSlot;
	/**
	 * Rows in the item's grid, rounded up: 27 slots give 3 rows and 10 slots give 2.
	 * GuiItemInventory sizes itself from this.
	 */
	private int rows;

	private static class SlotItemInventory extends Slot {

		public SlotItemInventory(IInventory inventory, int index, int x, int y) {
			super(inventory, index, x, y);
		}

		@Override
		public boolean func_75214_a(ItemStack stack) {
			return field_75224_c.func_94041_b(getSlotIndex(), stack);
		}
	}

	/**
	 * Stands in for the hotbar slot that holds the opened item: both checks return false, so it
	 * takes no stack and no player can take from it.
	 */
	private static class SlotLocked extends Slot {

		public SlotLocked(IInventory inventory, int index, int x, int y) {
			super(inventory, index, x, y);
		}

		@Override
		public boolean func_75214_a(ItemStack stack) {
			return false;
		}

		@Override
		public boolean func_82869_a(EntityPlayer player) {
			return false;
		}
	}

	public ContainerItemInventory(InventoryPlayer playerInventory, ItemStackInventory inventory) {
		itemInventory = inventory;
		heldSlot = playerInventory.field_70461_c;

		int size = inventory.func_70302_i_();
		rows = (size + 8) / 9;

		for (int i = 0; i < size; i++) {
			func_75146_a(new SlotItemInventory(inventory, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
		}

		// The player's rows start 13 pixels below the item grid: with 3 rows this is 18 + 54 + 13
		// = 85.
		int playerY = 18 + rows * 18 + 13;

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				func_75146_a(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, playerY + i * 18));
			}
		}

		for (int i = 0; i < 9; i++) {
			if (i == heldSlot) {
				func_75146_a(new SlotLocked(playerInventory, i, 8 + i * 18, playerY + 58));
			} else {
				func_75146_a(new Slot(playerInventory, i, 8 + i * 18, playerY + 58));
			}
		}
	}

	public ItemStackInventory getItemInventory() {
		return itemInventory;
	}

	public int getRows() {
		return rows;
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return itemInventory.func_70300_a(player);
	}

	@Override
	public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {
		// number keys would swap the held container out of its slot
		if (shiftFlag == 2 && mouseButton == heldSlot) {
			return null;
		}
		return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
		ItemStack original = null;
		Slot slot = (Slot) field_75151_b.get(slotIndex);
		int size = itemInventory.func_70302_i_();

		// func_82869_a is false for the SlotLocked, so the held item is never shift-clicked out.
		if (slot != null && slot.func_75216_d() && slot.func_82869_a(player)) {
			ItemStack stackInSlot = slot.func_75211_c();
			original = stackInSlot.func_77946_l();

			if (slotIndex < size) {
				// from the item's inventory to the player's
				if (!func_75135_a(stackInSlot, size, size + 36, true)) {
					return null;
				}
			} else {
				// from the player's inventory to the item's
				if (!itemInventory.func_94041_b(0, stackInSlot) || !func_75135_a(stackInSlot, 0, size, false)) {
					return null;
				}
			}

			if (stackInSlot.field_77994_a == 0) {
				slot.func_75215_d((ItemStack) null);
			} else {
				slot.func_75218_e();
			}

			// An unchanged count means nothing moved, and null is returned, as it is after the
			// failed merges above.
			if (stackInSlot.field_77994_a == original.field_77994_a) {
				return null;
			}

			slot.func_82870_a(player, stackInSlot);
		}

		return original;
	}

	@Override
	public void func_75134_a(EntityPlayer player) {
		super.func_75134_a(player);
		itemInventory.func_70305_f();
	}

}
