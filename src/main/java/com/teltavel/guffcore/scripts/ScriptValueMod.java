/*
 * Wraps a value-modifier script with a priority and two callbacks: shouldModify decides whether it
 * applies to a stack, and getModifiedValue returns the new value.
 */
package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.ScriptBase;

import net.minecraft.item.ItemStack;

public class ScriptValueMod extends ScriptBase {
	
	/**
	 * Script priorities are truncated, so 2.7 becomes 2.
	 */
	private int priority = ((Double) getFieldSafety("priority", 0)).intValue();
	
	public ScriptValueMod(String fileName, String _spellString) {
		super(fileName, _spellString);
	}
	
	public int getPriority() {
		return priority;
	}
	
	public int getModifiedValue(ItemStack stack, int currentValue) {
		return ((Double)invokeFunctionWithSafety("getModifiedValue", currentValue, stack, currentValue)).intValue();
	}
	
	public boolean shouldModify(ItemStack stack) {
		return (Boolean) invokeFunctionWithSafety("shouldModify", false, stack);
	}

}
