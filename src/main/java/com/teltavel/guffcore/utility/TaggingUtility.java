/*
 * Keeps values under the stack's tag, then a named parent compound, then a key. The getters and
 * the remover go through getParent, which never changes the stack. The setters go through
 * getOrCreateParent, which adds the stack tag and the parent compound as needed before writing.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Reads and writes values kept in a named compound of an item stack's tag
 */
public class TaggingUtility {

	/**
	 * The parent compound to read from; an empty one if the stack doesn't have it
	 */
	private static NBTTagCompound getParent(ItemStack stack, String parent) {
		NBTAdapter<ItemStack> adapter = new ItemStackAdapter(stack);
		if (!adapter.hasTagCompound() || !adapter.getTagCompound().func_74764_b(parent)) {
			// The fresh compound is not attached to the stack, so reads get its empty defaults and
			// writes to it are lost.
			return new NBTTagCompound();
		}
		return adapter.getTagCompound().func_74775_l(parent);
	}

	/**
	 * The parent compound to write to, made (with the stack's tag) when missing
	 */
	private static NBTTagCompound getOrCreateParent(ItemStack stack, String parent) {
		NBTAdapter<ItemStack> adapter = new ItemStackAdapter(stack);
		if (!adapter.hasTagCompound()) {
			// The tag is set through an ItemStackBuilder before the adapter reads it on the next
			// line.
			new ItemStackBuilder(stack).setTagCompound(new NBTTagCompound());
		}
		NBTTagCompound tag = adapter.getTagCompound();
		if (!tag.func_74764_b(parent)) {
			tag.func_74782_a(parent, new NBTTagCompound());
		}
		// Returns the compound stored in the stack's tag, so writes through it change the stack.
		return tag.func_74775_l(parent);
	}

	public static boolean hasTag(ItemStack stack, String parent, String key) {
		return getParent(stack, parent).func_74764_b(key);
	}

	public static void removeTag(ItemStack stack, String parent, String key) {
		// When the stack has no such parent, this removes from a throwaway compound and changes
		// nothing.
		getParent(stack, parent).func_82580_o(key);
	}

	public static void setInt(ItemStack stack, String parent, String key, int value) {
		getOrCreateParent(stack, parent).func_74768_a(key, value);
	}

	public static int getInt(ItemStack stack, String parent, String key) {
		return getParent(stack, parent).func_74762_e(key);
	}

	public static void setDouble(ItemStack stack, String parent, String key, double value) {
		getOrCreateParent(stack, parent).func_74780_a(key, value);
	}

	public static double getDouble(ItemStack stack, String parent, String key) {
		return getParent(stack, parent).func_74769_h(key);
	}

	public static void setBoolean(ItemStack stack, String parent, String key, boolean value) {
		getOrCreateParent(stack, parent).func_74757_a(key, value);
	}

	public static boolean getBoolean(ItemStack stack, String parent, String key) {
		return getParent(stack, parent).func_74767_n(key);
	}

	public static void setString(ItemStack stack, String parent, String key, String value) {
		getOrCreateParent(stack, parent).func_74778_a(key, value);
	}

	public static String getString(ItemStack stack, String parent, String key) {
		return getParent(stack, parent).func_74779_i(key);
	}

}
