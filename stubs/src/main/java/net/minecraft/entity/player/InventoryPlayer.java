// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
	public ItemStack[] field_70462_a = new ItemStack[36];
	public ItemStack[] field_70460_b = new ItemStack[4];
	public int field_70461_c;
	public EntityPlayer field_70458_d;
	private ItemStack field_70457_g;

	public InventoryPlayer(EntityPlayer player) {
		field_70458_d = player;
	}

	public ItemStack func_70448_g() {
		return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
	}

	public ItemStack func_70440_f(int slot) {
		return field_70460_b[slot];
	}

	public void func_70437_b(ItemStack stack) {
		field_70457_g = stack;
	}

	public ItemStack func_70445_o() {
		return field_70457_g;
	}

	public boolean func_70441_a(ItemStack stack) {
		if (stack == null || stack.field_77994_a == 0 || stack.func_77973_b() == null) return false;
		if (stack.func_77985_e()) {
			for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
				ItemStack slot = field_70462_a[i];
				if (slot != null && slot.func_77973_b() == stack.func_77973_b() && slot.func_77985_e()
						&& slot.func_77960_j() == stack.func_77960_j()
						&& ItemStack.func_77970_a(slot, stack)) {
					int room = Math.min(slot.func_77976_d(), func_70297_j_()) - slot.field_77994_a;
					int moved = Math.min(room, stack.field_77994_a);
					if (moved > 0) {
						slot.field_77994_a += moved;
						stack.field_77994_a -= moved;
					}
				}
			}
		}
		for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
			if (field_70462_a[i] == null) {
				int moved = Math.min(stack.field_77994_a, Math.min(stack.func_77976_d(), func_70297_j_()));
				field_70462_a[i] = stack.func_77979_a(moved);
			}
		}
		return stack.field_77994_a == 0;
	}

	private ItemStack[] arrayFor(int index) {
		return index < field_70462_a.length ? field_70462_a : field_70460_b;
	}

	private int indexIn(int index) {
		return index < field_70462_a.length ? index : index - field_70462_a.length;
	}

	public int func_70302_i_() {
		return field_70462_a.length + field_70460_b.length;
	}

	public ItemStack func_70301_a(int index) {
		// Out-of-range indexes give null here; vanilla indexes its arrays unchecked and throws.
		if (index < 0 || index >= func_70302_i_()) return null;
		return arrayFor(index)[indexIn(index)];
	}

	public ItemStack func_70298_a(int index, int amount) {
		ItemStack[] array = arrayFor(index);
		int i = indexIn(index);
		if (array[i] == null) return null;
		if (array[i].field_77994_a <= amount) {
			ItemStack stack = array[i];
			array[i] = null;
			return stack;
		}
		ItemStack split = array[i].func_77979_a(amount);
		if (array[i].field_77994_a == 0) array[i] = null;
		return split;
	}

	public ItemStack func_70304_b(int index) {
		ItemStack[] array = arrayFor(index);
		int i = indexIn(index);
		ItemStack stack = array[i];
		array[i] = null;
		return stack;
	}

	public void func_70299_a(int index, ItemStack stack) {
		arrayFor(index)[indexIn(index)] = stack;
	}

	public String func_145825_b() {
		return "container.inventory";
	}

	public boolean func_145818_k_() {
		return false;
	}

	public int func_70297_j_() {
		return 64;
	}

	/**
	 * Empty here; vanilla marks the inventory as changed.
	 */
	public void func_70296_d() {
	}

	/**
	 * The argument is ignored here; vanilla also requires that player to be within a squared
	 * distance of 64 of the owner.
	 */
	public boolean func_70300_a(EntityPlayer player) {
		return !field_70458_d.field_70128_L;
	}

	public void func_70295_k_() {
	}

	public void func_70305_f() {
	}

	public boolean func_94041_b(int index, ItemStack stack) {
		return true;
	}
}
