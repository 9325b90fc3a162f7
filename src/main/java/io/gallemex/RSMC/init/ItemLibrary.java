/*
 * Builds and indexes the mod's items at startup. Static initialisers create the armor and tool
 * materials through Forge's EnumHelper and record them by name. loadLibrary then runs the per-area
 * loaders. These construct items, attach mass, combat, level, stat and info values through the
 * shared ItemData registries, tag items in ItemTypeDictionary, and file metal, gem and leather
 * gear, bows and staves in two-key lookup tables. Stats for tools, weapons and armor are worked
 * out from each registry material's level with small formulas. Lookups by name only find items
 * after loadLibrary has run, and renderers are registered only when the effective side is the
 * client.
 */
package io.gallemex.RSMC.init;

import com.teltavel.guffcore.utility.StackMap;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import io.gallemex.RSMC.ItemMethodsKt;
import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.item.ItemArrow;
import io.gallemex.RSMC.item.ItemArrowhead;
import io.gallemex.RSMC.item.ItemAshes;
import io.gallemex.RSMC.item.ItemAuxiliaryArmor;
import io.gallemex.RSMC.item.ItemBanknote;
import io.gallemex.RSMC.item.ItemBar;
import io.gallemex.RSMC.item.ItemBase;
import io.gallemex.RSMC.item.ItemBerry;
import io.gallemex.RSMC.item.ItemBirdNest;
import io.gallemex.RSMC.item.ItemBones;
import io.gallemex.RSMC.item.ItemBow;
import io.gallemex.RSMC.item.ItemBurntFood;
import io.gallemex.RSMC.item.ItemChisel;
import io.gallemex.RSMC.item.ItemCookedFood;
import io.gallemex.RSMC.item.ItemCrop;
import io.gallemex.RSMC.item.ItemEmptyVial;
import io.gallemex.RSMC.item.ItemEssence;
import io.gallemex.RSMC.item.ItemExpLamp;
import io.gallemex.RSMC.item.ItemFish;
import io.gallemex.RSMC.item.ItemFishingRod;
import io.gallemex.RSMC.item.ItemFruit;
import io.gallemex.RSMC.item.ItemGem;
import io.gallemex.RSMC.item.ItemGemUncut;
import io.gallemex.RSMC.item.ItemGemscaleArmor;
import io.gallemex.RSMC.item.ItemHammer;
import io.gallemex.RSMC.item.ItemHatchetLayered;
import io.gallemex.RSMC.item.ItemHerb;
import io.gallemex.RSMC.item.ItemHerbGrimy;
import io.gallemex.RSMC.item.ItemHoeLayered;
import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.item.ItemKnife;
import io.gallemex.RSMC.item.ItemLeather;
import io.gallemex.RSMC.item.ItemLeatherArmor;
import io.gallemex.RSMC.item.ItemLiquid;
import io.gallemex.RSMC.item.ItemMaterialBasic;
import io.gallemex.RSMC.item.ItemMeleeArmor;
import io.gallemex.RSMC.item.ItemMetalLinks;
import io.gallemex.RSMC.item.ItemMould;
import io.gallemex.RSMC.item.ItemNails;
import io.gallemex.RSMC.item.ItemOrb;
import io.gallemex.RSMC.item.ItemOrbUncharged;
import io.gallemex.RSMC.item.ItemOre;
import io.gallemex.RSMC.item.ItemPickaxeLayered;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.item.ItemPrayerBook;
import io.gallemex.RSMC.item.ItemRune;
import io.gallemex.RSMC.item.ItemScimitarLayered;
import io.gallemex.RSMC.item.ItemScrapMetal;
import io.gallemex.RSMC.item.ItemSeed;
import io.gallemex.RSMC.item.ItemShovelLayered;
import io.gallemex.RSMC.item.ItemSpellbook;
import io.gallemex.RSMC.item.ItemStaffBasic;
import io.gallemex.RSMC.item.ItemStaffElemental;
import io.gallemex.RSMC.item.ItemSwordLayered;
import io.gallemex.RSMC.item.ItemTalisman;
import io.gallemex.RSMC.item.ItemThiefArmor;
import io.gallemex.RSMC.item.ItemToolBase;
import io.gallemex.RSMC.item.ItemUnstrungBow;
import io.gallemex.RSMC.item.ItemWaterVial;
import io.gallemex.RSMC.item.ItemWeaponBase;
import io.gallemex.RSMC.item.models.ItemModelOre;
import io.gallemex.RSMC.item.models.ItemModelTool;
import io.gallemex.RSMC.item.models.ItemModelWeapon;
import io.gallemex.RSMC.item.models.RenderBanknote;
import io.gallemex.RSMC.item.pouch.ItemPouchCoin;
import io.gallemex.RSMC.item.pouch.ItemPouchConstruction;
import io.gallemex.RSMC.item.pouch.ItemPouchCrafting;
import io.gallemex.RSMC.item.pouch.ItemPouchFarming;
import io.gallemex.RSMC.item.pouch.ItemPouchFishing;
import io.gallemex.RSMC.item.pouch.ItemPouchFletching;
import io.gallemex.RSMC.item.pouch.ItemPouchFood;
import io.gallemex.RSMC.item.pouch.ItemPouchHerblore;
import io.gallemex.RSMC.item.pouch.ItemPouchLumber;
import io.gallemex.RSMC.item.pouch.ItemPouchMelee;
import io.gallemex.RSMC.item.pouch.ItemPouchMining;
import io.gallemex.RSMC.item.pouch.ItemPouchRanged;
import io.gallemex.RSMC.item.pouch.ItemPouchRune;
import io.gallemex.RSMC.item.pouch.ItemPouchRunecrafting;
import io.gallemex.RSMC.item.pouch.ItemPouchSkill;
import io.gallemex.RSMC.item.pouch.ItemPouchSmithing;
import io.gallemex.RSMC.magic.charms.Jewelry;
import io.gallemex.RSMC.registry.herblore.PotionIngredient;
import io.gallemex.RSMC.registry.item.ItemCombatDetails;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.item.ItemValueRegistry;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.combat.CombatType;
import io.gallemex.RSMC.skill.herblore.PotionEffect;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.util.EnumHelper;

import org.apache.commons.lang3.text.WordUtils;

public class ItemLibrary {
	/**
	 * Aliases of the ItemData registries. Every value set through MASS, COMBAT, LEVELS, STATS or
	 * INFO in this class lands in those shared registries, keyed by an Item or an ItemStack.
	 */
	public static final ItemValueRegistry<Double> MASS = ItemData.Mass;
	public static final ItemValueRegistry<ItemCombatDetails> COMBAT = ItemData.Combat;
	public static final ItemValueRegistry<SkillLevelReqs> LEVELS = ItemData.Levels;
	public static final ItemValueRegistry<Map<SkillBase, Integer>> STATS = ItemData.Stats;
	public static final ItemValueRegistry<List<String>> INFO = ItemData.Info;

	/**
	 * Name-to-material maps filled by addToolMaterial and addArmorMaterial. They must stay
	 * declared above the material constants: static fields initialise top to bottom, and the
	 * constants below call put on these maps while the class loads. If these declarations moved
	 * below them, the maps would still be null at that moment.
	 */
	private static HashMap<String, Item.ToolMaterial> toolMaterials = new HashMap<String, Item.ToolMaterial>();
	private static HashMap<String, ItemArmor.ArmorMaterial> armorMaterials = new HashMap<String, ItemArmor.ArmorMaterial>();

