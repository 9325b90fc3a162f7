/*
 * Defines the fixed set of skills and a registry of them. Each public constant's constructor
 * appends itself to SKILLS, so declaration order sets each skill's index, its place in getSkills
 * and its order in compareTo. Every skill also owns a SkillGuide, which keeps entries per
 * category, sorted by level as they are added. makeFirework is a standalone helper that builds a
 * rocket item stack from NBT tags.
 */
package io.gallemex.RSMC.skill;

import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.util.Colors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;

public class SkillBase implements Comparable<SkillBase> {

	/**
	 * Highest level a skill can reach. Odd, so that Skill.getHalfEffectiveLevel rounds it up to the
	 * next even number; the highest content in the libraries needs level 120.
	 */
	public static final int MAX_LEVEL = 121;

	/**
	 * Must be declared before the skill constants. Static fields initialise in source order, and
	 * each constructor puts into this map, which would still be null if it were declared later.
	 * The LinkedHashMap keeps declaration order for getSkills.
	 */
	private static final Map<String, SkillBase> SKILLS = new LinkedHashMap<String, SkillBase>();

	// The skill grid of GuiSkills is 3 columns by 10 rows. Cells [0][9] and [2][9] hold the totals.
	public static final SkillBase attack = new SkillBase("attack", "Attack", Colors.PRIMARY_ATTACK, Colors.SECONDARY_ATTACK, 0, 0);
	public static final SkillBase strength = new SkillBase("strength", "Strength", Colors.PRIMARY_STRENGTH, Colors.SECONDARY_STRENGTH, 0, 1);
	public static final SkillBase defence = new SkillBase("defence", "Defence", Colors.PRIMARY_DEFENCE, Colors.SECONDARY_DEFENCE, 0, 2);
	public static final SkillBase ranged = new SkillBase("ranged", "Ranged", Colors.PRIMARY_RANGED, Colors.SECONDARY_RANGED, 1, 0);
	public static final SkillBase sight = new SkillBase("sight", "Sight", Colors.PRIMARY_SIGHT, Colors.SECONDARY_SIGHT, 1, 1);
	public static final SkillBase evasion = new SkillBase("evasion", "Evasion", Colors.PRIMARY_EVASION, Colors.SECONDARY_EVASION, 1, 2);
	public static final SkillBase magic = new SkillBase("magic", "Magic", Colors.PRIMARY_MAGIC, Colors.SECONDARY_MAGIC, 2, 0);
	public static final SkillBase will = new SkillBase("will", "Will", Colors.PRIMARY_WILL, Colors.SECONDARY_WILL, 2, 1);
	public static final SkillBase warding = new SkillBase("warding", "Warding", Colors.PRIMARY_WARDING, Colors.SECONDARY_WARDING, 2, 2);
	/**
	 * Constitution passes a starting level of 10, and every other skill takes the default of 1
	 * from the shorter constructor.
	 */
	public static final SkillBase constitution = new SkillBase("constitution", "Constitution", Colors.PRIMARY_CONSTITUTION, Colors.SECONDARY_CONSTITUTION, 0, 3, 10);
	public static final SkillBase prayer = new SkillBase("prayer", "Prayer", Colors.PRIMARY_PRAYER, Colors.SECONDARY_PRAYER, 1, 3);
	public static final SkillBase summoning = new SkillBase("summoning", "Summoning", Colors.PRIMARY_SUMMONING, Colors.SECONDARY_SUMMONING, 2, 3);

