/*
 * Defines a small tree of item categories as shared constants, each with a display name and an
 * optional parent. Top-level categories such as armor, weapon, tool, seed and ammunition have no
 * parent, and their subtypes point back to them, so the constants here are at most two levels
 * deep. The parent link lets ItemTypeDictionary register an item under a subtype and its ancestors
 * in one call. Since equals and hashCode are not overridden, types compare by identity, so the
 * static constants have to be reused rather than making a new ItemType with the same name.
 */
package io.gallemex.RSMC.registry.item;

public class ItemType 
{
	/**
	 * Parents are declared above their children because static initialisers run in textual order;
	 * a child placed above its parent would capture null and be treated as top-level.
	 */
	public static final ItemType armor = new ItemType("Armor");
	public static final ItemType headgear = new ItemType("Headwear", armor);
	public static final ItemType bodywear = new ItemType("Bodywear", armor);
	public static final ItemType legwear = new ItemType("Legwear", armor);
	public static final ItemType footwear = new ItemType("Footwear", armor);
	public static final ItemType shield = new ItemType("Shield", armor);
	public static final ItemType gloves = new ItemType("Gloves", armor);
	public static final ItemType cape = new ItemType("Cape", armor);

	public static final ItemType weapon = new ItemType("Weapon");
	public static final ItemType sword = new ItemType("Sword", weapon);
	public static final ItemType scimitar = new ItemType("Scimitar", weapon);
	public static final ItemType bow = new ItemType("Bow", weapon);
	public static final ItemType staff = new ItemType("Staff", weapon);

	public static final ItemType tool = new ItemType("Tool");
	public static final ItemType pickaxe = new ItemType("Pickaxe", tool);
	public static final ItemType hatchet = new ItemType("Hatchet", tool);
	public static final ItemType spade = new ItemType("Spade", tool);
	public static final ItemType hammer = new ItemType("Hammer", tool);
	public static final ItemType hoe = new ItemType("Hoe", tool);
	
	/**
	 * The food types and organic have no parent, so registering an item under them adds no further
	 * categories.
	 */
	public static final ItemType rawFood = new ItemType("Raw Food");
	public static final ItemType cookedFood = new ItemType("Food");
	
	public static final ItemType seed = new ItemType("Seed");
	public static final ItemType cropSeed = new ItemType("Crop", seed);
	public static final ItemType treeSeed = new ItemType("Tree", seed);
	public static final ItemType herbSeed = new ItemType("Herb", seed);
	public static final ItemType fruitTreeSeed = new ItemType("Fruit Tree", seed);
	public static final ItemType bushSeed = new ItemType("Bush", seed);
	
	public static final ItemType organic = new ItemType("Organic");
	
	public static final ItemType ammunition = new ItemType("Ammunition");
	
	public static final ItemType arrow = new ItemType("Arrow", ammunition);
	public static final ItemType bolt = new ItemType("Bolt", ammunition);
	
	private final String name;
	/**
	 * Worked out once from parent in the constructor; since both fields are final it cannot fall
	 * out of step with parent.
	 */
	private final boolean hasParent;
	private final ItemType parent;
	
	
	/**
	 * Passing null as parent makes a top-level type; the constructor is public, so other code can
	 * add categories, including deeper nesting.
	 */
	public ItemType(String name, ItemType parent)
	{
		this.name = name;
		
		this.parent = parent;
		hasParent = (this.parent != null);
	}
	
	public ItemType(String name)
	{
		this(name, null);
	}

	public String getName()
	{
		return name;
	}
	
	public boolean hasParent()
	{
		return hasParent;
	}
	
	public ItemType getParent()
	{
		return parent;
	}
	
	/**
	 * Returns the display name, so printing a type or a list of types shows names such as
	 * Headwear.
	 */
	@Override 
	public String toString()
	{
		return name;
	}
}