	/********************************
	 * MATERIALS
	 ********************************/
	public static ItemArmor.ArmorMaterial ARMOR_BRONZE = addArmorMaterial("bronze", 6, new int[] { 1, 3, 2, 1 }, 1);
	/**
	 * The key of each armor material must equal a registry material name. The armor loaders fetch
	 * it with getArmorMaterial(entry.getName()), and a name with no entry here yields null there.
	 * The int array carries four per-slot values to EnumHelper.
	 */
	public static ItemArmor.ArmorMaterial ARMOR_IRON = addArmorMaterial("iron", 10, new int[] { 2, 4, 3, 2 }, 3);
	public static ItemArmor.ArmorMaterial ARMOR_SILVER = addArmorMaterial("silver", 3, new int[] { 1, 3, 2, 1 }, 20);
	public static ItemArmor.ArmorMaterial ARMOR_STEEL = addArmorMaterial("steel", 15, new int[] { 3, 5, 4, 3 }, 5);
	public static ItemArmor.ArmorMaterial ARMOR_BLACK = addArmorMaterial("black", 18, new int[] { 3, 6, 5, 3 }, 6);
	public static ItemArmor.ArmorMaterial ARMOR_GOLD = addArmorMaterial("gold", 5, new int[] { 3, 5, 4, 3 }, 30);
	public static ItemArmor.ArmorMaterial ARMOR_MITHRIL = addArmorMaterial("mithril", 21, new int[] { 4, 6, 5, 4 }, 7);
	public static ItemArmor.ArmorMaterial ARMOR_ADAMANT = addArmorMaterial("adamant", 28, new int[] { 5, 7, 6, 5 }, 9);
	public static ItemArmor.ArmorMaterial ARMOR_RUNE = addArmorMaterial("rune", 36, new int[] { 6, 8, 7, 6 }, 11);
	public static ItemArmor.ArmorMaterial ARMOR_DRAGON = addArmorMaterial("dragon", -1, new int[] { 7, 9, 8, 7 }, 13);
	public static ItemArmor.ArmorMaterial ARMOR_BARROWS = addArmorMaterial("barrows", 55, new int[] { 8, 10, 9, 8 },
			15);

	/**
	 * Gem materials repeat the metal rows' numbers in the same order; loadMagicArmor looks them up
	 * by gem name.
	 */
	public static ItemArmor.ArmorMaterial ARMOR_OPAL = addArmorMaterial("opal", 6, new int[] { 1, 3, 2, 1 }, 1);
	public static ItemArmor.ArmorMaterial ARMOR_JADE = addArmorMaterial("jade", 10, new int[] { 2, 4, 3, 2 }, 3);
	public static ItemArmor.ArmorMaterial ARMOR_TOPAZ = addArmorMaterial("topaz", 3, new int[] { 1, 3, 2, 1 }, 20);
	public static ItemArmor.ArmorMaterial ARMOR_SAPPHIRE = addArmorMaterial("sapphire", 15, new int[] { 3, 5, 4, 3 }, 5);
	public static ItemArmor.ArmorMaterial ARMOR_EMERALD = addArmorMaterial("emerald", 18, new int[] { 3, 6, 5, 3 }, 6);
	public static ItemArmor.ArmorMaterial ARMOR_RUBY = addArmorMaterial("ruby", 5, new int[] { 3, 5, 4, 3 }, 30);
	public static ItemArmor.ArmorMaterial ARMOR_DIAMOND = addArmorMaterial("diamond", 21, new int[] { 4, 6, 5, 4 }, 7);
	public static ItemArmor.ArmorMaterial ARMOR_DRAGONSTONE = addArmorMaterial("dragonstone", 28, new int[] { 5, 7, 6, 5 },
			9);
	public static ItemArmor.ArmorMaterial ARMOR_ONYX = addArmorMaterial("onyx", 36, new int[] { 6, 8, 7, 6 }, 11);

	/**
	 * Leather materials, looked up by loadRangedArmor; wild repeats woodland's numbers.
	 */
	public static ItemArmor.ArmorMaterial ARMOR_COMMON = addArmorMaterial("common", 6, new int[] { 1, 3, 2, 1 }, 1);
	public static ItemArmor.ArmorMaterial ARMOR_POLAR = addArmorMaterial("polar", 10, new int[] { 2, 4, 3, 2 }, 3);
	public static ItemArmor.ArmorMaterial ARMOR_WOODLAND = addArmorMaterial("woodland", 3, new int[] { 1, 3, 2, 1 },
			20);
	public static ItemArmor.ArmorMaterial ARMOR_WILD = addArmorMaterial("wild", 3, new int[] { 1, 3, 2, 1 }, 20);
	public static ItemArmor.ArmorMaterial ARMOR_SAND = addArmorMaterial("sand", 15, new int[] { 3, 5, 4, 3 }, 5);
	public static ItemArmor.ArmorMaterial ARMOR_TROPICAL = addArmorMaterial("tropical", 18, new int[] { 3, 6, 5, 3 }, 6);
	public static ItemArmor.ArmorMaterial ARMOR_SPIKY = addArmorMaterial("spiky", 5, new int[] { 3, 5, 4, 3 }, 30);
	public static ItemArmor.ArmorMaterial ARMOR_ROCKY = addArmorMaterial("rocky", 21, new int[] { 4, 6, 5, 4 }, 7);
	public static ItemArmor.ArmorMaterial ARMOR_HIGHLAND = addArmorMaterial("highland", 28, new int[] { 5, 7, 6, 5 },
			9);
	public static ItemArmor.ArmorMaterial ARMOR_MURKY = addArmorMaterial("murky", 36, new int[] { 6, 8, 7, 6 }, 11);

	/**
	 * Created directly through EnumHelper instead of addArmorMaterial, so it never enters
	 * armorMaterials and getArmorMaterial("THIEF") returns null.
	 */
	public static ItemArmor.ArmorMaterial ARMOR_THIEF = EnumHelper.addArmorMaterial("THIEF", 15, new int[] { 3, 5, 4, 3 },
			0);

	/**
	 * Tool materials are keyed by metal name. loadHammers and loadTools fetch them with each
	 * registry metal's name, so a metal with no entry here hands a null ToolMaterial to its items.
	 */
	public static Item.ToolMaterial TOOL_BRONZE = ItemLibrary.addToolMaterial("bronze", 1, 150, 5.0F, 1, 0);
	public static Item.ToolMaterial TOOL_IRON = ItemLibrary.addToolMaterial("iron", 2, 250, 6.0F, 2, 1);
	public static Item.ToolMaterial TOOL_SILVER = ItemLibrary.addToolMaterial("silver", 1, 75, 3.0F, 0, 20);
	public static Item.ToolMaterial TOOL_STEEL = ItemLibrary.addToolMaterial("steel", 3, 500, 7.0F, 3, 2);
	public static Item.ToolMaterial TOOL_BLACK = ItemLibrary.addToolMaterial("black", 3, 600, 8.0F, 3, 3);
	public static Item.ToolMaterial TOOL_GOLD = ItemLibrary.addToolMaterial("gold", 1, 100, 4.0F, 0, 40);
	public static Item.ToolMaterial TOOL_MITHRIL = ItemLibrary.addToolMaterial("mithril", 4, 1400, 10.0F, 5, 4);
	public static Item.ToolMaterial TOOL_ADAMANT = ItemLibrary.addToolMaterial("adamant", 5, 1800, 11.0F, 6, 5);
	public static Item.ToolMaterial TOOL_RUNE = ItemLibrary.addToolMaterial("rune", 6, 4500, 14.0F, 7, 6);
	public static Item.ToolMaterial TOOL_DRAGON = ItemLibrary.addToolMaterial("dragon", 7, -1, 16.0F, 8, 7);
	public static Item.ToolMaterial TOOL_BARROWS = ItemLibrary.addToolMaterial("barrows", 8, 6570, 18.0F, 9, 8);

	/**
	 * Creates a Forge tool material and records it under name. A second call with the same name
	 * replaces the earlier map entry but does not remove the first Forge material.
	 */
	public static Item.ToolMaterial addToolMaterial(String name, int harvest, int durability, float efficiency, int damage,
			int enchantability) {
		Item.ToolMaterial ret = EnumHelper.addToolMaterial(name, harvest, durability, efficiency, damage,
				0);
		toolMaterials.put(name, ret);
		return ret;
	}