	public static final SkillBase mining = new SkillBase("mining", "Mining", Colors.PRIMARY_MINING, Colors.SECONDARY_MINING, 0, 4);
	public static final SkillBase smithing = new SkillBase("smithing", "Smithing", Colors.PRIMARY_SMITHING, Colors.SECONDARY_SMITHING, 1, 4);
	public static final SkillBase hunter = new SkillBase("hunter", "Hunter", Colors.PRIMARY_HUNTER, Colors.SECONDARY_HUNTER, 2, 4);
	public static final SkillBase crafting = new SkillBase("crafting", "Crafting", Colors.PRIMARY_CRAFTING, Colors.SECONDARY_CRAFTING, 0, 5);
	public static final SkillBase slayer = new SkillBase("slayer", "Slayer", Colors.PRIMARY_SLAYER, Colors.SECONDARY_SLAYER, 1, 5);
	public static final SkillBase woodcutting = new SkillBase("woodcutting", "Woodcutting", Colors.PRIMARY_WOODCUTTING, Colors.SECONDARY_WOODCUTTING, 2, 5);
	public static final SkillBase firemaking = new SkillBase("firemaking", "Firemaking", Colors.PRIMARY_FIREMAKING, Colors.SECONDARY_FIREMAKING, 0, 6);
	public static final SkillBase fletching = new SkillBase("fletching", "Fletching", Colors.PRIMARY_FLETCHING, Colors.SECONDARY_FLETCHING, 1, 6);
	public static final SkillBase construction = new SkillBase("construction", "Construction", Colors.PRIMARY_CONSTRUCTION, Colors.SECONDARY_CONSTRUCTION, 2, 6);
	public static final SkillBase thieving = new SkillBase("thieving", "Thieving", Colors.PRIMARY_THIEVING, Colors.SECONDARY_THIEVING, 0, 7);
	public static final SkillBase farming = new SkillBase("farming", "Farming", Colors.PRIMARY_FARMING, Colors.SECONDARY_FARMING, 1, 7);
	public static final SkillBase herblore = new SkillBase("herblore", "Herblore", Colors.PRIMARY_HERBLORE, Colors.SECONDARY_HERBLORE, 2, 7);
	public static final SkillBase fishing = new SkillBase("fishing", "Fishing", Colors.PRIMARY_FISHING, Colors.SECONDARY_FISHING, 0, 8);
	public static final SkillBase cooking = new SkillBase("cooking", "Cooking", Colors.PRIMARY_COOKING, Colors.SECONDARY_COOKING, 1, 8);
	public static final SkillBase runecrafting = new SkillBase("runecrafting", "Runecrafting", Colors.PRIMARY_RUNECRAFTING, Colors.SECONDARY_RUNECRAFTING, 2, 8);
	/**
	 * Agility alone takes row 9, in the centre column between the two total cells.
	 */
	public static final SkillBase agility = new SkillBase("agility", "Agility", Colors.PRIMARY_AGILITY, Colors.SECONDARY_AGILITY, 1, 9);

	private final String name;
	private final String displayName;
	private final int primaryColor;
	private final int secondaryColor;
	private final int coordX;
	private final int coordY;
	private final int startingLevel;
	private final SkillBase legacySkill;
	/**
	 * Position in creation order, from 0 for attack up to 27 for agility; compareTo sorts by it.
	 */
	private final int index;
	/**
	 * Built from the skill name, so renaming a skill changes the texture file it loads.
	 */
	private final ResourceLocation skillIcon;
	private final SkillGuide skillGuide = new SkillGuide();

	private SkillBase(String name, String displayName, int primaryColor, int secondaryColor, int coordX, int coordY) {
		this(name, displayName, primaryColor, secondaryColor, coordX, coordY, 1);
	}

	private SkillBase(String name, String displayName, int primaryColor, int secondaryColor, int coordX, int coordY, int startingLevel) {
		this(name, displayName, primaryColor, secondaryColor, coordX, coordY, startingLevel, null);
	}

	private SkillBase(String name, String displayName, int primaryColor, int secondaryColor, int coordX, int coordY, int startingLevel, SkillBase legacySkill) {
		this.name = name;
		this.displayName = displayName;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
		this.coordX = coordX;
		this.coordY = coordY;
		this.startingLevel = startingLevel;
		this.legacySkill = legacySkill;
		// Read before the put, so the first skill gets 0. A second skill with an existing name
		// would replace the old map entry but still take a new index.
		this.index = SKILLS.size();
		this.skillIcon = new ResourceLocation("rsmc", "textures/gui/skillIcons/" + name + ".png");
		SKILLS.put(name, this);
	}

	public static Collection<SkillBase> getSkills() {
		// A read-only view of the map, not a copy, in creation order.
		return Collections.unmodifiableCollection(SKILLS.values());
	}

	public static SkillBase getSkillByName(String name) {
		return SKILLS.get(name);
	}

	/**
	 * The highest total level, reached when every skill is at MAX_LEVEL.
	 */
	public static int getMaxTotal() {
		// With the 28 skills created in this class, 28 × 121 = 3388.
		return SKILLS.size() * MAX_LEVEL;
	}

