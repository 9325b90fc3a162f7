package io.gallemex.RSMC.util;

public class LevelHelper {
	/**
	 * Gets a value based on level after cooking
	 * @param level The level required for cooking
	 * @return The value based on level.
	 */
	public static double getFoodId(int level){
		double id = (double)level / 5D + 1;
		return id;
	}
	
	/**
	 * Gets the level a food no longer can burn at. Based on level required.
	 * @param level The Level required.
	 * @return The level a food no longer can burn at.
	 */
	public static int getNoBurnLevel(int level){
		double id = getFoodId(level);
		int noBurn = 30 + (int)(id*id - id) / 2;
		return noBurn;
	}
	
	/**
	 * Gets how much experience something should give when it is cooked. Requires exp given when item is dropped.
	 * @param exp Base exp.
	 * @return The exp * 1.25
	 */
	public static double getCookingExp(double exp){
		return exp * 1.25D;
	}
	
	/**
	 * Gets a value based on level after crafting runes
	 * @param level The level required for crafting.
	 * @return The value based on level.
	 */
	public static double getRuneId(int level){
		double id = ((Math.sqrt(9 + 8 * level) - 1) / 2);
		return id;
	}
	
	/**
	 * Gets how much experience something should give when crafted into a talisman. Requires exp given when item is dropped.
	 * @param exp Base exp.
	 * @return The exp * 10
	 */
	public static double getTalismanExp(double exp){
		return exp * 10D;
	}
	
	/**
	 * Gets a level derived from the rune value of the given level.
	 * @param level The level required for crafting.
	 * @return The floored square of the rune value plus 10.
	 */
	public static int getMultipleLevel(int level){
		double id = getRuneId(level);
		int mult = (int)(Math.floor(id * id)) + 10;
		return mult;
	}
	
	/**
	 * Gets how much experience something should give for construction.
	 * @param exp Base exp.
	 * @return The exp * 2
	 */
	public static double getConstructionExp(double exp){
		return exp * 2D;
	}
	
	/**
	 * Gets the number of hits needed for construction.
	 * @param level The level required.
	 * @return The level / 10 + 1
	 */
	public static int getConstructionHits(int level){
		return (level / 10) + 1;
	}
	
	/**
	 * Gets a value based on level after smithing metal
	 * @param level The level required for smithing.
	 * @return The value based on level.
	 */
	public static double getMetalId(int level){
		return ((double)level / 10D + 1);
	}
	
	/**
	 * Gets level required for smithing based on the metal value of the given level
	 * @param level The level used to compute the metal value.
	 * @return The level required for smithing.
	 */
	public static int getSmithingLevel(int level){
		double id = getMetalId(level);
		return (int)((id - 1) * 15);
	}
	
	/**
	 * Gets how many ticks it takes to smelt an ore. Based on level to smelt.
	 * @param level The level required to smelt.
	 * @return The number of ticks it takes to smelt an ore.
	 */
	public static int getSmeltingTicks(int level){
		return 2 * level + 20;
	}
	
	/**
	 * Gets how many blows it will take on the anvil to make the item. Based on level required to smith.
	 * @param level The level required to smith.
	 * @return The number of blows it takes on the anvil to make the item.
	 */
	public static int getAnvilHits(int level){
		return (int)(Math.floor(getMetalId(level)));
	}
	
	/**
	 * Gets how much experience something should give when it is smelted into a bar.
	 * @param exp Base exp.
	 * @return The exp/2
	 */
	public static double getSmeltingExp(double exp){
		return exp / 2D;
	}
	
	/**
	 * Gets how much experience something should give when making arrows.
	 * @param exp Base exp.
	 * @return The exp/5
	 */
	public static double getArrowExp(double exp){
		return exp / 5D;
	}
	
	/**
	 * Gets how long a log burns, in ticks.
	 * @param level The required level to chop the lumber.
	 * @return The burn time in ticks, scaled by the log burn modifier.
	 */
	public static int getBurnTime(int level){
		double id = getLumberId(level);
		return (int)(id * 60D * 20D * Config.logBurnModifier);
	}
	
	/**
	 * Gets a value based on level after chopping lumber
	 * @param level The required level to chop the lumber.
	 * @return The value based on level.
	 */
	public static double getLumberId(int level){
		return ((double)level / 15D) + 1D;
	}
	
	/**
	 * Gets a value based on level to craft leather. Used for size of leather and speed of crafting.
	 * @param level The level required to craft.
	 * @return The value based on level.
	 */
	public static double getLeatherId(int level){
		return ((double)level / 12D) + 1D;
	}
	
	/**
	 * Gets the exp given when lighting a fire that burns one item. This is also the exp for lighting the log itself.
	 * Based only on exp.
	 * @param exp The base exp.
	 * @return The base exp * 1.4
	 */
	public static double getFiremakingExp(double exp){
		return exp * 1.4D;
	}
	
	/**
	 * Gets the level required to use a shortbow.
	 * @param level The level required to use an item.
	 * @return The level required to use the shortbow.
	 */
	public static int getShortbowLevel(int level){
		return level;
	}
	
	/**
	 * Gets the level required to use a longbow
	 * @param level The level required to use an item. 
	 * @return The level required to use the longbow
	 */
	public static int getLongbowLevel(int level){
		return level + 5;
	}
	
	/**
	 * Gets the level required to use a staff
	 * @param level The level required to use an item. 
	 * @return The level required to use the staff
	 */
	public static int getStaffLevel(int level){
		return level + 10;
	}
	
	/**
	 * Gets the exp given from crafting a shortbow
	 * @param exp The base item exp
	 * @return The exp given from crafting a shortbow
	 */
	public static double getShortbowExp(double exp){
		return (exp / 2D + ((exp / 25D) - 1) * 10);
	}
	
