/*
 * Keeps a two-way, many-to-many index between Minecraft items and ItemTypes in two static maps,
 * and each registerItemTypes overload updates both maps together. Registering under a type also
 * registers under every ancestor of that type, by recursing on getParent. Lookups return the live
 * stored lists, or null for anything never registered, and itemIsOfType treats null as false.
 * Repeat registrations append duplicate entries rather than being ignored.
 */
package io.gallemex.RSMC.registry.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.minecraft.item.Item;

public class ItemTypeDictionary {
	private static final HashMap<Item, List<ItemType>> itemToType = new HashMap();
	private static final HashMap<ItemType, List<Item>> typeToItem = new HashMap();
	
	public static void registerItemTypes(Item item, ItemType... types)
	{
		if(itemToType.containsKey(item))
		{
			for(ItemType t : types)
			{
				itemToType.get(item).add(t);
			}
		}
		else
		{
			List<ItemType> itemTypes = new ArrayList();
			Collections.addAll(itemTypes, types);
			itemToType.put(item, itemTypes);
		}
		
		for(ItemType t : types)
		{
			// The recursion adds the parent to both maps before t itself goes into typeToItem. For
			// example, registering an item with sword leaves its type list as [sword, weapon].
			if(t.hasParent())
				registerItemTypes(item, t.getParent());
			
			if(typeToItem.containsKey(t))
			{
				typeToItem.get(t).add(item);
			}
			else
			{
				List<Item> items = new ArrayList();
				items.add(item);
				typeToItem.put(t, items);
			}
		}
	}
	
	public static void registerItemTypes(ItemType type, Item... items)
	{
		if(typeToItem.containsKey(type))
		{
			for(Item i : items)
			{
				typeToItem.get(type).add(i);
			}
		}
		else
		{
			List<Item> itemList = new ArrayList();
			Collections.addAll(itemList, items);
			typeToItem.put(type, itemList);
		}
		
		for(Item i : items)
		{
			if(itemToType.containsKey(i))
			{
				itemToType.get(i).add(type);
			}
			else
			{
				List<ItemType> itemType = new ArrayList();
				itemType.add(type);
				itemToType.put(i, itemType);
			}
		}
		
		// Each call climbs one level until it reaches a type with no parent, so registering items
		// under headgear also lists them under armor.
		if(type.hasParent())
			registerItemTypes(type.getParent(), items);
	}
	
	public static List<ItemType> getItemTypes(Item item)
	{
		return itemToType.get(item);
	}
	
	public static List<Item> getItems(ItemType type)
	{
		return typeToItem.get(type);
	}
	
	public static boolean itemIsOfType(Item item, ItemType type)
	{
		List<ItemType> types = getItemTypes(item);
		// The null check covers items never registered, for which getItemTypes returns null.
		return types != null && types.contains(type);
	}
}
