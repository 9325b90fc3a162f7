/*
 * Slot layout for the converter: container slot 0 is the tile's single input slot, slots 1 to 27
 * are the player's main inventory and 28 to 36 the hotbar. Whenever slot 0 changes, its slot class
 * removes the slots it added before and appends one slot per ore dictionary entry that shares the
 * input's ore name. These always sit after index 36, so the fixed indices used by shift-click stay
 * valid.
 */
package com.teltavel.guffcore.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class ContainerItemConverter extends Container {

	private TileEntityItemConverter converter;

	/**
	 * Tracks the slots it appended so that a later change or a pickup can remove exactly those
	 * from the container's slot list.
	 */
	private class SlotItemConverter extends Slot {
		private ContainerItemConverter container;
		private List<Slot> slots = new ArrayList<Slot>();

		public SlotItemConverter(IInventory inventory,
				ContainerItemConverter container, int index, int xPosition, int yPosition) {

			super(inventory, index, xPosition, yPosition);

			this.container = container;
		}

		@Override
		public void func_75218_e() {

			for (Slot s : slots) {
				container.field_75151_b.remove(s);
			}
			slots.clear();

			if (func_75216_d()) {

				String oreName = OreDictionary.getOreName(OreDictionary
						.getOreID(func_75211_c()));

				List<ItemStack> items = OreDictionary.getOres(oreName);

				// Lay the ore variants out in a grid six slots wide
				for (int x = 0; x < items.size(); x++) {

					// Six columns, 18 pixels apart, starting at (30, 30): the eighth variant, x =
					// 7, lands in column 1, row 1, which is (48, 48).
					int xPadding = (x % 6) * 18 + 30;
					int yPadding = ((int) Math.floor(x / 6)) * 18 + 30;

					Slot newslot = new Slot(field_75224_c, x + 1, xPadding,
							yPadding);
					
					newslot.func_75215_d(items.get(x));
					
					container.func_75146_a(newslot);
					
					slots.add(newslot);
				}
			}
		}

		@Override
		public void func_82870_a(EntityPlayer player, ItemStack stack) {

			for (Slot s : slots) {
				
				container.field_75151_b
						.remove(s);
			}
			
			slots.clear();
		}
	}

	public ContainerItemConverter(InventoryPlayer playerInventory,
			TileEntityItemConverter tile) {

		converter = tile;
		
		func_75146_a(new SlotItemConverter(tile, this, 0, 30, 30));

		int i;
		int j;
		
		for (i = 0; i < 3; ++i) {
			for (j = 0; j < 9; ++j) {
				func_75146_a(new Slot(playerInventory, j + i * 9 + 9,
						8 + j * 18, 105 + i * 18));
			}
		}

		for (i = 0; i < 9; ++i) {
			func_75146_a(new Slot(playerInventory, i, 8 + i * 18, 163));
		}
	}

	public boolean func_75145_c(EntityPlayer par1EntityPlayer) {
		return converter.func_70300_a(par1EntityPlayer);
	}

	public ItemStack func_82846_b(EntityPlayer player, int fromSlot) {
		
		ItemStack itemstack = null;
		Slot slot = (Slot) field_75151_b.get(fromSlot);
		
		if (slot != null && slot.func_75216_d()) {
			ItemStack itemstack1 = slot.func_75211_c();
			itemstack = itemstack1.func_77946_l();

			// Shift-click from the input merges into slots 1 to 36, the end index 37 being
			// exclusive; from any player slot it merges into slot 0 only.
			if (fromSlot == 0) {
				if (!func_75135_a(itemstack1, 1, 37, false))
					return null;

				slot.func_75209_a(itemstack1.field_77994_a);
			}

			else if (fromSlot >= 1 && fromSlot < 37) {

				if (!func_75135_a(itemstack1, 0, 1, false))
					return null;
			}

			if (itemstack1.field_77994_a == 0) {

				slot.func_75215_d((ItemStack) null);
			} else {

				// When the slot is slot 0, this change call rebuilds the variant grid.
				slot.func_75218_e();
			}

			// An unchanged size means nothing moved, so null is returned.
			if (itemstack1.field_77994_a == itemstack.field_77994_a) {

				return null;
			}

			slot.func_82870_a(player, itemstack1);
		}

		return itemstack;
	}
}
