/*
 * EntityWrapper for dropped item entities: it reports itself as an item, matches is("item")
 * ignoring case, returns itself from getAsEntityItem and reads its stack from the kept EntityItem.
 */
package com.teltavel.guffcore.scripting;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;

public class EntityItemWrapper extends EntityWrapper {
	
	private final EntityItem theItem;
	
	public EntityItemWrapper(EntityItem e) {
		super(e);
		theItem = e;
	}
	
	@Override
	public boolean isItem() { return true; }
	
	@Override
	public boolean is(String key) { return key.equalsIgnoreCase("item"); }
	
	@Override
	public ItemStack getItem() { return theItem.func_92059_d(); }
	
	@Override
	public EntityItemWrapper getAsEntityItem() { return this; }

}
