/*
 * Holds integer colour constants in three encodings, and fixes their values once, when the class
 * is first initialized. Fields 0 to 15 are palette indices. The DYE values are bare 0xRRGGBB
 * literals with a zero top byte. Every other field is an opaque ARGB int built by java.awt.Color
 * and getRGB. Only the first two groups are compile-time constants; the rest run a constructor
 * during static initialization, so reading any of them loads java.awt.Color. Several names share
 * one value, so a colour int cannot be mapped back to a single name.
 */
package io.gallemex.RSMC.util;

import java.awt.Color;

public class Colors {
	/**
	 * The indices run contiguously from BLACK = 0 to WHITE = 15 with no gaps or repeats, so they
	 * fit a sixteen-slot array indexed directly; inserting or renumbering one shifts every later
	 * slot. As constant expressions they are inlined into calling classes when those compile, so a
	 * changed value only reaches callers that are recompiled.
	 */
	public final static int BLACK = 0;
	public final static int DARK_BLUE = 1;
	public final static int DARK_GREEN = 2;
	public final static int DARK_AQUA = 3;
	public final static int DARK_RED = 4;
	public final static int PURPLE = 5;
	public final static int GOLD = 6;
	public final static int LIGHT_GRAY = 7;
	public final static int DARK_GRAY = 8;
	public final static int INDIGO = 9;
	public final static int BRIGHT_GREEN = 10;
	public final static int AQUA = 11;
	public final static int LIGHT_RED = 12;
	public final static int PINK = 13;
	public final static int YELLOW = 14;
	public final static int WHITE = 15;

	/**
	 * These literals carry no alpha byte, so DYE_RED is 0x00B3312C (11743532, a positive int),
	 * while the same channels passed through new Color(...).getRGB() give 0xFFB3312C, a negative
	 * int. Account for that top byte before comparing or mixing them with the COLOR_ fields.
	 */
	public final static int DYE_RED = 0xB3312C;
	public final static int DYE_BLUE = 0x253192;
	public final static int DYE_GREEN = 0x3B511A;
	public final static int DYE_WHITE = 0xf0f0f0;
	public final static int DYE_BLACK = 0x1e1b1b;
	
	/**
	 * From here on each value is new Color(r, g, b).getRGB(), which packs alpha 255 above red,
	 * green and blue: COLOR_TIN with 160, 150, 149 becomes 0xFFA09695. Because the alpha byte is
	 * set, every such int is negative. A channel outside 0 to 255 makes the Color constructor
	 * throw IllegalArgumentException during static initialization, which fails the whole class.
	 * These are not constant expressions, so they cannot be used as case labels in a switch.
	 */
	public final static int COLOR_TIN = new Color(160,150,149).getRGB();
	public final static int COLOR_COPPER = new Color(234,137,57).getRGB();
	public final static int COLOR_IRON_ORE = new Color(94,62,37).getRGB();
	public final static int COLOR_COAL = new Color(66,66,57).getRGB();
	
	/**
	 * COLOR_WHITE packs to 0xFFFFFFFF, which is -1 as an int. COLOR_BLUE, COLOR_RED and
	 * COLOR_MAGENTA reappear with identical channels as COLOR_LAW and COLOR_BLUEBERRY,
	 * COLOR_REDBERRY, and COLOR_CADAVABERRY.
	 */
	public final static int COLOR_WHITE = new Color(255,255,255).getRGB();
	public final static int COLOR_BLUE = new Color(0,0,255).getRGB();
	public final static int COLOR_CYAN = new Color(0,255,255).getRGB();
	public final static int COLOR_GREEN = new Color(0,255,0).getRGB();
	public final static int COLOR_YELLOW = new Color(255,255,0).getRGB();
	public final static int COLOR_RED = new Color(255,0,0).getRGB();
	public final static int COLOR_MAGENTA = new Color(255,0,255).getRGB();
	
	/**
	 * COLOR_COOKED packs to 0xFFB4B4B4 and COLOR_BURNT to 0xFF323232; SECONDARY_WARDING uses the
	 * same 50, 50, 50 and so holds the same int as COLOR_BURNT.
	 */
	public final static int COLOR_COOKED = new Color(180,180,180).getRGB();
	public final static int COLOR_BURNT = new Color(50,50,50).getRGB();
	
