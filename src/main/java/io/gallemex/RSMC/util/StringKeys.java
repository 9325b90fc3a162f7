/*
 * Holds the string constants that the mod's other code uses instead of literals. M_ keys name
 * metadata properties such as levels, experience, colours and materials. N_ values name ores,
 * metals, leathers, items, gems, runes, woods, herbs, berries, fruit and crops. Two arrays, TOOLS
 * and ARMOR, gather item names into sets that can be iterated. There is no behaviour or state
 * beyond these constants, so callers rely only on each exact string value.
 */
package io.gallemex.RSMC.util;

/**
 * Every field is a static final String set from a literal, or an array of them. Each string field
 * is therefore a compile-time constant that Java copies into the classes using it, and after a
 * value changes those classes must be recompiled to see it. Comparisons against these values are
 * case-sensitive, and only "hasHandler", "fullSet" and "helmetFull" contain capitals.
 */
public class StringKeys {
	//METADATA
	public static final String M_HARDNESS_VALUE = "hardness";
	/**
	 * "harvest_level" and the "harvest" of M_HARVEST_ORE are separate keys; the shared stem does
	 * not link them.
	 */
	public static final String M_HARVEST_LEVEL = "harvest_level";
	
	public static final String M_OBJECT_COLOR = "color";
	public static final String M_OBJECT_WEIGHT = "weight";
	/**
	 * Has the same value as M_OBJECT_WEIGHT, so both constants address one key: a value written
	 * under either is read back under the other, and one holder cannot keep an object weight and a
	 * random weight apart.
	 */
	public static final String M_RANDOM_WEIGHT = "weight";
	
	public static final String M_SPECIAL_TREE = "special";
	public static final String M_SPAWN_RANGE = "range";
	/**
	 * Every M_LEVEL_ key in this group ends in "lvl" and every M_EXP_ key ends in "exp", each with
	 * a short skill stem in front, for example "wclvl" and "wcexp" for woodcutting.
	 */
	public static final String M_LEVEL_ATTACK = "attlvl";
	public static final String M_BONUS_ATTACK = "attbns";
	public static final String M_BONUS_STRENGTH = "strbns";
	public static final String M_LEVEL_CONSTRUCTION = "conlvl";
	public static final String M_EXP_CONSTRUCTION = "conexp";
	public static final String M_LEVEL_WOODCUTTING = "wclvl";
	public static final String M_LEVEL_SHORTBOW = "sblvl";
	public static final String M_LEVEL_LONGBOW = "lblvl";
	public static final String M_EXP_WOODCUTTING = "wcexp";
	public static final String M_EXP_FIREMAKING = "fmexp";
	public static final String M_EXP_SHORTBOW = "sbexp";
	public static final String M_EXP_LONGBOW = "lbexp";
	public static final String M_LEVEL_MINING = "minelvl";
	public static final String M_EXP_MINING = "mineexp";
	public static final String M_HARVEST_ORE = "harvest";
	/**
	 * The value "hasHandler" is mixed case, unlike most keys here, so a lookup spelled in
	 * lowercase will not match it.
	 */
	public static final String M_DROP_HANDLER = "hasHandler";
	public static final String M_LEVEL_SMITHING = "smithlvl";
	public static final String M_LEVEL_ARROWS = "arrowlvl"; 
	public static final String M_LEVEL_TRIM = "trimlvl";
	public static final String M_EXP_SMITHING = "smithexp";
	public static final String M_EXP_ARROWS = "arrowexp";
	public static final String M_INCLUDE_TOOLS = "fullSet";
	public static final String M_SMITHING_HITS = "anvilhits";
	public static final String M_SMELTING_TICKS = "smeltingticks";
	public static final String M_TOOL_MATERIAL = "toolmaterial";
	public static final String M_ARMOR_MATERIAL = "armormaterial";
	public static final String M_LEVEL_RUNECRAFTING = "runelvl";
	public static final String M_LEVEL_MULTIPLES = "multlvl";
	public static final String M_EXP_RUNECRAFTING = "runeexp";
	/**
	 * The value is "ringlvl", with the ring stem also used by M_EXP_RING ("ringexp") rather than
	 * the "craft" stem of M_EXP_CRAFTING, so a key built as "craft" plus "lvl" would not match it.
	 */
	public static final String M_LEVEL_CRAFTING = "ringlvl";
	public static final String M_LEVEL_NECKLACE = "necklacelvl";
	public static final String M_LEVEL_BRACELET = "braceletlvl";
	public static final String M_LEVEL_AMULET = "amuletlvl";
	public static final String M_EXP_CRAFTING = "craftexp";
	public static final String M_EXP_RING = "ringexp";
	public static final String M_EXP_NECKLACE = "neckexp";
	public static final String M_EXP_BRACELET = "braceexp";
	public static final String M_EXP_AMULET = "amuletexp";
	public static final String M_JEWELRY_COLOR = "jewelcolor";
	public static final String M_IS_JEWELRY = "jewelry";
	public static final String M_HAS_MOULD = "mould";
	public static final String M_LEVEL_FISHING = "fishlvl";
	public static final String M_LEVEL_COOKING = "cooklvl";
	public static final String M_LEVEL_NOBURN = "noburnlvl";
	public static final String M_EXP_FISHING = "fishexp";
	public static final String M_EXP_COOKING = "cookexp";
	public static final String M_LIFE_POINTS = "lifepoints";
	public static final String M_METHOD_FISHING = "fishmethod";
	public static final String M_BIOMES_FISHING = "fishbiomes";
	public static final String M_EXP_PRAYER = "prayexp";
	public static final String M_IS_ASHES = "ashes";
	public static final String M_DAMAGE_MULTIPLER = "damagemultipler";
	public static final String M_ARMOR_VALUES = "armorvalues";
	
