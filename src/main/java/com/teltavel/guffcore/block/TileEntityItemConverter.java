/*
 * Tile entity whose inventory is one slot, index 0, held in input and saved under the NBT key
 * "input"; other indices read as null, and writes to them are ignored.
 */
package com.teltavel.guffcore.block;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.oredict.OreDictionary;

public class TileEntityItemConverter extends TileEntity implements IInventory
{

	private ItemStack input;

	@Override
	public void func_145839_a(NBTTagCompound nbt) {

		super.func_145839_a(nbt);

		input = ItemStack.func_77949_a(nbt.func_74775_l("input"));
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {

		super.func_145841_b(nbt);

		// An empty compound is written even when the slot is empty, so the key is always present
		// on the next read.
		NBTTagCompound item = new NBTTagCompound();

		if (input != null) {
			input.func_77955_b(item);
		}

		nbt.func_74782_a("input", item);
	}

	@Override
	public int func_70302_i_() {
		return 1;
	}

	@Override
	public ItemStack func_70301_a(int num) {
		return num == 0 ? input : null;
	}

	@Override
	public ItemStack func_70298_a(int num, int amount) {
		// Returns null for every slot and amount, leaving input as it is.
		return null;
	}

	@Override
	public ItemStack func_70304_b(int num) {
		// Returns the stack but keeps it in the slot.
		return num == 0 ? input : null;
	}

	@Override
	public void func_70299_a(int num, ItemStack stack) {
		if (num == 0) input = stack;
	}

	@Override
	public String func_145825_b() {
		return "item converter";
	}

	@Override
	public boolean func_145818_k_() {
		return false;
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return true;
	}

	@Override
	public void func_70295_k_() {}

	@Override
	public void func_70305_f() {}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack) {

		// Only stacks whose ore dictionary id is not -1 may be placed in the slot.
		return OreDictionary.getOreID(itemstack) != -1;
	}
}