	/**
	 * All twelve values here are distinct; COLOR_GOLD packs 255, 214, 51 to 0xFFFFD633, and
	 * COLOR_BLACK uses 25, 25, 25, so it is neither the index BLACK (0) nor pure black.
	 */
	public final static int COLOR_BRONZE = new Color(75,55,39).getRGB();
	public final static int COLOR_IRON = new Color(101,94,94).getRGB();
	public final static int COLOR_SILVER = new Color(198,198,210).getRGB();
	public final static int COLOR_STEEL = new Color(145,138,138).getRGB();
	public final static int COLOR_BLACK = new Color(25,25,25).getRGB();
	public final static int COLOR_GOLD = new Color(255,214,51).getRGB();
	public final static int COLOR_MITHRIL = new Color(76,76,113).getRGB();
	public final static int COLOR_ADAMANT = new Color(80,101,80).getRGB();
	public final static int COLOR_RUNE = new Color(82,109,121).getRGB();
	public final static int COLOR_DRAGON = new Color(100,20,14).getRGB();
	public final static int COLOR_BARROWS = new Color(86,130,82).getRGB();
	public final static int COLOR_UNCHARGED = new Color(119,117,110).getRGB();
	
	/**
	 * COLOR_LAW equals COLOR_BLUE. COLOR_NATURE (0, 181, 0) and COLOR_MARRENTILL (0, 180, 0)
	 * differ by one green step, so they are different ints despite looking alike.
	 */
	public final static int COLOR_AIR = new Color(188,188,197).getRGB();
	public final static int COLOR_WATER = new Color(29,34,213).getRGB();
	public final static int COLOR_EARTH = new Color(169,122,94).getRGB();
	public final static int COLOR_FIRE = new Color(243,51,28).getRGB();
	public final static int COLOR_MIND = new Color(255,164,69).getRGB();
	public final static int COLOR_CHAOS = new Color(212,164,0).getRGB();
	public final static int COLOR_DEATH = new Color(235,235,235).getRGB();
	public final static int COLOR_BLOOD = new Color(202,0,0).getRGB();
	public final static int COLOR_BODY = new Color(0,0,182).getRGB();
	public final static int COLOR_COSMIC = new Color(255,254,0).getRGB();
	public final static int COLOR_ASTRAL = new Color(186,236,236).getRGB();
	public final static int COLOR_NATURE = new Color(0,181,0).getRGB();
	public final static int COLOR_LAW = new Color(0,0,255).getRGB();
	public final static int COLOR_SOUL = new Color(0,229,255).getRGB();
	public final static int COLOR_INFINITY = new Color(27,11,99).getRGB();
	
	/**
	 * COLOR_EMERALD and COLOR_RUBY mirror each other with 205 in the green or the red channel;
	 * COLOR_OPAL packs to 0xFFF9FF9F.
	 */
	public final static int COLOR_OPAL = new Color(249,255,159).getRGB();
	public final static int COLOR_JADE = new Color(0,70,0).getRGB();
	public final static int COLOR_TOPAZ = new Color(197,0,135).getRGB();
	public final static int COLOR_SAPPHIRE = new Color(0,0,215).getRGB();
	public final static int COLOR_EMERALD = new Color(0,205,0).getRGB();
	public final static int COLOR_RUBY = new Color(205,0,0).getRGB();
	public final static int COLOR_DIAMOND = new Color(240,240,240).getRGB();
	public final static int COLOR_DRAGONSTONE = new Color(114,0,142).getRGB();
	public final static int COLOR_ONYX = new Color(50,0,50).getRGB();
	
	/**
	 * The WOOD_ and LEAVES_ groups list the same eight suffixes, LOG through SHADOWBARK, in the
	 * same order, so code that pairs them by suffix finds one partner for each; COLOR_WOOD_LOG
	 * packs to 0xFF844C00.
	 */
	public final static int COLOR_WOOD_LOG = new Color(132,76,0).getRGB();
	public final static int COLOR_WOOD_OAK = new Color(102,80,14).getRGB();
	public final static int COLOR_WOOD_WILLOW = new Color(91,85,27).getRGB();
	public final static int COLOR_WOOD_MAPLE = new Color(119,107,103).getRGB();
	public final static int COLOR_WOOD_YEW = new Color(110,94,8).getRGB();
	public final static int COLOR_WOOD_MAGIC = new Color(13,68,61).getRGB();
	public final static int COLOR_WOOD_ELDER = new Color(82,61,50).getRGB();
	public final static int COLOR_WOOD_SHADOWBARK = new Color(96,0,96).getRGB();
	