	/**
	 * Same pattern as addToolMaterial for armor: create through EnumHelper, store by name, return
	 * the new material.
	 */
	public static ItemArmor.ArmorMaterial addArmorMaterial(String name, int durability, int[] reductions, int enchantability) {
		ItemArmor.ArmorMaterial ret = EnumHelper.addArmorMaterial(name, durability, reductions, 0);
		armorMaterials.put(name, ret);
		return ret;
	}

	/**
	 * Returns null for any name never passed to addToolMaterial; getArmorMaterial behaves the same
	 * for armor names.
	 */
	public static Item.ToolMaterial getToolMaterial(String name) {
		return toolMaterials.get(name);
	}

	public static ItemArmor.ArmorMaterial getArmorMaterial(String name) {
		return armorMaterials.get(name);
	}

	/********************************
	 * Master Items
	 ********************************/

	public static ItemBase itemArrow;
	/**
	 * Each item field holds the single Item instance created by loadLibrary or one of its loaders,
	 * and stays null until loadLibrary runs.
	 */
	public static ItemBase itemArrowhead;
	public static ItemBase itemBar;
	public static Item itemBanknote;
	public static ItemBones itemBones;
	public static ItemAshes itemAshes;
	public static ItemBase itemExpLamp;
	public static ItemFish itemFish;
	public static ItemCookedFood itemFood;
	public static ItemBase itemBurnt;
	public static ItemBase itemGem;
	public static ItemBase itemGemUncut;
	public static ItemChisel itemChisel;
	public static ItemBase itemKnife;
	public static ItemBase itemOre;
	public static ItemMould itemMould;
	public static ItemBase itemWoolBall;
	public static ItemBase itemMetalLinks;
	public static ItemBase itemArrowShaft;
	public static ItemBase itemShortbowUnstrung;
	public static ItemBase itemLongbowUnstrung;
	public static ItemBase itemOrbUncharged;
	public static ItemBase itemOrb;
	public static ItemBase itemTalisman;
	public static ItemBase itemSpellbook;
	public static ItemBase itemPrayerBook;
	public static ItemBase itemEssence;
	public static ItemBase itemRune;
	public static ItemBase itemScrapMetal;
	public static ItemBase itemFishingRod;

	/**
	 * Thief armor pieces for slot indexes 0 to 3, created and type-tagged in loadRangingItems.
	 */
	public static Item itemArmorThiefHelmet;
	public static Item itemArmorThiefChest;
	public static Item itemArmorThiefLegs;
	public static Item itemArmorThiefBoots;

	public static Item itemBowstring;

	// Farming
	public static ItemSeed itemTreeSeed;
	public static ItemSeed itemFruitSeed;
	public static ItemSeed itemBushSeed;
	public static ItemSeed itemCropSeed;
	public static ItemSeed itemHerbSeed;
	public static ItemBirdNest itemSeedBirdNest;
	public static ItemBase itemEmptyBirdNest;
	public static ItemHerb itemHerb;
	public static ItemHerbGrimy itemHerbGrimy;
	public static ItemBerry itemBerry;
	public static ItemFruit itemFruit;
	public static ItemCrop itemCrop;
	public static ItemEmptyVial itemVial;
	public static ItemWaterVial itemWaterVial;
	public static ItemLiquid itemLiquid;
	public static ItemPotion itemPotion;

	// Pouches
	public static ItemPouchCoin itemPouchCoin;
	/**
	 * All skill pouches are typed as ItemPouchSkill; loadPouches assigns each its own subclass.
	 */
	public static ItemPouchSkill itemPouchRune;
	public static ItemPouchSkill itemPouchMining;
	public static ItemPouchSkill itemPouchSmithing;
	public static ItemPouchSkill itemPouchWoodcutting;
	public static ItemPouchSkill itemPouchFletching;
	public static ItemPouchSkill itemPouchCrafting;
	public static ItemPouchSkill itemPouchRunecrafting;
	public static ItemPouchSkill itemPouchFarming;
	public static ItemPouchSkill itemPouchHerblore;
	public static ItemPouchSkill itemPouchFishing;
	public static ItemPouchSkill itemPouchFood;
	public static ItemPouchSkill itemPouchConstruction;
	public static ItemPouchSkill itemPouchMelee;
	public static ItemPouchSkill itemPouchRanged;

	// Construction
	public static ItemNails itemNails;

	/**
	 * Jewelry items created in loadCraftingItems; itemAmuletUnstrung uses the three-argument
	 * ItemJewelry constructor.
	 */
	public static ItemBase itemRing;
	public static ItemBase itemNecklace;
	public static ItemBase itemBracelet;
	public static ItemBase itemAmuletUnstrung;
	public static ItemBase itemAmulet;

	/**
	 * Two-key tables. The first key is a material name (a metal, gem, leather, wood or "stone" for
	 * the base hammer), and the second is an item kind such as "hammer", "sword", an armor piece
	 * name or "shortbow". metalItems also holds gem and leather armor.
	 */
	private static StackMap<String, String, Item> metalItems = new StackMap<String, String, Item>();
	private static StackMap<String, String, Item> staves = new StackMap<String, String, Item>();
	private static StackMap<String, String, Item> bows = new StackMap<String, String, Item>();

	/**
	 * Stores a staff under wood and element names and tags it as ItemType.staff, so type queries
	 * find it without a second call.
	 */
	private static void addStaff(String woodType, String elementType, Item staff) {
		staves.put(woodType, elementType, staff);
		ItemTypeDictionary.registerItemTypes(staff, ItemType.staff);
	}

	/**
	 * Stores a bow under wood name and bow kind and tags it as ItemType.bow.
	 */
	private static void addBow(String material, String type, ItemBow bow) {
		bows.put(material, type, bow);
		ItemTypeDictionary.registerItemTypes(bow, ItemType.bow);
	}

	/**
	 * Order-tolerant lookup through getItem; returns null if neither key order matches.
	 */
	public static Item getStaff(String woodType, String elementType) {
		return getItem(woodType, elementType, staves);
	}

	public static Item getBow(String material, String type) {
		return getItem(material, type, bows);
	}

	/**
	 * Only files the item. Unlike addStaff and addBow it registers no ItemType, so each caller
	 * tags the type itself.
	 */
	private static void addMetalItem(String metal, String itemType, Item item) {
		metalItems.put(metal, itemType, item);
	}

	/**
	 * Tries (category, itemType) first, then the swapped pair. A hit on the swapped pair is still
	 * returned but logged as a warning, so getMetalItem("sword", "bronze") finds the bronze sword
	 * and warns. Null means neither order is stored.
	 */
	private static Item getItem(String category, String itemType, StackMap<String, String, Item> map) {
		Item item = map.get(category, itemType);
		if (item != null)
			return item;
		item = map.get(itemType, category);
		if (item == null)
			return null;
		RSMC.logger.warn(String.format("===%s and %s are swapped!===", category, itemType));
		return item;
	}

	/**
	 * Returns every item stored for one material across all item kinds, or null instead of an
	 * empty collection when the material has no entries at all.
	 */
	public static Collection<Item> allForMetal(String metal) {
		return metalItems.containsKey(metal) ? metalItems.get(metal).values() : null;
	}

	public static Item getMetalItem(String metal, String itemType) {
		return getItem(metal, itemType, metalItems);
	}

	/** just one stack */
	public static ItemStack getMetalItemStack(String name, String metal) {
		// The item is looked up twice, once for the null check and once for the stack. Both
		// lookups go through getItem, so the two names are accepted in either order, at the cost
		// of a logged warning when swapped.
		if (ItemLibrary.getMetalItem(name, metal) == null)
			return null;
		return new ItemStack(ItemLibrary.getMetalItem(name, metal));
	}

