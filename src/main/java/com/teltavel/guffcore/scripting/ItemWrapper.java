/*
 * Wraps an ItemStack so scripts can read and change its damage, size, enchantments, name and NBT;
 * every call acts on the held stack itself. Static helpers build stacks from a registry id and add
 * random stored enchantments.
 */
package com.teltavel.guffcore.scripting;

import cpw.mods.fml.common.registry.GameData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.MathHelper;

public class ItemWrapper {
	
	private final ItemStack theItem;
	
	public static ItemStack getItemStack(String id) {
		return getItemStack(id, 1, 0);
	}
	
	public static ItemStack getItemStack(String id, int amount) {
		return getItemStack(id, amount, 0);
	}
	
	/**
	 * An unknown id returns null. The shorter overloads default the amount to 1 and the damage to
	 * 0.
	 */
	public static ItemStack getItemStack(String id, int amt, int dmg) {
		Item item = (Item)GameData.getItemRegistry().func_82594_a(id);
		if (item == null) return null;
		return new ItemStack(item, amt, dmg);
	}
	
	public static void addRandomStoredEnchantments(Random r, ItemStack stack, int amount) {
		List<Enchantment> enchantments = new ArrayList<Enchantment>();
		NBTTagList avaliableEnchantments = new NBTTagList();
		// Each pass redraws until it gets an enchantment not yet chosen, so amount is capped at
		// the array length; without the cap the do-while would never end.
		amount = Math.min(amount, Enchantment.field_92090_c.length);
		for (int i = 0; i < amount; i++) {
			Enchantment enc;
			do enc = Enchantment.field_92090_c[r.nextInt(Enchantment.field_92090_c.length)];
			while (enchantments.contains(enc));
			enchantments.add(enc);
			int level = MathHelper.func_76136_a(new Random(), enc.func_77319_d(), enc.func_77325_b());
			EnchantmentData data = new EnchantmentData(enc.field_77352_x, level);
			Items.field_151134_bR.func_92115_a(stack, data);
		}
	}

	public ItemWrapper(ItemStack item) {
		theItem = item;
	}
	
	public void setItemDamage(int dmg) {
		theItem.func_77964_b(dmg);
	}
	
	public void damageItem(int dmg, LivingWrapper entity) {
		theItem.func_77972_a(dmg, (EntityLivingBase)entity.theEntity);
	}
	
	public boolean isDamageable() {
		return theItem.func_77984_f();
	}
	
	public int getItemDamage() {
		return theItem.func_77960_j();
	}
	
	public void setStackSize(int size) {
		theItem.field_77994_a = (size);
	}
	
	public int getStackSize() {
		return theItem.field_77994_a;
	}
	
	public int getMaxDamage() {
		return theItem.func_77958_k();
	}
	
	public int getMaxStackSize() {
		return theItem.func_77976_d();
	}
	
	public String getItemId() {
		return GameData.getItemRegistry().func_148750_c(theItem.func_77973_b());
	}
	
	public void addEnchantment(int id, int level) {
		// id indexes Enchantment.field_77331_b directly, so an id outside the array throws.
		theItem.func_77966_a(Enchantment.field_77331_b[id], level);
	}
	
	public boolean isEnchantable() {
		return theItem.func_77956_u();
	}
	
	public void addRandomEnchantments(Random r, int amt) {
		// Applies each entry's enchantment and level from EnchantmentHelper.func_77513_b; a null
		// or empty list changes nothing.
		List list = EnchantmentHelper.func_77513_b(r, theItem, amt);
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				EnchantmentData enchantmentdata = (EnchantmentData)list.get(i);
				theItem.func_77966_a(enchantmentdata.field_76302_b, enchantmentdata.field_76303_c);
			}
		}
	}
	
	public String getDisplayName() {
		return theItem.func_82833_r();
	}
	
	public void setDisplayName(String name) {
		theItem.func_151001_c(name);
	}
	
	public NBTTagCompound getTagCompound() {
		return theItem.func_77978_p();
	}
	
	public void setTagCompound(NBTTagCompound nbt) {
		theItem.func_77982_d(nbt);
	}
	
	/**
	 * Attaches a new empty compound when the stack has none, so callers can write into the result.
	 */
	public NBTTagCompound getSetTagCompound() {
		if (getTagCompound() == null) {
			NBTTagCompound nbt = new NBTTagCompound();
			setTagCompound(nbt);
		}
		return getTagCompound();
	}
}
