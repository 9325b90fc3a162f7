/*
 * Mutable holder pairing an item and metadata with an integer currency value and a display name.
 */
package com.teltavel.guffcore.value;

import net.minecraft.item.Item;

public class Value {
	public Item item;
	public int meta;
	public int value;
	public String name;
	
	
	public Value(String name, Item item, int meta, int value)
	{
		this.name = name;
		this.item = item;
		this.meta = meta;
		this.value = value;
	}
}