	public final static int COLOR_LEAVES_LOG = new Color(0,116,51).getRGB();
	public final static int COLOR_LEAVES_OAK = new Color(103,113,74).getRGB();
	public final static int COLOR_LEAVES_WILLOW = new Color(38,76,0).getRGB();
	public final static int COLOR_LEAVES_MAPLE = new Color(183,72,34).getRGB();
	public final static int COLOR_LEAVES_YEW = new Color(11,41,0).getRGB();
	public final static int COLOR_LEAVES_MAGIC = new Color(64,98,116).getRGB();
	public final static int COLOR_LEAVES_ELDER = new Color(144,144,144).getRGB();
	public final static int COLOR_LEAVES_SHADOWBARK = new Color(179,0,0).getRGB();

	/**
	 * COLOR_PLANT_DISEASED packs to 0xFFA6DB3D and COLOR_PLANT_DEAD to 0xFF946013; neither equals
	 * any other field here.
	 */
	public final static int COLOR_PLANT_DISEASED = new Color(166,219,61).getRGB();
	public final static int COLOR_PLANT_DEAD = new Color(148,96,19).getRGB();

	public final static int COLOR_NEST = new Color(105,73,46).getRGB();

	/**
	 * The sixteen values in this group are all distinct from each other. COLOR_FELLSTALK (38, 76,
	 * 52) differs from COLOR_LEAVES_WILLOW (38, 76, 0) only in blue.
	 */
	public final static int COLOR_GUAM = new Color(119,158,43).getRGB();
	public final static int COLOR_TARROMIN = new Color(160,209,66).getRGB();
	public final static int COLOR_MARRENTILL = new Color(0,180,0).getRGB();
	public final static int COLOR_HARRALANDER = new Color(174,216,127).getRGB();
	public final static int COLOR_RANARR = new Color(0,141,0).getRGB();
	public final static int COLOR_TOADFLAX = new Color(0,66,0).getRGB();
	public final static int COLOR_IRIT = new Color(71,227,124).getRGB();
	public final static int COLOR_WERGALI = new Color(195,110,10).getRGB();
	public final static int COLOR_AVANTOE = new Color(42,159,44).getRGB();
	public final static int COLOR_KWUARM = new Color(81,112,56).getRGB();
	public final static int COLOR_SNAPDRAGON = new Color(105,196,0).getRGB();
	public final static int COLOR_CADANTINE = new Color(23,80,39).getRGB();
	public final static int COLOR_LANTADYME = new Color(0,155,124).getRGB();
	public final static int COLOR_DWARFWEED = new Color(47,79,27).getRGB();
	public final static int COLOR_TORSTOL = new Color(8,116,0).getRGB();
	public final static int COLOR_FELLSTALK = new Color(38,76,52).getRGB();

	/**
	 * COLOR_REDBERRY, COLOR_CADAVABERRY, COLOR_BLUEBERRY and COLOR_WHITEBERRY repeat COLOR_RED,
	 * COLOR_MAGENTA, COLOR_BLUE and COLOR_WHITE exactly; COLOR_WHITEBERRY is therefore -1.
	 */
	public final static int COLOR_REDBERRY = new Color(255,0,0).getRGB();
	public final static int COLOR_CADAVABERRY = new Color(255,0,255).getRGB();
	public final static int COLOR_RASPBERRY = new Color(198,0,72).getRGB();
	public final static int COLOR_DWELLBERRY = new Color(0,182,167).getRGB();
	public final static int COLOR_BLUEBERRY = new Color(0,0,255).getRGB();
	public final static int COLOR_JANGERBERRY = new Color(166,196,56).getRGB();
	public final static int COLOR_BLACKBERRY = new Color(30,30,30).getRGB();
	public final static int COLOR_WHITEBERRY = new Color(255,255,255).getRGB();
	public final static int COLOR_POISONIVY = new Color(255,255,191).getRGB();
	
