/*
 * Wraps an item-value script tied to one item by its itemID field.
 */
package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.ScriptBase;

import net.minecraft.item.ItemStack;

public class ScriptItemValue extends ScriptBase {
	private String itemID = (String) getFieldSafety("itemID", null);
	
	public ScriptItemValue(String fileName, String _spellString) {
		super(fileName, _spellString);
	}

	public String getItemID() {
		return this.itemID;
	}
	
	/**
	 * The script's number is truncated, so 12.9 becomes 12.
	 */
	public int getItemValue(ItemStack stack) {
		return ((Double)invokeFunctionWithSafety("getItemValue", 0, stack)).intValue();
	}
}