	/**
	 * Builds a firework rocket with a single explosion.
	 *
	 * @param flicker 1 for the twinkle effect
	 * @param trail 1 for the trail effect
	 * @param type the explosion shape (0 small ball, 1 large ball, 2 star, 3 creeper, 4 burst)
	 * @param flight the flight duration
	 * @param colors the explosion colours as RGB values
	 */
	public static ItemStack makeFirework(byte flicker, byte trail, byte type, byte flight, int[] colors) {
		// One explosion: the three flags as bytes and the colours as an int array.
		NBTTagCompound explosion = new NBTTagCompound();
		explosion.func_74774_a("Flicker", flicker);
		explosion.func_74774_a("Trail", trail);
		explosion.func_74774_a("Type", type);
		explosion.func_74783_a("Colors", colors);

		NBTTagList explosions = new NBTTagList();
		explosions.func_74742_a(explosion);

		// The Fireworks compound holds the list of explosions, here with a single entry, and the
		// flight byte.
		NBTTagCompound fireworks = new NBTTagCompound();
		fireworks.func_74782_a("Explosions", explosions);
		fireworks.func_74774_a("Flight", flight);

		// The item's root tag nests everything under the Fireworks key.
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74782_a("Fireworks", fireworks);

		ItemStack rocket = new ItemStack(Items.field_151152_bP);
		rocket.func_77982_d(tag);
		return rocket;
	}

	/**
	 * The id of the skill: NBT key, packet and command name and icon file name.
	 */
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public ResourceLocation getSkillIcon() {
		return skillIcon;
	}

	public int getPrimaryColor() {
		return primaryColor;
	}

	public int getSecondaryColor() {
		return secondaryColor;
	}

	public int getCoordX() {
		return coordX;
	}

	public int getCoordY() {
		return coordY;
	}

	public int getStartingLevel() {
		return startingLevel;
	}

	/**
	 * Whether saved data may still hold this skill under the name of an older skill.
	 */
	public boolean hasLegacySkill() {
		return legacySkill != null;
	}

	public SkillBase getLegacySkill() {
		return legacySkill;
	}

	public SkillGuide getSkillGuide() {
		return skillGuide;
	}

	@Override
	public int compareTo(SkillBase o) {
		// Orders skills by creation order, so sorted collections of skills list them as declared.
		return Integer.compare(index, o.index);
	}

	/**
	 * The guide entries of one skill, grouped by category in the order the categories were first used.
	 * Within a category each entry goes before the first entry it compares lower than, so entries are
	 * ordered by level and equal ones keep the order they were added in.
	 */
	public static class SkillGuide {
		private static final String DEFAULT_CATEGORY = "Basic";

		/**
		 * Maps each category name to its sorted entries; the LinkedHashMap keeps categories in
		 * first-use order.
		 */
		private final Map<String, List<Guide>> guides = new LinkedHashMap<String, List<Guide>>();

		public void addGuideObject(Guide guide) {
			// Entries added without a category go under Basic.
			addGuideObject(DEFAULT_CATEGORY, guide);
		}

		public void addGuideObject(String category, Guide guide) {
			List<Guide> list = guides.get(category);
			// A category is created with its first entry, which appends it to the end of the
			// category order.
			if (list == null) {
				list = new ArrayList<Guide>();
				guides.put(category, list);
			}
			int index = 0;
			// Steps past every entry that is lower or equal, so a new entry lands after others of
			// its level. For example, with levels 1, 5, 5 and 10 and a new 5, the loop passes 1, 5
			// and 5, stops at 10 and inserts at index 3. Each add scans the list from the start.
			while (index < list.size() && guide.compareTo(list.get(index)) >= 0) {
				index++;
			}
			list.add(index, guide);
		}

		public void clearGuides(String category) {
			// Drops the whole category; adding to it again afterwards puts it back at the end of
			// the category order.
			guides.remove(category);
		}

		public Collection<String> getCategories() {
			// A live key view of the map, not a copy.
			return guides.keySet();
		}

		public List<Guide> getGuideObjectsFromCategory(String category) {
			// Null for a category that has no entries. The returned list is the stored one, so
			// changing it changes the guide.
			return guides.get(category);
		}
	}
}
