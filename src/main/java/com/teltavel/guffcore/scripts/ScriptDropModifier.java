/*
 * Wraps a drop-modifier script whose optional itemID field ties it to one item, and with no itemID
 * it is global; interceptDrop lets the script fill a list of stacks and spawns each as an item
 * entity at the mob's coordinates.
 */
package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.ScriptBase;
import com.teltavel.guffcore.drops.Drop;
import com.teltavel.guffcore.scripting.LivingWrapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;

public class ScriptDropModifier extends ScriptBase {
	/**
	 * Field initializers run after the super constructor, so the script is already loaded when
	 * itemID is read.
	 */
	private String itemID = (String) getFieldSafety("itemID", null);
	
	public ScriptDropModifier(String fileName, String _spellString) {
		super(fileName, _spellString);
	}
	
	public String getItemID() {
		return itemID;
	}
	
	public boolean getIsGlobal() {
		return itemID == null;
	}

	public List<EntityItem> interceptDrop(Drop theDrop, LivingWrapper entity) {
		List<ItemStack> dropsList = new ArrayList<ItemStack>();
		invokeFunction("interceptDrop", theDrop, dropsList, entity);
		
		List<EntityItem> ret = new ArrayList<EntityItem>();
		for (ItemStack stack : dropsList) {
			ret.add(new EntityItem(entity.theEntity.field_70170_p, entity.getX(), entity.getY(), entity.getZ(), stack));
		}
		
		return ret;
	}
	
	public ItemStack modifyDrop(ItemStack drop, LivingWrapper entity) {
		return (ItemStack) invokeFunctionWithSafety("modifyDrop", drop, drop, entity);
	}
}