	//HARVESTING
	public static final String N_ORE_ESSENCE = "essence";
	/**
	 * No two N_ constants in this class share a value, and none equals an M_ key, so a name string
	 * identifies one entry across all the groups below.
	 */
	public static final String N_ORE_COPPER = "copper";
	public static final String N_ORE_TIN = "tin";
	public static final String N_ORE_COAL = "coal";
	public static final String N_ORE_GEM = "gem";
	
	//METAL
	public static final String N_METAL_STONE = "stone";
	
	public static final String N_METAL_BRONZE = "bronze";
	
	public static final String N_METAL_IRON = "iron";
	
	public static final String N_METAL_SILVER = "silver";
	
	public static final String N_METAL_STEEL = "steel";
	
	public static final String N_METAL_BLACK = "black";
	
	public static final String N_METAL_GOLD = "gold";

	public static final String N_METAL_MITHRIL = "mithril";
	
	public static final String N_METAL_ADAMANT = "adamant";
	
	public static final String N_METAL_RUNE = "rune";
	
	public static final String N_METAL_DRAGON = "dragon";
	
	public static final String N_METAL_BARROWS = "barrows";
	
	//LEATHER
	public static final String N_LEATHER_COMMON = "common";

	public static final String N_LEATHER_POLAR = "polar";

	public static final String N_LEATHER_WOODLAND = "woodland";

	public static final String N_LEATHER_WILD = "wild";

	public static final String N_LEATHER_SAND = "sand";

	public static final String N_LEATHER_TROPICAL = "tropical";

	public static final String N_LEATHER_SPIKY = "spiky";

	public static final String N_LEATHER_ROCKY = "rocky";

	public static final String N_LEATHER_HIGHLAND = "highland";

	public static final String N_LEATHER_MURKY = "murky";
	
	//ITEMS
	public static final String N_ITEM_SPADE = "spade";
	
	public static final String N_ITEM_HATCHET = "hatchet";
	
	public static final String N_ITEM_PICKAXE = "pickaxe";
	
	public static final String N_ITEM_HOE = "hoe";
	
	public static final String N_ITEM_SWORD = "sword";
	
	public static final String N_ITEM_SCIMITAR = "scimitar";
	
	public static final String N_ITEM_HAMMER = "hammer"; 
	
	/**
	 * Item values are shorter than the constant names: the medium helmet is "helmet", the full
	 * helmet "helmetFull", the platebody "chest", the chainbody "chain", the platelegs "legs" and
	 * the plateskirt "skirt". Code that builds names from these gets the short forms.
	 */
	public static final String N_ITEM_HELMET_MED = "helmet";
	
	public static final String N_ITEM_HELMET_FULL = "helmetFull";
	
	public static final String N_ITEM_CHAINBODY = "chain";
	
	public static final String N_ITEM_PLATEBODY = "chest";
	
	public static final String N_ITEM_PLATELEGS = "legs";
	
	public static final String N_ITEM_PLATESKIRT = "skirt";
	
	public static final String N_ITEM_BOOTS = "boots";
	
	public static final String N_ITEM_CAPE = "cape";
	
	public static final String N_ITEM_GLOVES = "gloves";
	
	public static final String N_ITEM_SHIELD = "shield";
	
	public static final String N_ITEM_SHORTBOW = "shortbow";
	
	public static final String N_ITEM_LONGBOW = "longbow";

	public static final String N_ITEM_STAFF = "staff";
	
	/**
	 * Lists six item names in a fixed order, so a loop over it visits spade first and hammer last;
	 * the hoe, shield, cape, gloves, bows and staff are not included.
	 */
	public static final String[] TOOLS = { N_ITEM_SPADE, N_ITEM_HATCHET, N_ITEM_PICKAXE, N_ITEM_SWORD, N_ITEM_SCIMITAR, N_ITEM_HAMMER };
	/**
	 * Lists seven armour names, with the full helmet before the medium one and the platebody
	 * before the chainbody; cape, gloves and shield are in neither this array nor TOOLS.
	 */
	public static final String[] ARMOR = { N_ITEM_HELMET_FULL, N_ITEM_HELMET_MED, N_ITEM_PLATEBODY, N_ITEM_CHAINBODY, N_ITEM_PLATESKIRT, N_ITEM_PLATELEGS, N_ITEM_BOOTS };
	