	/**
	 * COLOR_BANANA packs to 0xFFE6E600. COLOR_PAPAYA (250, 250, 0) and COLOR_PINEAPPLE (250, 220,
	 * 0) differ only in green.
	 */
	public final static int COLOR_APPLE = new Color(0,220,5).getRGB();
	public final static int COLOR_BANANA = new Color(230,230,0).getRGB();
	public final static int COLOR_ORANGE = new Color(230,150,0).getRGB();
	public final static int COLOR_CHERRY = new Color(230,0,0).getRGB();
	public final static int COLOR_CURRY = new Color(150,255,0).getRGB();
	public final static int COLOR_PINEAPPLE = new Color(250,220,0).getRGB();
	public final static int COLOR_PAPAYA = new Color(250,250,0).getRGB();
	public final static int COLOR_COCONUT = new Color(255,253,223).getRGB();
	
	/**
	 * COLOR_FLAX and COLOR_SNAPEGRASS keep every channel high, packing to 0xFFB7F8FF and
	 * 0xFFB3FFB9.
	 */
	public final static int COLOR_ONION = new Color(255,247,189).getRGB();
	public final static int COLOR_CABBAGE = new Color(96,193,0).getRGB();
	public final static int COLOR_TOMATO = new Color(237,69,0).getRGB();
	public final static int COLOR_SWEETCORN = new Color(243,207,0).getRGB();
	public final static int COLOR_LIMPWURT = new Color(201,160,55).getRGB();
	public final static int COLOR_STRAWBERRY = new Color(226,0,62).getRGB();
	public final static int COLOR_FLAX = new Color(183,248,255).getRGB();
	public final static int COLOR_SNAPEGRASS = new Color(179,255,185).getRGB();
	
	/**
	 * These ten values are distinct from one another; COLOR_HIGHLAND packs 100, 100, 100 to
	 * 0xFF646464.
	 */
	public final static int COLOR_COMMON = new Color(110,72,33).getRGB();
	public final static int COLOR_POLAR = new Color(220,251,255).getRGB();
	public final static int COLOR_WOODLAND = new Color(148,120,43).getRGB();
	public final static int COLOR_WILD = new Color(19,230,0).getRGB();
	public final static int COLOR_SAND = new Color(242,241,175).getRGB();
	public final static int COLOR_TROPICAL = new Color(64,107,233).getRGB();
	public final static int COLOR_SPIKY = new Color(170,141,53).getRGB();
	public final static int COLOR_ROCKY = new Color(150,0,0).getRGB();
	public final static int COLOR_HIGHLAND = new Color(100,100,100).getRGB();
	public final static int COLOR_MURKY = new Color(41,171,14).getRGB();
	
	/**
	 * Each PRIMARY_ name has a SECONDARY_ field with the same suffix, twenty-nine of each, laid
	 * out in the same five blocks and the same order, so a suffix picks out one pair.
	 */
	public final static int PRIMARY_MINING = new Color(82,81,63).getRGB();
	public final static int PRIMARY_WOODCUTTING = new Color(140,113,58).getRGB();
	public final static int PRIMARY_FISHING = new Color(49,62,78).getRGB();
	public final static int PRIMARY_FARMING = new Color(24,58,25).getRGB();
	public final static int PRIMARY_HUNTER = new Color(88,82,50).getRGB();
	
	public final static int PRIMARY_RUNECRAFTING = new Color(204,205,239).getRGB();
	public final static int PRIMARY_CRAFTING = new Color(54,40,29).getRGB();
	public final static int PRIMARY_FLETCHING = new Color(5,64,68).getRGB();
	public final static int PRIMARY_SMITHING = new Color(84,83,65).getRGB();
	public final static int PRIMARY_COOKING = new Color(46,16,54).getRGB();
	public final static int PRIMARY_FIREMAKING = new Color(108,50,10).getRGB();
	public final static int PRIMARY_HERBLORE = new Color(8,81,8).getRGB();
	public final static int PRIMARY_CONSTRUCTION = new Color(162,147,124).getRGB();
	
	public final static int PRIMARY_THIEVING = new Color(204,153,0).getRGB();
	public final static int PRIMARY_SLAYER = new Color(14,14,14).getRGB();
	public final static int PRIMARY_AGILITY = new Color(35,37,114).getRGB();
	public final static int PRIMARY_DUNGEONEERING = new Color(85,40,7).getRGB();
	