	/**
	 * Entry point that fills every item field; nothing in the lookup tables exists before it runs.
	 * Smithing comes first and fills metalItems with hammers, tools and armor. The farming step
	 * passes whatever BlockLibrary's farming block fields hold at that moment to the seeds.
	 */
	public static void loadLibrary() {

		loadSmithingItems();
		loadCraftingItems();
		loadMagicItems();
		loadRangingItems();
		loadFoodItems();
		loadFarmingItems();
		itemBanknote = new ItemBanknote();
		// MinecraftForgeClient is client-side API, so the banknote renderer is attached only when
		// the effective side is the client.
		if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
			MinecraftForgeClient.registerItemRenderer(itemBanknote, new RenderBanknote());
		}
		loadPouches();
		loadConstructionItems();
	}

	/**
	 * Creates ore, bar, link and scrap items and gives the client their ore-style models. It then
	 * builds hammers, tools and armor for each registry metal, in that order.
	 */
	private static void loadSmithingItems() {
		itemOre = new ItemOre();
		itemBar = new ItemBar();

		itemMetalLinks = new ItemMetalLinks();
		itemScrapMetal = new ItemScrapMetal();

		if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
			MinecraftForgeClient.registerItemRenderer(itemOre, new ItemModelOre("ore", 2.0f, "Ore_Rocks", "Ore_Metal"));
			MinecraftForgeClient.registerItemRenderer(itemBar, new ItemModelOre("bar", 8.0f, "Bar"));
			MinecraftForgeClient.registerItemRenderer(itemScrapMetal, new ItemModelOre("itemScrapMetal", 4.0f));
		}
		loadHammers();
		loadTools();
		loadArmor();
	}

	private static void loadRangingItems() {
		itemShortbowUnstrung = new ItemUnstrungBow("itemShortbowUnstrung");
		itemLongbowUnstrung = new ItemUnstrungBow("itemLongbowUnstrung");
		itemArrowhead = new ItemArrowhead();
		itemArrow = new ItemArrow();
		// For each metal, that metal's arrow stack gets a ranged level requirement equal to the
		// metal level. It also gets a sight bonus of five times the metal id, truncated: if
		// getMetalId gives 2.5, the sight bonus is (int) 12.5 = 12.
		for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String name = metal.getName();
			ItemStack arrow = itemArrow.getItem(name);
			double id = LevelHelper.getMetalId(metal.getLevel());
			LEVELS.set(arrow, new SkillLevelReqs(SkillBase.ranged, metal.getLevel()));
			STATS.set(arrow, Collections.singletonMap(SkillBase.sight, (int) (id * 5)));
		}
		// The type is registered once on the whole itemArrow item, not per metal stack.
		ItemTypeDictionary.registerItemTypes(itemArrow, ItemType.arrow);
		itemBowstring = new ItemBase("itemBowstring", CreativeTab.tabCrafting);
		// Woods come from the level-sorted lumber list. Each wood yields a shortbow and a longbow,
		// filed under the wood name with kinds "shortbow" and "longbow".
		for (Material wood : MaterialRegistry.sortedLevelEntries(EnumMaterial.LUMBER, false)) {
			double id = LevelHelper.getLumberId(wood.getLevel());

			// The lumber id is cast to int before the multiply by 150, so an id of 1.5 gives 150
			// here. The stats below use the untruncated id.
			ItemBow shortBow = new ItemBow(wood, 2400L, 10, 10, 150 * (int) LevelHelper.getLumberId(wood.getLevel()),
					"itemShortbow" + WordUtils.capitalize(wood.getName()));
			addBow(wood.getName(), "shortbow", shortBow);
			MASS.set(shortBow, wood.getMass());
			COMBAT.set(shortBow, new ItemCombatDetails(2400L, true));
			LEVELS.set(shortBow, new SkillLevelReqs(SkillBase.ranged, wood.getLevel()));
			Map<SkillBase, Integer> shortBowStats = new HashMap<SkillBase, Integer>();
			shortBowStats.put(SkillBase.ranged, (int) (id * 15));
			shortBowStats.put(SkillBase.sight, (int) (id * 8));
			STATS.set(shortBow, shortBowStats);

			// Longbows differ from shortbows in several values: 3600 instead of 2400, 1.1 times
			// the wood mass, and stats of ranged id×20 and sight id×5 instead of id×15 and id×8.
			// With id 2 that is ranged 40 and sight 10, against 30 and 16.
			ItemBow longBow = new ItemBow(wood, 3600L, 10, 10, 150 * (int) LevelHelper.getLumberId(wood.getLevel()),
					"itemLongbow" + WordUtils.capitalize(wood.getName()));
			addBow(wood.getName(), "longbow", longBow);
			MASS.set(longBow, wood.getMass() * 1.1);
			COMBAT.set(longBow, new ItemCombatDetails(3600L, true));
			LEVELS.set(longBow, new SkillLevelReqs(SkillBase.ranged, wood.getLevel()));
			Map<SkillBase, Integer> longBowStats = new HashMap<SkillBase, Integer>();
			longBowStats.put(SkillBase.ranged, (int) (id * 20));
			longBowStats.put(SkillBase.sight, (int) (id * 5));
			STATS.set(longBow, longBowStats);
		}

		itemKnife = new ItemKnife();
		INFO.set(itemKnife, Collections.singletonList("Used for Fletching logs."));
		MASS.set(itemKnife, 0.4D);

		itemArrowShaft = new ItemBase("itemArrowShaft", CreativeTab.tabLumber);
		itemArrowShaft.addItem("arrowshaft", 0.0, new String[] { "Arrowshafts for", "Fletching arrows" });

		// The int argument is the armor slot index, matching the headgear, bodywear, legwear and
		// footwear tags below.
		itemArmorThiefHelmet = new ItemThiefArmor("itemArmorThiefHelmet", 0);
		itemArmorThiefChest = new ItemThiefArmor("itemArmorThiefChest", 1);
		itemArmorThiefLegs = new ItemThiefArmor("itemArmorThiefLegs", 2);
		itemArmorThiefBoots = new ItemThiefArmor("itemArmorThiefBoots", 3);
		// This registerItemTypes overload takes the type first and then the item, the reverse of
		// the call used for arrows above.
		ItemTypeDictionary.registerItemTypes(ItemType.headgear, itemArmorThiefHelmet);
		ItemTypeDictionary.registerItemTypes(ItemType.bodywear, itemArmorThiefChest);
		ItemTypeDictionary.registerItemTypes(ItemType.legwear, itemArmorThiefLegs);
		ItemTypeDictionary.registerItemTypes(ItemType.footwear, itemArmorThiefBoots);

		// The fields for these two leather items, and for itemGemScale, are declared at the end of
		// the class.
		itemKebbitHide = new ItemLeather("itemKebbitHide", "Used to make leather");
		itemKebbitLeather = new ItemLeather("itemKebbitLeather", "Used to make leather armor");
	}

	private static void loadCraftingItems() {
		itemGem = new ItemGem();
		itemGemUncut = new ItemGemUncut();
		itemGemScale = new ItemMaterialBasic("itemGemScale", EnumMaterial.GEM, CreativeTab.tabCrafting, 0.025,
				"A small, shaped gem", "fragment for armor");

		itemRing = new ItemJewelry("itemRing", Jewelry.RING);
		itemNecklace = new ItemJewelry("itemNecklace", Jewelry.NECKLACE);
		itemBracelet = new ItemJewelry("itemBracelet", Jewelry.BRACELET);
		itemAmulet = new ItemJewelry("itemAmulet", Jewelry.AMULET);
		itemAmuletUnstrung = new ItemJewelry("itemAmuletUnstrung", "amuletUnstrung", false);

		itemChisel = new ItemChisel();

		itemOrbUncharged = new ItemOrbUncharged();
		MASS.set(itemOrbUncharged, 0.5);
		itemOrb = new ItemOrb();
		MASS.set(itemOrb, 0.5);
		itemWoolBall = new ItemBase("itemWoolBall", CreativeTab.tabCrafting);
		itemWoolBall.addItem("white", 0.0, new String[] { "Used to string amulets" });
		itemMould = new ItemMould();
		INFO.set(itemChisel, Collections.singletonList("Various uses for Crafting."));
		MASS.set(itemChisel, 0.4D);
	}

	private static void loadMagicItems() {
		itemEssence = new ItemEssence();
		itemTalisman = new ItemTalisman();
		itemRune = new ItemRune();
		itemSpellbook = new ItemSpellbook();
		MASS.set(itemSpellbook, 0.5D);
		INFO.set(itemSpellbook, Arrays.asList("A spellbook for", "binding Magic spells"));
		itemPrayerBook = new ItemPrayerBook();
		MASS.set(itemPrayerBook, 0.5D);
		INFO.set(itemPrayerBook, Arrays.asList("A prayer book for", "binding prayers"));

		// Each lumber gets one plain staff under element key "no_element" plus one elemental staff
		// per rune, so L lumbers and R runes give L×(R+1) staves. Names join the capitalised wood
		// and rune names: lumber "ab" with rune "cd" gives itemStaffAbCd.
		List<Material> lumbers = MaterialRegistry.getEntries(EnumMaterial.LUMBER);
		List<Material> runes = MaterialRegistry.getEntries(EnumMaterial.RUNE);
		for (Material lumber : lumbers) {
			String lumberName = lumber.getName();
			Item staff = new ItemStaffBasic(lumber, "itemStaff" + WordUtils.capitalize(lumberName));
			addStaff(lumberName, "no_element", staff);
			for (Material rune : runes) {
				String runeName = rune.getName();
				Item elementalStaff = new ItemStaffElemental(lumber, rune,
						"itemStaff" + WordUtils.capitalize(lumberName) + WordUtils.capitalize(runeName));
				addStaff(lumberName, runeName, elementalStaff);
			}
		}

		itemBones = new ItemBones();
		itemAshes = new ItemAshes();
		itemExpLamp = new ItemExpLamp();

	}

	private static void loadFoodItems() {
		itemFish = new ItemFish();
		// Raw fish and cooked food are tagged so type queries can tell them apart; burnt food and
		// the fishing rod get no type here.
		ItemTypeDictionary.registerItemTypes(itemFish, ItemType.rawFood);
		itemFood = new ItemCookedFood();
		ItemTypeDictionary.registerItemTypes(itemFood, ItemType.cookedFood);
		itemBurnt = new ItemBurntFood();

		itemFishingRod = new ItemFishingRod();

	}

	/********************************
	 * SMITHING ITEMS
	 ********************************/
	private static void loadHammers() {
		ItemHammer hammer;
		// The stone hammer is built separately with a grey colour, level 0 and one hit, and filed
		// under material "stone" so getStarterItems can ask for it.
		ItemBase stone = new ItemHammer(new Color(144, 144, 144).getRGB(), 0, 1, "Stone", Item.ToolMaterial.STONE);
		INFO.set(stone, Arrays.asList("A basic hammer used", "for Smithing items"));
		MASS.set(stone, 0.9D);
		addMetalItem("stone", "hammer", stone);
		ItemTypeDictionary.registerItemTypes(stone, ItemType.hammer);

		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String metalName = entry.getName();
			int color = entry.getMaterialColor();
			// Each metal hammer is one level above its metal, takes its hit count from
			// LevelHelper.getAnvilHits, and weighs 0.9 × 3 = 2.7 times the metal mass.
			int hits = LevelHelper.getAnvilHits(entry.getLevel());
			double weight = entry.getMass() * 0.9;

			// toolMaterials.get returns null for a metal with no addToolMaterial entry, and that
			// null is passed on to the hammer unchanged.
			hammer = new ItemHammer(color, entry.getLevel() + 1, hits, WordUtils.capitalize(metalName), toolMaterials.get(metalName));
			INFO.set(hammer, Arrays.asList("A metal hammer for", "Smithing items."));
			MASS.set(hammer, weight * 3.0D);
			addMetalItem(metalName, "hammer", hammer);
			ItemTypeDictionary.registerItemTypes(hammer, ItemType.hammer);

		}

	}

	
	private static void loadTools() {
		ItemToolBase spade;
		ItemToolBase hatchet;
		ItemToolBase pickaxe;
		ItemWeaponBase sword;
		ItemWeaponBase scimitar;
		ItemToolBase hoe;

		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String metal = entry.getName();

			Item.ToolMaterial material = getToolMaterial(metal);
			int color = entry.getMaterialColor();
			double weight = entry.getMass() * 0.9;
			int level = entry.getLevel();

			// level / 10 is integer division, so id steps once per ten levels. Level 25 gives id
			// 3, att 30, str 21 and damageMultiplier floor(0.9 + 2.1 + 0.3) = 3. That makes the
			// sword's damage argument 183 and the spade's 84.
			double id = (level / 10) + 1;
			int att = (int) Math.floor(id * 10);
			int str = (int) Math.floor(id * 7);
			int damageMultiplier = (int) Math.floor(0.1 * id * id + 0.7 * id + 0.3);

			// The four tools get level + 1 as an extra argument; sword and scimitar do not. The
			// scimitar receives str and att in swapped order, consistent with its stats below.
			spade = new ItemShovelLayered(material, color, level, att, str, level + 1, damageMultiplier * 28, metal);
			hatchet = new ItemHatchetLayered(material, color, level, att, str, level + 1, damageMultiplier * 30, metal);
			pickaxe = new ItemPickaxeLayered(material, color, level, att, str, level + 1, damageMultiplier * 29, metal);
			sword = new ItemSwordLayered(material, color, level, att, str, damageMultiplier * 61, metal);
			scimitar = new ItemScimitarLayered(material, color, level, str, att, damageMultiplier * 48, metal);
			hoe = new ItemHoeLayered(material, color, level, att, str, level + 1, damageMultiplier * 25, metal);

			// Swords and scimitars pass 2400 as the timing argument and the four tools pass 3000;
			// the second argument is 0 for all six.
			ItemMethodsKt.registerCombat(sword, 0, 2400L, false);
			ItemMethodsKt.registerCombat(scimitar, 0, 2400L, false);
			ItemMethodsKt.registerCombat(spade, 0, 3000L, false);
			ItemMethodsKt.registerCombat(hatchet, 0, 3000L, false);
			ItemMethodsKt.registerCombat(pickaxe, 0, 3000L, false);
			ItemMethodsKt.registerCombat(hoe, 0, 3000L, false);

			Map<SkillBase, Integer> swordStats = new HashMap<>();
			swordStats.put(SkillBase.attack, att);
			swordStats.put(SkillBase.strength, str);
			STATS.set(sword, swordStats);
			Map<SkillBase, Integer> scimitarStats = new HashMap<>();
			// Scimitar attack takes str and strength takes att, the reverse of the sword. At level
			// 25 that is 21 attack and 30 strength.
			scimitarStats.put(SkillBase.attack, str);
			scimitarStats.put(SkillBase.strength, att);
			STATS.set(scimitar, scimitarStats);

			// Every piece gets its tool material's harvest value under its own tool class; sword
			// and scimitar share the class "sword".
			spade.setHarvestLevel("shovel", material.func_77996_d());
			hatchet.setHarvestLevel("hatchet", material.func_77996_d());
			pickaxe.setHarvestLevel("pickaxe", material.func_77996_d());
			sword.setHarvestLevel("sword", material.func_77996_d());
			scimitar.setHarvestLevel("sword", material.func_77996_d());
			hoe.setHarvestLevel("hoe", material.func_77996_d());

			// Local alias of the same ItemLibrary.MASS registry. Masses are multiples of weight,
			// which is 0.9 of the metal mass: spade 1×, hatchet and pickaxe 3×, sword, scimitar
			// and hoe 2×.
			ItemValueRegistry<Double> MASS = ItemLibrary.MASS;
			MASS.set(spade, weight);
			MASS.set(hatchet, weight * 3);
			MASS.set(pickaxe, weight * 3);
			MASS.set(sword, weight * 2);
			MASS.set(scimitar, weight * 2);
			MASS.set(hoe, weight * 2);

			// Filed under the metal name with fixed kind strings; getStarterItems looks up
			// "bronze" with "sword", "pickaxe" and "hatchet".
			addMetalItem(metal, "spade", spade);
			addMetalItem(metal, "hatchet", hatchet);
			addMetalItem(metal, "pickaxe", pickaxe);
			addMetalItem(metal, "sword", sword);
			addMetalItem(metal, "scimitar", scimitar);
			addMetalItem(metal, "hoe", hoe);

			ItemTypeDictionary.registerItemTypes(spade, ItemType.spade);
			ItemTypeDictionary.registerItemTypes(hatchet, ItemType.hatchet);
			ItemTypeDictionary.registerItemTypes(pickaxe, ItemType.pickaxe);
			ItemTypeDictionary.registerItemTypes(sword, ItemType.sword);
			ItemTypeDictionary.registerItemTypes(scimitar, ItemType.scimitar);
			ItemTypeDictionary.registerItemTypes(hoe, ItemType.hoe);

			// Client-only renderers, as with the banknote; these calls cover the spade, hatchet,
			// pickaxe, sword and scimitar.
			if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
				MinecraftForgeClient.registerItemRenderer(spade, new ItemModelTool("shovel"));
				MinecraftForgeClient.registerItemRenderer(hatchet, new ItemModelTool("hatchet"));
				MinecraftForgeClient.registerItemRenderer(pickaxe, new ItemModelTool("pickaxe"));
				MinecraftForgeClient.registerItemRenderer(sword, new ItemModelWeapon("sword"));
				MinecraftForgeClient.registerItemRenderer(scimitar, new ItemModelWeapon("scimitar"));
			}

		}
	}

	/********************************
	 * ARMOR STUFF
	 ********************************/
	private static final BiFunction<Double, Double, Integer> defenseBooster = (i, m) -> (int) Math
			.floor(m * ((i * i * i) / 8 + 10) / 7);
	/**
	 * The result is negative for any non-negative id and positive multiplier. The divisor i³/8 +
	 * 10 is then at least 10, so 7 divided by it is at most 0.7 and the bracket is at most −0.3.
	 * With i = 2 and m = 8: 7/11 − 1 ≈ −0.364, × 10 × 8 ≈ −29.1, floored to −30.
	 */
	private static final BiFunction<Double, Double, Integer> weaknessBooster = (i, m) -> (int) Math
			.floor((m * ((7 / ((i * i * i) / 8.0D + 10) - 1) * 10)));
	/**
	 * Accuracy and power are the same product id × mult, truncated toward zero, e.g. 2 × 8 = 16.
	 */
	private static final BiFunction<Double, Double, Integer> accuracyBooster = (i, m) -> (int) (i * m);
	private static final BiFunction<Double, Double, Integer> powerBooster = (i, m) -> (int) (i * m);

	/**
	 * Builds one cape, glove or shield piece. Its name joins the prefix, the capitalised kind and
	 * the capitalised material name, e.g. itemArmorMelee + Cape + Bronze. Stats come from getStats
	 * with the given multiplier, mass is weight × mult, and the piece is filed under the material
	 * name and itemName. itemType goes only to the constructor; nothing here calls
	 * ItemTypeDictionary.
	 */
	private static void addAuxiliaryArmor(String name, CreativeTabs tab, ItemType itemType, String texture,
			SkillBase skill, int level, CombatType self, CombatType strong, CombatType weak, double id, double mult,
			double weight, Material material, String itemName) {
		ItemAuxiliaryArmor item = new ItemAuxiliaryArmor(name + WordUtils.capitalize(itemName)
				+ WordUtils.capitalize(material.getName()), tab, itemType, texture, material)
						.addLevelReq(new SkillLevelReqs(skill, level));
		STATS.set(item, getStats(self, strong, weak, id, mult));
		MASS.set(item, weight * mult);
		addMetalItem(material.getName(), itemName, item);
	}

	/**
	 * Turns an id and a slot multiplier into a stat map for one combat style. The own style gets
	 * accuracy, power and defence from the boosters, and its protective skill receives the
	 * accuracy value. The strong style loses accuracy and power, and the weak style loses
	 * accuracy, power and protection, all by the same penalty. If two CombatType getters return
	 * the same SkillBase, the later put overwrites the earlier value.
	 */
	private static Map<SkillBase, Integer> getStats(CombatType self, CombatType strong, CombatType weak, double id,
			double mult) {
		int accuracy = accuracyBooster.apply(id, mult);
		int power = powerBooster.apply(id, mult);
		// defenseBooster is floor(m × (i³/8 + 10) / 7). With i = 2 and m = 8: 8 × 11 / 7 ≈ 12.57,
		// giving 12.
		int defense = defenseBooster.apply(id, mult);
		int weakness = weaknessBooster.apply(id, mult);
		Map<SkillBase, Integer> stats = new HashMap<>();
		stats.put(self.getAccuracySkill(), accuracy);
		stats.put(self.getPowerSkill(), power);
		stats.put(self.getDefensiveSkill(), defense);
		stats.put(self.getProtectiveSkill(), accuracy);
		stats.put(strong.getAccuracySkill(), weakness);
		stats.put(strong.getPowerSkill(), weakness);
		stats.put(weak.getAccuracySkill(), weakness);
		stats.put(weak.getPowerSkill(), weakness);
		stats.put(weak.getProtectiveSkill(), weakness);
		return stats;
	}

	private static void loadMeleeArmor() {
		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String metalName = entry.getName();
			ItemArmor.ArmorMaterial material = getArmorMaterial(metalName);
			int color = entry.getMaterialColor();
			int level = entry.getLevel();
			double weight = entry.getMass() * 0.9;
			double id = LevelHelper.getMetalId(level);

			// One piece per entry in ItemMeleeArmor.armorNames; the index is both the
			// constructor's slot argument and the getMult key.
			for (int i = 0; i < ItemMeleeArmor.armorNames.length; i++) {
				double mult = getMult(i);
				ItemMeleeArmor armorPiece = new ItemMeleeArmor(material, i, color, level, metalName);
				addMetalItem(metalName, armorPiece.armorName, armorPiece);
				Map<SkillBase, Integer> stats = getStats(CombatType.MELEE, CombatType.RANGED, CombatType.MAGIC, id,
						mult);
				STATS.set(armorPiece, stats);
				MASS.set(armorPiece, weight * mult);
				// getArmorType 0 maps to headgear, 1 to bodywear, 2 to legwear and any other value
				// to footwear; the gem and leather loops use the same mapping.
				int t = armorPiece.getArmorType();
				ItemType type = t == 0 ? ItemType.headgear : t == 1 ? ItemType.bodywear : t == 2 ? ItemType.legwear : ItemType.footwear;
				ItemTypeDictionary.registerItemTypes(armorPiece, type);
			}
			// Capes, gloves and shields use multipliers 6, 2 and 5 and require a defence level
			// equal to the metal level.
			addAuxiliaryArmor("itemArmorMelee", CreativeTab.tabMelee, ItemType.cape, "itemPlateCape",
					SkillBase.defence, level, CombatType.MELEE, CombatType.RANGED, CombatType.MAGIC, id, 6,
					weight, entry, "cape");
			addAuxiliaryArmor("itemArmorMelee", CreativeTab.tabMelee, ItemType.gloves, "itemGauntlets",
					SkillBase.defence, level, CombatType.MELEE, CombatType.RANGED, CombatType.MAGIC, id, 2,
					weight, entry, "gloves");
			addAuxiliaryArmor("itemArmorMelee", CreativeTab.tabMelee, ItemType.shield, "itemKiteShield",
					SkillBase.defence, level, CombatType.MELEE, CombatType.RANGED, CombatType.MAGIC, id, 5,
					weight, entry, "shield");

		}
	}

	/**
	 * Melee slot multiplier: index 0 gives 5, 1 and 5 give 8, 2 and 6 give 7, 4 gives 6, and 3 or
	 * any index above 6 gives 4.
	 */
	private static int getMult(int i) {
		return i == 0 ? 5 : i == 4 ? 6 : (i == 5 || i == 1) ? 8 : (i == 2 || i == 6) ? 7 : 4;
	}

	private static void loadMagicArmor() {
		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
			String gemName = entry.getName();
			ItemArmor.ArmorMaterial material = getArmorMaterial(gemName);
			int color = entry.getMaterialColor();
			int level = entry.getLevel();
			double weight = entry.getMass() * 0.9;
			// The gem id comes from getGemId, while the melee and ranged loaders use getMetalId.
			double id = LevelHelper.getGemId(level);

			for (int i = 0; i < ItemGemscaleArmor.armorNames.length; i++) {
				// Only four multipliers here: 5, 8, 7, then 4 for index 3 and beyond; the leather
				// loop uses the same values.
				double mult = i == 0 ? 5 : i == 1 ? 8 : i == 2 ? 7 : 4;
				ItemGemscaleArmor armorPiece = new ItemGemscaleArmor(material, i, color, level, gemName);
				addMetalItem(gemName, armorPiece.armorName, armorPiece);
				// Magic is the own style; melee takes the strong-side penalty and ranged the
				// weak-side one, which also lowers ranged protection.
				Map<SkillBase, Integer> stats = getStats(CombatType.MAGIC, CombatType.MELEE, CombatType.RANGED, id, mult);
				STATS.set(armorPiece, stats);
				MASS.set(armorPiece, weight * mult);
				int t = armorPiece.getArmorType();
				ItemType type = t == 0 ? ItemType.headgear : t == 1 ? ItemType.bodywear : t == 2 ? ItemType.legwear : ItemType.footwear;
				ItemTypeDictionary.registerItemTypes(armorPiece, type);
			}
			addAuxiliaryArmor("itemArmorGemscale", CreativeTab.tabMagic, ItemType.cape, "itemMantle",
					SkillBase.warding, level, CombatType.MAGIC, CombatType.MELEE, CombatType.RANGED, id, 6, weight,
					entry, "cape");
			addAuxiliaryArmor("itemArmorGemscale", CreativeTab.tabMagic, ItemType.gloves, "itemGloves",
					SkillBase.warding, level, CombatType.MAGIC, CombatType.MELEE, CombatType.RANGED, id, 2, weight,
					entry, "gloves");
			addAuxiliaryArmor("itemArmorGemscale", CreativeTab.tabMagic, ItemType.shield, "itemBulwark",
					SkillBase.warding, level, CombatType.MAGIC, CombatType.MELEE, CombatType.RANGED, id, 5, weight,
					entry, "shield");

		}
	}

	private static void loadRangedArmor() {
		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.LEATHER)) {
			String leatherName = entry.getName();
			ItemArmor.ArmorMaterial material = getArmorMaterial(leatherName);
			int color = entry.getMaterialColor();
			int level = entry.getLevel();
			double weight = entry.getMass() * 0.9;
			// Leather armor also uses getMetalId, applied to the leather's level.
			double id = LevelHelper.getMetalId(level);

			for (int i = 0; i < ItemLeatherArmor.armorNames.length; i++) {
				double mult = i == 0 ? 5 : i == 1 ? 8 : i == 2 ? 7 : 4;
				ItemLeatherArmor armorPiece = new ItemLeatherArmor(material, i, color, level, leatherName);
				addMetalItem(leatherName, armorPiece.armorName, armorPiece);
				// Ranged is the own style, magic the strong side and melee the weak side.
				Map<SkillBase, Integer> stats = getStats(CombatType.RANGED, CombatType.MAGIC, CombatType.MELEE, id,
						mult);
				STATS.set(armorPiece, stats);
				MASS.set(armorPiece, weight * mult);
				int t = armorPiece.getArmorType();
				ItemType type = t == 0 ? ItemType.headgear : t == 1 ? ItemType.bodywear : t == 2 ? ItemType.legwear : ItemType.footwear;
				ItemTypeDictionary.registerItemTypes(armorPiece, type);
			}
			addAuxiliaryArmor("itemArmorLeather", CreativeTab.tabLumber, ItemType.cape, "itemCloak",
					SkillBase.evasion, level, CombatType.RANGED, CombatType.MAGIC, CombatType.MELEE, id, 6, weight,
					entry, "cape");
			addAuxiliaryArmor("itemArmorLeather", CreativeTab.tabLumber, ItemType.gloves, "itemVambraces",
					SkillBase.evasion, level, CombatType.RANGED, CombatType.MAGIC, CombatType.MELEE, id, 2, weight,
					entry, "gloves");
			addAuxiliaryArmor("itemArmorLeather", CreativeTab.tabLumber, ItemType.shield, "itemBuckler",
					SkillBase.evasion, level, CombatType.RANGED, CombatType.MAGIC, CombatType.MELEE, id, 5, weight,
					entry, "shield");
		}
	}

	/**
	 * Runs after loadTools inside loadSmithingItems, so metal armor is filed after the metal
	 * tools.
	 */
	private static void loadArmor() {
		loadMeleeArmor();
		loadMagicArmor();
		loadRangedArmor();
	}

	/** HERBLORE ITEMS */
	private static void loadFarmingItems() {

		// Tags a fixed list of vanilla items and block items as organic; this overload takes the
		// type first, followed by any number of items.
		ItemTypeDictionary.registerItemTypes(ItemType.organic, Items.field_151034_e, Items.field_151025_P,
				Items.field_151015_O, Items.field_151172_bF, Items.field_151174_bG, Items.field_151127_ba,
				Item.func_150898_a(Blocks.field_150423_aK), Item.func_150898_a(Blocks.field_150436_aH),
				Item.func_150898_a(Blocks.field_150328_O), Item.func_150898_a(Blocks.field_150327_N),
				Item.func_150898_a(Blocks.field_150338_P), Item.func_150898_a(Blocks.field_150337_Q));

		// Each seed pairs a material category with a farming block read from BlockLibrary at this
		// moment; no blocks are created here.
		itemTreeSeed = new ItemSeed("itemTreeSeed", EnumMaterial.LUMBER, BlockLibrary.blockFarmingTree);
		itemHerbSeed = new ItemSeed("itemHerbSeed", EnumMaterial.HERB, BlockLibrary.blockFarmingHerb);
		itemBushSeed = new ItemSeed("itemBushSeed", EnumMaterial.BUSH, BlockLibrary.blockFarmingBush);
		itemFruitSeed = new ItemSeed("itemFruitSeed", EnumMaterial.FRUIT, BlockLibrary.blockFarmingFruit);
		itemCropSeed = new ItemSeed("itemCropSeed", EnumMaterial.CROP, BlockLibrary.blockFarmingCrop);
		ItemTypeDictionary.registerItemTypes(ItemType.seed, itemTreeSeed, itemFruitSeed, itemBushSeed, itemCropSeed,
				itemHerbSeed);
		itemSeedBirdNest = new ItemBirdNest("itemBirdNest");
		itemEmptyBirdNest = new ItemBase("itemEmptyBirdNest");
		// The one-argument ItemBase constructor takes no tab, so the farming tab is set on the
		// item afterwards.
		itemEmptyBirdNest.func_77637_a(CreativeTab.tabFarming);
		MASS.set(itemEmptyBirdNest, 0.2D);
		INFO.set(itemEmptyBirdNest, Collections.singletonList("An empty bird nest"));

		itemHerbGrimy = new ItemHerbGrimy();
		itemHerb = new ItemHerb();
		itemBerry = new ItemBerry();
		itemFruit = new ItemFruit();
		itemCrop = new ItemCrop();
		ItemTypeDictionary.registerItemTypes(ItemType.organic, itemHerb, itemBerry, itemFruit, itemCrop);

		itemVial = new ItemEmptyVial();
		MASS.set(itemVial, 0.1D);
		INFO.set(itemVial, Collections.singletonList("A vial for storing liquids"));
		itemWaterVial = new ItemWaterVial();
		itemLiquid = new ItemLiquid();
		itemPotion = new ItemPotion();

		// potion ingredients and their effects
		registerBerryIngredient("redberry", PotionEffect.potionEffectRestoreHealth);
		// Each ingredient needs its name to exist in the matching material category, because
		// registerIngredient reads that material's colour. It also needs the matching stack from
		// itemBerry, itemCrop or itemFruit, which must be created above before these calls run.
		registerBerryIngredient("cadavaberry", PotionEffect.potionEffectMining);
		registerBerryIngredient("raspberry", PotionEffect.potionEffectRestoreSummoning);
		registerBerryIngredient("dwellberry", PotionEffect.potionEffectConstruction);
		registerBerryIngredient("blueberry", PotionEffect.potionEffectMagic);
		registerBerryIngredient("jangerberry", PotionEffect.potionEffectRunecrafting);
		registerBerryIngredient("blackberry", PotionEffect.potionEffectThieving);
		registerBerryIngredient("whiteberry", PotionEffect.potionEffectDefence);
		registerBerryIngredient("poisonivy", PotionEffect.potionEffectHunter);

		registerCropIngredient("onion", PotionEffect.potionEffectPlantCure);
		registerCropIngredient("cabbage", PotionEffect.potionEffectWoodcutting);
		registerCropIngredient("tomato", PotionEffect.potionEffectSmithing);
		registerCropIngredient("sweetcorn", PotionEffect.potionEffectFiremaking);
		registerCropIngredient("limpwurt", PotionEffect.potionEffectStrength);
		registerCropIngredient("strawberry", PotionEffect.potionEffectRestoreStamina);
		registerCropIngredient("flax", PotionEffect.potionEffectCrafting);
		registerCropIngredient("snapegrass", PotionEffect.potionEffectRestorePrayer);

		registerFruitIngredient("cherry", PotionEffect.potionEffectAttack);
		registerFruitIngredient("apple", PotionEffect.potionEffectCooking);
		registerFruitIngredient("banana", PotionEffect.potionEffectRanged);
		registerFruitIngredient("orange", PotionEffect.potionEffectFletching);
		registerFruitIngredient("curry", PotionEffect.potionEffectFarming);
		registerFruitIngredient("papaya", PotionEffect.potionEffectAgility);
		registerFruitIngredient("coconut", PotionEffect.potionEffectSlayer);
		registerFruitIngredient("pineapple", PotionEffect.potionEffectFishing);

		// The empty nest is the only ingredient not built from a registry material. It uses a
		// fixed colour and the grow-plant effect, keyed on a fresh stack of itemEmptyBirdNest.
		ItemStack nest = new ItemStack(itemEmptyBirdNest);
		ItemData.Herblore.Ingredients.set(nest, new PotionIngredient(0, 0.0,
				Colors.COLOR_NEST, PotionEffect.potionEffectGrowPlant));

	}

	/**
	 * Skill pouches all pass 10 and 10 as their last two constructor values; the coin pouch takes
	 * only two arguments.
	 */
	private static void loadPouches() {
		itemPouchCoin = new ItemPouchCoin(9, "itemPouchCoin");
		itemPouchRune = new ItemPouchRune(36, "itemPouchRune", 10, 10);
		itemPouchMining = new ItemPouchMining(9, "itemPouchMining", 10, 10);
		itemPouchSmithing = new ItemPouchSmithing(9, "itemPouchSmithing", 10, 10);
		// The woodcutting field holds the ItemPouchLumber instance.
		itemPouchWoodcutting = new ItemPouchLumber(18, "itemPouchLumber", 10, 10);
		itemPouchFletching = new ItemPouchFletching(18, "itemPouchFletching", 10, 10);
		itemPouchCrafting = new ItemPouchCrafting(18, "itemPouchCrafting", 10, 10);
		itemPouchRunecrafting = new ItemPouchRunecrafting(9, "itemPouchRunecrafting", 10, 10);
		itemPouchFarming = new ItemPouchFarming(36, "itemPouchFarming", 10, 10);
		itemPouchHerblore = new ItemPouchHerblore(18, "itemPouchHerblore", 10, 10);
		itemPouchFishing = new ItemPouchFishing(9, "itemPouchFishing", 10, 10);
		itemPouchFood = new ItemPouchFood(9, "itemPouchFood", 10, 10);
		itemPouchConstruction = new ItemPouchConstruction(18, "itemPouchConstruction", 10, 10);
		itemPouchMelee = new ItemPouchMelee(36, "itemPouchMelee", 10, 10);
		itemPouchRanged = new ItemPouchRanged(36, "itemPouchRanged", 10, 10);
	}

	private static void loadConstructionItems() {
		itemNails = new ItemNails();
	}

	/**
	 * Looks the berry up as a BUSH material and takes its stack from itemBerry by the same name.
	 */
	private static void registerBerryIngredient(String name, PotionEffect effect) {
		Material material = MaterialRegistry.getEntry(EnumMaterial.BUSH, name);
		ItemStack stack = itemBerry.getItem(name);
		registerIngredient(material, stack, effect);
	}

	/**
	 * Same as the berry case, but with the CROP category and itemCrop.
	 */
	private static void registerCropIngredient(String name, PotionEffect effect) {
		Material material = MaterialRegistry.getEntry(EnumMaterial.CROP, name);
		ItemStack stack = itemCrop.getItem(name);
		registerIngredient(material, stack, effect);
	}

	/**
	 * Same again with the FRUIT category and itemFruit.
	 */
	private static void registerFruitIngredient(String name, PotionEffect effect) {
		Material material = MaterialRegistry.getEntry(EnumMaterial.FRUIT, name);
		ItemStack stack = itemFruit.getItem(name);
		registerIngredient(material, stack, effect);
	}

	/**
	 * Stores a potion ingredient keyed on the stack, with the material's colour and the given
	 * effect; the first two constructor values are 0 and 0.0 at both call sites in this class.
	 */
	private static void registerIngredient(Material material, ItemStack stack, PotionEffect effect) {
		ItemData.Herblore.Ingredients.set(stack, new PotionIngredient(0, 0.0, material.getMaterialColor(), effect));
	}

	/**
	 * Starter kit: bronze sword, pickaxe and hatchet, the stone hammer, the chisel and two vanilla
	 * items. A metal lookup that finds nothing leaves a null in the array, so this is meaningful
	 * only after loadLibrary.
	 */
	public static Item[] getStarterItems() {
		return new Item[] { getMetalItem("bronze", "sword"),
				getMetalItem("bronze", "pickaxe"),
				getMetalItem("bronze", "hatchet"), getMetalItem("stone", "hammer"), itemChisel,
				Items.field_151033_d, Items.field_151133_ar };
	}

	/**
	 * Assigned in loadCraftingItems and loadRangingItems like the other item fields, and null
	 * until loadLibrary runs.
	 */
	public static ItemBase itemGemScale;
	public static ItemBase itemKebbitHide;
	public static ItemBase itemKebbitLeather;

}