	/**
	 * Gets the exp given from crafting a longbow
	 * @param exp The base item exp
	 * @return The exp given from crafting a longbow
	 */
	public static double getLongbowExp(double exp){
		return (exp + ((exp / 25D) - 1) * 10);
	}
	
	/**
	 * Gets the exp given from crafting a staff
	 * @param exp The base item exp
	 * @return The exp given from crafting a staff
	 */
	public static double getStaffExp(double exp){
		return (exp + ((exp / 20D) - 1) * 10);
	}
	
	/**
	 * Gets the exp given from crafting compost.
	 * @param exp
	 * @return The exp given from crafting compost.
	 */
	public static double getCompostExp(double exp){
		return getShortbowExp(exp) * 2D / 3D;
	}
	
	/**
	 * Gets a value based on level to craft gemstone. Used for exp for jewlery and type of jewlery to craft.
	 * @param level The level required to craft.
	 * @return The value based on level.
	 */
	public static double getGemId(int level){
		return (Math.sqrt(9 + 4 * level) - 1) / 2D;
	}
	
	/**
	 * Gets the exp given from crafting a ring.
	 * @param exp
	 * @return The exp*1.05
	 */
	public static double getRingExp(double exp){
		return exp * 1.05D;
	}
	
	/**
	 * Gets the level required to craft a ring.
	 * @param level
	 * @return The level + 5
	 */
	public static int getRingLevel(int level){
		return level + 5;
	}
	
	/**
	 * Gets the exp given from crafting a necklace.
	 * @param exp
	 * @return The exp*1.1
	 */
	public static double getNecklaceExp(double exp){
		return exp * 1.1D;
	}
	
	/**
	 * Gets the level required to craft a necklace.
	 * @param level
	 * @return The level + 10
	 */
	public static int getNecklaceLevel(int level){
		return level + 10;
	}
	
	/**
	 * Gets the exp given from crafting a bracelet.
	 * @param exp
	 * @return The exp*1.15
	 */
	public static double getBraceletExp(double exp){
		return exp * 1.15D;
	}
	
	/**
	 * Gets the level required to craft a bracelet.
	 * @param level
	 * @return The level + 15
	 */
	public static int getBraceletLevel(int level){
		return level + 15;
	}
	
	/**
	 * Gets the exp given from crafting an amulet.
	 * @param exp
	 * @return The exp*1.2
	 */
	public static double getAmuletExp(double exp){
		return exp * 1.2D;
	}

	/**
	 * Gets the level required to craft a amulet.
	 * @param level
	 * @return The level + 20
	 */
	public static int getAmuletLevel(int level){
		return level + 20;
	}
	
	/**
	 * Gets the value based on level required to plant fruit.
	 * @param level The level required to plant fruit.
	 * @return A value based on the level required to plant fruit.
	 */
	public static double getFruitId(int level){
		return ((double)level+5D) / 15D + 1D;
	}

	/**
	 * Gets the value based on level required to plant bush.
	 * @param level The level required to plant bush.
	 * @return A value based on the level required to plant bush.
	 */
	public static double getBushId(int level){
		return (level / 10) + 1;
	}

	/**
	 * Gets the value based on level required to plant crop.
	 * @param level The level required to plant crop.
	 * @return A value based on the level required to plant crop.
	 */
	public static double getCropId(int level){
		return (level / 5) + 1;
	}
	
	/**
	 * Gets the value based on level required to plant herb.
	 * @param level The level required to plant herb.
	 * @return A value based on the level required to plant herb.
	 */
	public static double getHerbId(int level){
		return ((double)level / 8D) + 1D;
	}
	
	/**
	 * Gets the exp when cleaning herbs.
	 * @param exp
	 * @return The exp/2
	 */
	public static double getCleaningExp(double exp){
		return exp / 2D;
	}
	
	/**
	 * Gets the exp when harvesting herbs.
	 * @param exp
	 * @return The exp * 5
	 */
	public static double getHerbExp(double exp){
		return exp * 5D;
	}
	
	/**
	 * Gets the exp when harvesting a bush or vine.
	 * @param exp
	 * @return The exp * exp/2
	 */
	public static double getBushExp(double exp){
		return exp * exp / 2D;
	}
	
	/**
	 * Gets the exp when harvesting a tree.
	 * @param exp
	 * @return The exp * exp * 0.8
	 */
	public static double getTreeExp(double exp){
		return exp * exp * 0.8D;
	}
	
	/**
	 * Gets the exp when harvesting fruit.
	 * @param exp
	 * @return The exp * 100
	 */
	public static double getFruitExp(double exp){
		return exp * 100D;
	}
	
	/**
	 * Gets the exp when harvesting a crop.
	 * @param exp
	 * @return The exp * 7.5
	 */
	public static double getCropExp(double exp){
		return exp * 7.5D;
	}
	
	/**
	 * Gets the exp when harvesting.
	 * @param exp
	 * @return The exp * 0.375
	 */
	public static double getHarvestExp(double exp){
		return exp * 0.375D;
	}
	
	/**
	 * Gets the exp when creating a potion.
	 * @param exp
	 * @return The exp * 2
	 */
	public static double getPotionExp(double exp){
		return exp * 2D;
	}
	
	/**
	 * Gets the exp when juicing a fruit.
	 * @param exp
	 * @return The exp/8
	 */
	public static double getJuiceExp(double exp){
		return exp / 8D;
	}
	
	// Every arrow has the same strength regardless of metadata.
	public static int getArrowStrength(int arrowMetadata){
		return 1;
	}
}