	//GEMS
	public static final String N_GEM_OPAL = "opal";
	public static final String N_GEM_JADE = "jade";
	public static final String N_GEM_TOPAZ = "topaz";
	public static final String N_GEM_SAPPHIRE = "sapphire";
	public static final String N_GEM_EMERALD = "emerald";
	public static final String N_GEM_RUBY = "ruby";
	public static final String N_GEM_DIAMOND = "diamond";
	public static final String N_GEM_DRAGONSTONE = "dragonstone";
	public static final String N_GEM_ONYX = "onyx";
	
	//RUNES
	public static final String N_RUNE_AIR = "air";
	/**
	 * Fifteen rune names run from "air" to "infinity"; the "rune" value in the METAL group is a
	 * separate name.
	 */
	public static final String N_RUNE_WATER = "water";
	public static final String N_RUNE_EARTH = "earth";
	public static final String N_RUNE_FIRE = "fire";
	public static final String N_RUNE_MIND = "mind";
	public static final String N_RUNE_CHAOS = "chaos";
	public static final String N_RUNE_DEATH = "death";
	public static final String N_RUNE_BLOOD = "blood";
	public static final String N_RUNE_BODY = "body";
	public static final String N_RUNE_COSMIC = "cosmic";
	public static final String N_RUNE_ASTRAL = "astral";
	public static final String N_RUNE_NATURE = "nature";
	public static final String N_RUNE_LAW = "law";
	public static final String N_RUNE_SOUL = "soul";
	public static final String N_RUNE_INFINITY = "infinity";
	
	/**
	 * "no_element" is the only N_ value with an underscore and differs from each rune name, so it
	 * can mark the absence of an element without clashing with them.
	 */
	public static final String N_ELEMENT_NONE = "no_element";
	
	//TREES
	public static final String N_WOOD_LOG = "log";
	public static final String N_WOOD_OAK = "oak";
	public static final String N_WOOD_WILLOW = "willow";
	public static final String N_WOOD_MAPLE = "maple";
	public static final String N_WOOD_YEW = "yew";
	public static final String N_WOOD_MAGIC = "magic";
	public static final String N_WOOD_ELDER = "elder";
	public static final String N_WOOD_SHADOWBARK = "shadowbark";
	
	//HERBS
	public static final String N_HERB_GUAM = "guam";
	public static final String N_HERB_TARROMIN = "tarromin";
	public static final String N_HERB_MARRENTILL = "marrentill";
	public static final String N_HERB_HARRALANDER = "harralander";
	public static final String N_HERB_RANARR = "ranarr";
	public static final String N_HERB_TOADFLAX = "toadflax";
	public static final String N_HERB_IRIT = "irit";
	public static final String N_HERB_WERGALI = "wergali";
	public static final String N_HERB_AVANTOE = "avantoe";
	public static final String N_HERB_KWUARM = "kwuarm";
	public static final String N_HERB_SNAPDRAGON = "snapdragon";
	public static final String N_HERB_CADANTINE = "cadantine";
	public static final String N_HERB_LANTADYME = "lantadyme";
	public static final String N_HERB_DWARFWEED = "dwarfweed";
	public static final String N_HERB_TORSTOL = "torstol";
	public static final String N_HERB_FELLSTALK = "fellstalk";
	
	//BUSHES
	public static final String N_BUSH_REDBERRY = "redberry";
	public static final String N_BUSH_CADAVABERRY = "cadavaberry";
	public static final String N_BUSH_RASPBERRY = "raspberry";
	public static final String N_BUSH_DWELLBERRY = "dwellberry";
	public static final String N_BUSH_BLUEBERRY = "blueberry";
	public static final String N_BUSH_JANGERBERRY = "jangerberry";
	public static final String N_BUSH_BLACKBERRY = "blackberry";
	public static final String N_BUSH_WHITEBERRY = "whiteberry";
	public static final String N_BUSH_POISONIVY = "poisonivy";
	
	//FRUIT
	public static final String N_FRUIT_APPLE = "apple";
	public static final String N_FRUIT_BANANA = "banana";
	public static final String N_FRUIT_ORANGE = "orange";
	public static final String N_FRUIT_CHERRY = "cherry";
	public static final String N_FRUIT_CURRY = "curry";
	public static final String N_FRUIT_PINEAPPLE = "pineapple";
	public static final String N_FRUIT_PAPAYA = "papaya";
	public static final String N_FRUIT_COCONUT = "coconut";
	
	//CROPS
	public static final String N_CROP_ONION = "onion";
	public static final String N_CROP_CABBAGE = "cabbage";
	public static final String N_CROP_TOMATO = "tomato";
	public static final String N_CROP_SWEETCORN = "sweetcorn";
	public static final String N_CROP_LIMPWURT = "limpwurt";
	public static final String N_CROP_STRAWBERRY = "strawberry";
	public static final String N_CROP_FLAX = "flax";
	public static final String N_CROP_SNAPEGRASS = "snapegrass";
}