	public final static int PRIMARY_ATTACK = new Color(59,10,5).getRGB();
	public final static int PRIMARY_STRENGTH = new Color(5,60,37).getRGB();
	public final static int PRIMARY_DEFENCE = new Color(49,59,94).getRGB();
	public final static int PRIMARY_RANGED = new Color(45,61,12).getRGB();
	public final static int PRIMARY_MAGIC = new Color(100,92,79).getRGB();
	public final static int PRIMARY_CONSTITUTION = new Color(235,233,220).getRGB();
	public final static int PRIMARY_SUMMONING = new Color(188,189,207).getRGB();
	public final static int PRIMARY_PRAYER = new Color(231,221,220).getRGB();
	
	/**
	 * PRIMARY_WILL holds the same int as SECONDARY_MAGIC, and PRIMARY_SIGHT the same as
	 * SECONDARY_ATTACK.
	 */
	public final static int PRIMARY_WILL = new Color(55,55,155).getRGB();
	public final static int PRIMARY_SIGHT = new Color(206,168,21).getRGB();
	public final static int PRIMARY_WARDING = new Color(185,185,185).getRGB();
	public final static int PRIMARY_EVASION = new Color(209,158,105).getRGB();
	
	public final static int SECONDARY_MINING = new Color(87,131,168).getRGB();
	public final static int SECONDARY_WOODCUTTING = new Color(49,68,52).getRGB();
	public final static int SECONDARY_FISHING = new Color(174,133,9).getRGB();
	public final static int SECONDARY_FARMING = new Color(122,144,71).getRGB();
	public final static int SECONDARY_HUNTER = new Color(30,17,9).getRGB();
	
	public final static int SECONDARY_RUNECRAFTING = new Color(209,173,25).getRGB();
	public final static int SECONDARY_CRAFTING = new Color(166,111,10).getRGB();
	public final static int SECONDARY_FLETCHING = new Color(183,139,18).getRGB();
	public final static int SECONDARY_SMITHING = new Color(173,123,10).getRGB();
	public final static int SECONDARY_COOKING = new Color(113,18,12).getRGB();
	public final static int SECONDARY_FIREMAKING = new Color(203,129,6).getRGB();
	public final static int SECONDARY_HERBLORE = new Color(199,166,11).getRGB();
	public final static int SECONDARY_CONSTRUCTION = new Color(137,88,12).getRGB();
	
	/**
	 * SECONDARY_THIEVING and SECONDARY_DUNGEONEERING both pack 0, 0, 0 to 0xFF000000, not to 0,
	 * because the alpha byte is set; they are therefore unequal to the index BLACK.
	 */
	public final static int SECONDARY_THIEVING = new Color(0,0,0).getRGB();
	public final static int SECONDARY_SLAYER = new Color(85,23,0).getRGB();
	public final static int SECONDARY_AGILITY = new Color(110,38,16).getRGB();
	public final static int SECONDARY_DUNGEONEERING = new Color(0,0,0).getRGB();
	
	public final static int SECONDARY_ATTACK = new Color(206,168,21).getRGB();
	public final static int SECONDARY_STRENGTH = new Color(141,30,10).getRGB();
	public final static int SECONDARY_DEFENCE = new Color(182,190,141).getRGB();
	public final static int SECONDARY_RANGED = new Color(130,72,26).getRGB();
	public final static int SECONDARY_MAGIC = new Color(55,55,155).getRGB();
	public final static int SECONDARY_CONSTITUTION = new Color(105,18,9).getRGB();
	public final static int SECONDARY_SUMMONING = new Color(177,121,8).getRGB();
	public final static int SECONDARY_PRAYER = new Color(220,197,23).getRGB();
	
	public final static int SECONDARY_WILL = new Color(231,100,0).getRGB();
	/**
	 * SECONDARY_SIGHT holds the same 130, 72, 26 as SECONDARY_RANGED, so the two are equal ints.
	 */
	public final static int SECONDARY_SIGHT = new Color(130,72,26).getRGB();
	public final static int SECONDARY_WARDING = new Color(50,50,50).getRGB();
	public final static int SECONDARY_EVASION = new Color(95,221,194).getRGB();
}
