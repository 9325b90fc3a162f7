package io.gallemex.RSMC.registry;

/**
 * An ItemType is a class that represents a category of items.
 */
public class ItemType
{

	/* Default types! */
	
	/* Armor Types */
	
	public static final ItemType armor = new ItemType("Armor");
	
	public static final ItemType headgear = new ItemType("Headwear", armor);
	public static final ItemType bodywear = new ItemType("Bodywear", armor);
	public static final ItemType legwear = new ItemType("Legwear", armor);
	public static final ItemType footwear = new ItemType("Footwear", armor);

	/* Weapon Types */
	
	public static final ItemType weapon = new ItemType("Weapon");
	
	public static final ItemType sword = new ItemType("Sword", weapon);
	public static final ItemType scimitar = new ItemType("Scimitar", weapon);
	public static final ItemType bow = new ItemType("Bow", weapon);
	public static final ItemType staff = new ItemType("Staff", weapon);
	
	/* Tool Types */
	
	public static final ItemType tool = new ItemType("Tool");
	
	public static final ItemType pickaxe = new ItemType("Pickaxe", tool);
	public static final ItemType hatchet = new ItemType("Hatchet", tool);
	public static final ItemType spade = new ItemType("Spade", tool);
	public static final ItemType hammer = new ItemType("Hammer", tool);
	public static final ItemType hoe = new ItemType("Hoe", tool);

	/* Food Types */
	
	public static final ItemType rawFood = new ItemType("Raw Food");
	public static final ItemType cookedFood = new ItemType("Food");
	
	public static final ItemType seed = new ItemType("Seed");
	public static final ItemType organic = new ItemType("Organic");

	/** Readable name of the type. */
	private final String name;
	/** Does this type have a parent type? */
	private final boolean hasParent;

	/** The parent type, if this type has one. */
	private final ItemType parent;

	public ItemType(String name, ItemType parent)
	{
		this.name = name;
		this.parent = parent;

		this.hasParent = this.parent != null;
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

}
