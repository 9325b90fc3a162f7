/*
 * Builds the mod's startup data: guide pages for every skill, hunter trap entries, default mob
 * combat levels, thieving and slayer handlers, construction blocks, villager ids, shops and chest
 * loot replacements. Most guide entries come from loops over MaterialRegistry entries and the
 * ItemLibrary and BlockLibrary name maps. Levels and experience for those entries are derived
 * through LevelHelper, and each entry is added under a category of a SkillBase's guide. The public
 * load methods are separate static entry points that share only these global registries.
 * loadGuides reads ConstructionRegistry, so its construction pages only list blocks that
 * loadSkills registered before it runs. loadOverrides changes loot tables in place according to
 * ReplacementRegistry.
 */
package io.gallemex.RSMC.init;

import com.teltavel.guffcore.main.GuffCoreItems;

import cpw.mods.fml.common.registry.VillagerRegistry;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.item.EnumFishing;
import io.gallemex.RSMC.item.ItemFish;
import io.gallemex.RSMC.item.ItemLiquid;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.mobs.MobSkillLoader;
import io.gallemex.RSMC.mobs.MobSkillRegistry;
import io.gallemex.RSMC.pattern.Pattern;
import io.gallemex.RSMC.registry.PatternRegistry;
import io.gallemex.RSMC.registry.ReplacementRegistry;
import io.gallemex.RSMC.registry.herblore.PotionIngredient;
import io.gallemex.RSMC.registry.herblore.PotionMixin;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.ConstructionRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.BasicGuide;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.skill.guide.IconGuide;
import io.gallemex.RSMC.skill.guide.NamedItemGuide;
import io.gallemex.RSMC.skill.guide.PlantedItemGuide;
import io.gallemex.RSMC.skill.guide.TitledBasicGuide;
import io.gallemex.RSMC.skill.herblore.PotionEffect;
import io.gallemex.RSMC.skill.hunter.HunterData;
import io.gallemex.RSMC.skill.hunter.HunterRegistry;
import io.gallemex.RSMC.skill.hunter.HunterTrapType;
import io.gallemex.RSMC.skill.shops.ShopHandlerChef;
import io.gallemex.RSMC.skill.shops.ShopHandlerFish;
import io.gallemex.RSMC.skill.shops.ShopHandlerGeneralStore;
import io.gallemex.RSMC.skill.shops.ShopHandlerLibrarian;
import io.gallemex.RSMC.skill.shops.ShopHandlerMagic;
import io.gallemex.RSMC.skill.shops.ShopHandlerMasterFarmer;
import io.gallemex.RSMC.skill.shops.ShopHandlerSmithing;
import io.gallemex.RSMC.skill.shops.ShopHandlerWeapons;
import io.gallemex.RSMC.skill.shops.ShopRegistry;
import io.gallemex.RSMC.skill.slayer.SlayerDataCaveSpider;
import io.gallemex.RSMC.skill.slayer.SlayerDataChicken;
import io.gallemex.RSMC.skill.slayer.SlayerDataCow;
import io.gallemex.RSMC.skill.slayer.SlayerDataCreeper;
import io.gallemex.RSMC.skill.slayer.SlayerDataEnderman;
import io.gallemex.RSMC.skill.slayer.SlayerDataGhast;
import io.gallemex.RSMC.skill.slayer.SlayerDataGolem;
import io.gallemex.RSMC.skill.slayer.SlayerDataPig;
import io.gallemex.RSMC.skill.slayer.SlayerDataPigman;
import io.gallemex.RSMC.skill.slayer.SlayerDataSlime;
import io.gallemex.RSMC.skill.slayer.SlayerDataSpider;
import io.gallemex.RSMC.skill.slayer.SlayerDataZombies;
import io.gallemex.RSMC.skill.slayer.SlayerRegistry;
import io.gallemex.RSMC.skill.thieving.ThievingEnderman;
import io.gallemex.RSMC.skill.thieving.ThievingPlayer;
import io.gallemex.RSMC.skill.thieving.ThievingRegistry;
import io.gallemex.RSMC.skill.thieving.ThievingVillager;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.util.LevelHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.ChestGenHooks;
import net.minecraftforge.common.ForgeHooks;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

/**
 * Holds only static methods and keeps no state of its own; every result lands in the global
 * registries and skill guides it calls into.
 */
public class PreInit {

	/**
	 * Adds a guide with a skill icon, and a few lore lines
	 */
	private static void addOverview(SkillBase skill, String... strings) {
		// The skill's display name becomes the entry title and the skill itself is passed as the
		// icon source. Each vararg string is one line, so three strings give a three-line entry.
		skill.getSkillGuide().addGuideObject(new IconGuide(skill.getDisplayName(), skill, strings));
	}

	/**
	 * Fills every skill guide in one pass. Two sections depend on order: the metal loop collects
	 * the pickaxes that the ore loop later scans, and the construction loop lists only what
	 * ConstructionRegistry already holds. Entries are added either through the one-argument
	 * addGuideObject or under a named category string. Within a category they follow the iteration
	 * order of the map or registry they come from.
	 */
	public static void loadGuides() {

		//Combat Skill Overviews --------------------------------------------------------------------

		addOverview(SkillBase.attack, "Attack determines which", "melee weapons you may use", "and accuracy with them");
		addOverview(SkillBase.ranged, "Ranged determines which", "ranged weapons you may use", "and accuracy with them");
		addOverview(SkillBase.magic, "Magic determines which spells", "and weapons you may use", "and accuracy with them");

		addOverview(SkillBase.strength, "Strength allows you to hit", "harder with melee attacks");
		addOverview(SkillBase.sight, "Sight allows you to hit", "harder with ranged attacks");
		addOverview(SkillBase.will, "Will allows you to hit", "harder with magic attacks");

		addOverview(SkillBase.defence, "Defence determines what melee", "armor you may wear and decreases", "your chance of taking ranged damage");
		addOverview(SkillBase.evasion, "Evasion determines what ranged", "armor you may wear and decreases", "your chance of taking magic damage");
		addOverview(SkillBase.warding, "Warding determines what magic", "armor you may wear and decreases", "your chance of taking melee damage");
		addOverview(SkillBase.constitution, "Constitution determines how", "much health you have");

		addOverview(SkillBase.prayer, "Prayer determines which", "prayers you can use to", "assist you in combat");
		// Summoning gets a single placeholder line in place of a description.
		addOverview(SkillBase.summoning, "Coming soon!");

		//Gathering Skill Overviews -----------------------------------------------------------------

		addOverview(SkillBase.mining, "Mining determines which", "rocks you can mine and", "how fast you mine them");
		addOverview(SkillBase.smithing, "Smithing determines which", "metal items you can craft");
		addOverview(SkillBase.hunter, "Hunter determines which wild", "animals you are able to trap");

		addOverview(SkillBase.crafting, "Crafting determines what", "items you may craft");
		addOverview(SkillBase.slayer, "Slayer determines which", "creatures you can harm");
		addOverview(SkillBase.woodcutting, "Woodcutting determines which", "trees you can cut and how", "fast they can be cut");
		addOverview(SkillBase.firemaking, "Firemaking determines what", "logs you may burn");
		addOverview(SkillBase.fletching, "Fletching determines what items", "you may make from lumber");
		addOverview(SkillBase.construction, "Construction determines which", "blocks you can build with");
		addOverview(SkillBase.thieving, "Thieving determines which", "items you can steal and", "how many can be stolen");
		addOverview(SkillBase.farming, "Farming affects your ability to grow", "valuable produce from seeds");
		addOverview(SkillBase.herblore, "Herblore determines which", "herbs and liquids you", "use to brew potions");
		addOverview(SkillBase.fishing, "Fishing determines what fish", "you may catch and how", "quickly you catch them.", "Different fish are found in different biomes");

		addOverview(SkillBase.cooking, "Cooking determines what food", "you can cook and decreases", "the chance to burn it");
		addOverview(SkillBase.runecrafting, "Runecrafting determines which", "runes you can craft and", "how many can be crafted");

		addOverview(SkillBase.agility, "Agility determines how well you move", "and how quickly stamina regenerates");

		// Multiple Skills -----------------------------------------------------------------------

		IconGuide combatModeGuide = new IconGuide("Combat Modes", SkillBase.attack, "Different combat modes control your", "attack style. Combat modes can be", "switched from the Equipment " + "screen");
		SkillBase.attack.getSkillGuide().addGuideObject(combatModeGuide);
		SkillBase.strength.getSkillGuide().addGuideObject(combatModeGuide);
		SkillBase.defence.getSkillGuide().addGuideObject(combatModeGuide);

		// Agility guides --------------------------------------------------------------------------

		IconGuide sprint = new IconGuide("Sprinting", SkillBase.agility, "Sprinting allows you to run faster",  "Gain more experience for longer sprints", "More weight decreases stamina faster");
		IconGuide jump = new IconGuide("Jumping", SkillBase.agility, "Gain more experience for further jumps", "Gain more experience for jumping up");
		// Unlike the two entries above, Climbing uses a block ItemStack as its icon instead of the
		// agility skill.
		IconGuide climb = new IconGuide("Climbing", new ItemStack(Blocks.field_150468_ap), "Climbing allows movement on ladders and vines", "Gain more experience for climbing up", "Gain less experience for climb down or horizontally");

		// The three movement entries share the "Movement" category and are added in this order.
		SkillBase.agility.getSkillGuide().addGuideObject("Movement", sprint);
		SkillBase.agility.getSkillGuide().addGuideObject("Movement", jump);
		SkillBase.agility.getSkillGuide().addGuideObject("Movement", climb);

		// The two ability entries go under "Abilities". The level-30 requirement exists only as
		// text here; nothing in this method enforces it.
		IconGuide superJump = new IconGuide("Superjump", SkillBase.agility, "Hold the primary ability key", "to increase jump height");
		IconGuide autoStep = new IconGuide("Autostep", SkillBase.agility, "Toggle the secondary ability", "key to step higher", "Requires level 30");

		SkillBase.agility.getSkillGuide().addGuideObject("Abilities", superJump);
		SkillBase.agility.getSkillGuide().addGuideObject("Abilities", autoStep);

		// Herblore guides ----------------------------------------------------------------------

		//potion creation--
		PotionMixin liquid = ItemData.Herblore.Liquids.getBest();
		// The best liquid and herb, together with an ingredient carrying the plant-cure effect,
		// produce a real potion stack. That stack serves only as the icon of the "Diseased Plants"
		// entry below.
		PotionMixin herb = ItemData.Herblore.Herbs.getBest();
		List<ItemStack> ingredients = ItemData.Herblore.Ingredients.get(PotionEffect.potionEffectPlantCure);

		PotionIngredient ingredient;
		// A null or empty list means no item is registered for the plant-cure effect. In that case
		// a placeholder ingredient with potionEffectGrowPlant and COLOR_ONION is built instead.
		// Otherwise the first registered stack is mapped back to its PotionIngredient.
		if (ingredients == null || ingredients.isEmpty()) {
			//not really accurate, but it's basically used for a layout
			ingredient = new PotionIngredient(0, 0.0, Colors.COLOR_ONION, PotionEffect.potionEffectGrowPlant);
		} else {
			ingredient = ItemData.Herblore.Ingredients.get(ingredients.get(0));
		}
		// Liquid, herb and ingredient must all be non-null by this point, since they go straight
		// into makePotion.
		ItemStack plantCure = ItemPotion.makePotion(liquid, herb, ingredient, 4);

		IconGuide planting = new IconGuide("Planting", SkillBase.farming, "Plant plots must be maintained at", "all times, or they will die");
		IconGuide disease = new IconGuide("Diseased Plants", plantCure, "Plants may become diseased while growing.", "Sneak & use plant cure on them", "to reverse the disease.");
		SkillBase.farming.getSkillGuide().addGuideObject(planting);
		SkillBase.farming.getSkillGuide().addGuideObject(disease);

		// itemLiquid.getItem picks liquids by index. The potionmaking entry shows index 1 and the
		// vial-filling entry below shows index 0.
		IconGuide herblore = new IconGuide("Potionmaking", ItemLibrary.itemLiquid.getItem(1), "Place and fill a crucible with ingredients.",
				"Light a fire under the crucible to boil");
		IconGuide crucible = new IconGuide("Potion Crucible", new ItemStack(BlockLibrary.blockPotionCrucible), "Crucible recipe can be found under", "the 'Crafting' Skill Guide");
		IconGuide vialFill = new IconGuide("Filling Vials", ItemLibrary.itemLiquid.getItem(0), "Use an empty vial on a", "water source to fill it");
		SkillBase.herblore.getSkillGuide().addGuideObject(herblore);
		SkillBase.herblore.getSkillGuide().addGuideObject(crucible);
		SkillBase.herblore.getSkillGuide().addGuideObject(vialFill);

		//crafting tables
		IconGuide chisel = new IconGuide("Chisel", new ItemStack(ItemLibrary.itemChisel), "Majority of items are", "crafted using a chisel.", 
				"Right click a chisel to open", "it's crafting interface.");
		// The hammer icon is the same stone hammer stack that is listed later as the "Stone" entry
		// under the smithing "Hammers" category.
		IconGuide hammerGuide = new IconGuide("Hammer", ItemLibrary.getMetalItemStack("stone", "hammer"), "Right click a hammer to open", "it's crafting interface.");
		SkillBase.crafting.getSkillGuide().addGuideObject(chisel);
		SkillBase.crafting.getSkillGuide().addGuideObject(hammerGuide);

		// prayer guides --------------------------------------------------------------------------

		SkillBase.prayer.getSkillGuide().addGuideObject("Prayers", new IconGuide("Coming Soon!", SkillBase.prayer, "Prayers are not currently available"));
		// The leading number of NamedItemGuide is the same level argument that tool entries pass
		// further down. The prayer book and spellbook sit at 0, and the rune pouch at 10.
		SkillBase.prayer.getSkillGuide().addGuideObject("Equipment", new NamedItemGuide(0, new ItemStack(ItemLibrary.itemPrayerBook), "Use this to toggle prayers"));

		// magic guides ----------------------------------------------------------------------------

		SkillBase.magic.getSkillGuide().addGuideObject("Equipment", new NamedItemGuide(10, new ItemStack(ItemLibrary.itemPouchRune), "Put in the last inventory\n" + "slot. Holds extra runes"));
		SkillBase.magic.getSkillGuide().addGuideObject("Equipment", new NamedItemGuide(0, new ItemStack(ItemLibrary.itemSpellbook), "Use this to bind spells to staves"));

		// smithing guides ----------------------------------------------------------------------------

		IconGuide smelterGuide = new IconGuide("Smelter", new ItemStack(BlockLibrary.blockSmelter), "Used to refine ores into bars.", "Find the recipe in the " + EnumChatFormatting.WHITE + "Crafting"
				+ EnumChatFormatting.RESET + " 'Utility' skill guide");

		IconGuide anvilGuide = new IconGuide("Anvil", new ItemStack(BlockLibrary.blockAnvil), "Used to shape malleable metal bars.", "Find the recipe in the " + EnumChatFormatting.WHITE + "Crafting"
				+ EnumChatFormatting.RESET + " 'Utility' skill guide");
		SkillBase.smithing.getSkillGuide().addGuideObject(smelterGuide);
		SkillBase.smithing.getSkillGuide().addGuideObject(anvilGuide);

		// fletching ---------------------------------------------------------------------------------

		IconGuide fletchingGuide = new IconGuide("How To Fletch", new ItemStack(ItemLibrary.itemKnife), "To fletch an item, find the recipe.",
				"Then, build the item in the world.", "Lastly, right click with a knife.");
		SkillBase.fletching.getSkillGuide().addGuideObject(fletchingGuide);

		// farming ---------------------------------------------------------------------------------

		IconGuide farmingGuide = new IconGuide("How To Farm", new ItemStack(BlockLibrary.blockCompost), "Find the plot layout for that plant.", "Build the plot in the world", "leaving a hole in the middle.",
				"Drop the seed in the hole.", "Place a compost in the hole.");
		SkillBase.farming.getSkillGuide().addGuideObject(farmingGuide);

		// prayer ---------------------------------------------------------------------------------
		IconGuide prayerGuide = new IconGuide("Burying Bones", new ItemStack(ItemLibrary.itemBones), "Dig a hole in the middle of", "a 3x3 square of dirt/grass/sand.", "Drop bones in the hole.",
				"Place a dirt/grass/sand block in the hole.");

		SkillBase.prayer.getSkillGuide().addGuideObject(prayerGuide);

		// Adds one "Sacrifices" entry per bone name, in the key order of nameStackMap. The exp is
		// read from nameExpMap under the same key and unboxed into a double, so every bone name
		// needs an exp value there. Because it is a double, 4.5 prints as "4.5" and 5 prints as
		// "5.0".
		for (String bones : ItemLibrary.itemBones.nameStackMap.keySet()) {
			double exp = ItemLibrary.itemBones.nameExpMap.get(bones);
			ItemStack stack = ItemLibrary.itemBones.getItem(bones);
			String expMsg = "Grants " + EnumChatFormatting.WHITE + exp + EnumChatFormatting.RESET + " experience";
			// Underscores are removed, not turned into spaces, before capitalizing: "big_bones"
			// becomes "bigbones" and then "Bigbones". Bone entries carry level 0.
			Guide object = new BasicGuide(WordUtils.capitalize(bones.replace("_", "")), 0, stack, new String[] { "Dig a hole in soft", "ground, drop these in", "and cover them with ground", expMsg });
			SkillBase.prayer.getSkillGuide().addGuideObject("Sacrifices", object);
		}

		for (String ashes : ItemLibrary.itemAshes.nameStackMap.keySet()) {
			double exp = ItemLibrary.itemAshes.nameExpMap.get(ashes);
			ItemStack stack = ItemLibrary.itemAshes.getItem(ashes);
			String expMsg = "Grants " + EnumChatFormatting.WHITE + exp + EnumChatFormatting.RESET + " experience";
			// Ashes follow the same naming and exp pattern as bones. They get a shorter
			// description that only mentions scattering.
			Guide object = new BasicGuide(WordUtils.capitalize(ashes.replace("_", "")), 0, stack, new String[] { "Scatter these in the air", expMsg });
			SkillBase.prayer.getSkillGuide().addGuideObject("Sacrifices", object);
		}

		// ore parts
		SkillBase.smithing.getSkillGuide().addGuideObject("Basic",
				new IconGuide("Scrap Metal", SkillBase.smithing, "To smelt scrap metal requires mass", "equivalent to the metal bar.", "To smelt bronze scrap, 2.2kg",
						"is required. Scrap can be combined", "using a chisel."));
		// hammers
		Guide stoneHammer = new BasicGuide("Stone", 0, ItemLibrary.getMetalItemStack("stone", "hammer"), new String[] { "Able to use stone hammers", "Counts for " + EnumChatFormatting.WHITE + "1"
				+ EnumChatFormatting.RESET + " hit" });
		SkillBase.smithing.getSkillGuide().addGuideObject("Hammers", stoneHammer);

		// Holds the candidate pickaxes: two vanilla items first, then one per METAL material in
		// registry order. The ore loop takes the first pickaxe in this list that can harvest each
		// ore, so this order decides which pickaxe an ore entry names.
		List<ItemStack> pickaxes = new ArrayList<ItemStack>();
		pickaxes.add(new ItemStack(Items.field_151039_o));
		pickaxes.add(new ItemStack(Items.field_151050_s));

		// Each metal feeds six guides. Attack (sword) and Defence (chest) entries use the material
		// level. Mining pickaxe and spade, Woodcutting hatchet and Smithing hammer entries use one
		// level higher. For example, a level-10 metal is wielded at 10, but its pickaxe is listed
		// at 11.
		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String metalName = entry.getName();
			int level = entry.getLevel();
			pickaxes.add(ItemLibrary.getMetalItemStack(metalName, "pickaxe"));

			Guide attack = new BasicGuide(WordUtils.capitalize(metalName), level, ItemLibrary.getMetalItemStack(metalName, "sword"), new String[] { "Able to wield " + metalName + " equipment" });
			// setVerb supplies the action word for the entry, here "wield", and "wear" for the
			// chest entry below.
			attack.setVerb("wield");
			SkillBase.attack.getSkillGuide().addGuideObject("Equipment", attack);

			Guide defence = new BasicGuide(WordUtils.capitalize(metalName), level, ItemLibrary.getMetalItemStack(metalName, "chest"), new String[] { "Able to wear " + metalName + " equipment" });
			defence.setVerb("wear");
			SkillBase.defence.getSkillGuide().addGuideObject("Equipment", defence);

			// The "%s" stays unformatted in the string passed to NamedItemGuide. The same template
			// is reused for spades and hatchets.
			Guide pickaxe = new NamedItemGuide(level + 1, ItemLibrary.getMetalItemStack(metalName, "pickaxe"), "Able to use %ss");
			SkillBase.mining.getSkillGuide().addGuideObject("Pickaxes", pickaxe);
			Guide spade = new NamedItemGuide(level + 1, ItemLibrary.getMetalItemStack(metalName, "spade"), "Able to use %ss");
			SkillBase.mining.getSkillGuide().addGuideObject("Spades", spade);

			Guide hatchet = new NamedItemGuide(level + 1, ItemLibrary.getMetalItemStack(metalName, "hatchet"), "Able to use %ss");
			SkillBase.woodcutting.getSkillGuide().addGuideObject("Hatchets", hatchet);

			// The hit count comes from LevelHelper.getAnvilHits for the material level. The suffix
			// is pluralized only above 1: 1 reads "1 hit" and 3 reads "3 hits".
			int hits = LevelHelper.getAnvilHits(level);
			Guide hammer = new BasicGuide(WordUtils.capitalize(metalName) + " hammer", level + 1, ItemLibrary.getMetalItemStack(metalName, "hammer"), new String[] { "Able to use " + metalName + " hammers",
					"Counts for " + EnumChatFormatting.WHITE + hits + EnumChatFormatting.RESET + " hit" + (hits > 1 ? "s" : "") });
			SkillBase.smithing.getSkillGuide().addGuideObject("Hammers", hammer);

		}

		// ores
		for (Material oreEntry : MaterialRegistry.getEntries(EnumMaterial.ORE)) {
			String name = oreEntry.getName();
			int level = oreEntry.getLevel();
			// The ore stack's func_77960_j value is passed to canToolHarvestBlock as the block
			// metadata argument, so each ore variant of blockOre is tested on its own.
			ItemStack oreBlock = BlockLibrary.blockOre.getBlock(name);
			ItemStack lowestPick = null;
			// The loop stops at the first pickaxe that passes, so later pickaxes in the list are
			// never tested for that ore.
			for (ItemStack pickaxe : pickaxes) {
				boolean canPickHarvest = ForgeHooks.canToolHarvestBlock(BlockLibrary.blockOre, oreBlock.func_77960_j(), pickaxe);
				if (canPickHarvest) {
					lowestPick = pickaxe;
					break;
				}

			}

			String description = "Able to mine %ss";
			// The harvest requirement follows a "\n" in the same description string, after the
			// "%s" line.
			description += "\nHarvest with " + EnumChatFormatting.WHITE + lowestPick.func_82833_r() + EnumChatFormatting.RESET + " or better";

			// Unlike the tool entries above, the ore entry also carries the material's exp as an
			// argument.
			Guide ore = new NamedItemGuide(level, oreBlock, oreEntry.getExp(), description);

			ore.setVerb("mine");
			SkillBase.mining.getSkillGuide().addGuideObject("Ore", ore);
		}

		// lumber
		for (Material logEntry : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
			String name = logEntry.getName();
			int level = logEntry.getLevel();
			double wcXp = logEntry.getExp();
			Guide log = new NamedItemGuide(level, BlockLibrary.blockLog.getBlock(name, 3), wcXp, "Able to chop %ss");

			log.setVerb("chop");
			SkillBase.woodcutting.getSkillGuide().addGuideObject("Logs", log);

			double fmXp = LevelHelper.getFiremakingExp(logEntry.getExp());
			Guide fire = new NamedItemGuide(level, BlockLibrary.blockLog.getBlock(name), fmXp, "Able to burn %ss");
			fire.setVerb("burn");
			SkillBase.firemaking.getSkillGuide().addGuideObject("Logs", fire);

		}

		// construction
		for (ConstructionRegistry.ConstructionData data : ConstructionRegistry.getAllData()) {

			ItemStack stack = data.getStack();
			int level = data.getLevel();
			double exp = data.getExp();

			// getNail returns the lowest-level nail whose smithing level is at least the block's
			// level. If none qualifies, the block is skipped with a console message and gets no
			// entry. For example, a level-50 block gets nothing when the highest nail is at level
			// 40.
			ItemStack nails = getNail(level);

			if (nails == null) {
				System.out.println("Could not find valid nails for " + stack.func_77977_a());
				continue;
			}
			// The hit count and the nail name are both appended after "\n", following the one "%s"
			// placeholder.
			Guide guide = new NamedItemGuide(level, stack, exp, "Able to build with %s" + "\nRequires " + data.getHits() + " hits" + "\nRequires " + nails.func_82833_r() + " or better");
			guide.setVerb("build with");
			SkillBase.construction.getSkillGuide().addGuideObject(data.getCategory(), guide);
		}

		// runecrafting
		for (Material runeEntry : MaterialRegistry.getEntries(EnumMaterial.RUNE)) {
			String name = runeEntry.getName();
			int level = runeEntry.getLevel();
			int mult = LevelHelper.getMultipleLevel(level);

			double rcXp = runeEntry.getExp();
			Guide rune = new NamedItemGuide(level, ItemLibrary.itemRune.getItem(name), rcXp, "Able to craft %ss");
			rune.setVerb("craft");
			SkillBase.runecrafting.getSkillGuide().addGuideObject("Runes", rune);

			// Thresholds run at mult, 2*mult and so on, up to and including SkillBase.MAX_LEVEL.
			// The count is multLevel / mult + 1, so with mult 11, level 11 crafts 2x, 22 crafts 3x
			// and 33 crafts 4x. mult must be positive, because 0 would divide by zero on the count
			// line.
			for (int multLevel = mult; multLevel <= SkillBase.MAX_LEVEL; multLevel += mult) {
				ItemStack multipleStack = ItemLibrary.itemRune.getItem(name).func_77946_l();
				int numMultiple = multLevel / mult + 1;
				// field_77994_a receives numMultiple, the same figure that appears in the verb,
				// for example "craft 3x".
				multipleStack.field_77994_a = numMultiple;
				Guide multiple = new NamedItemGuide(multLevel, multipleStack, "Able to craft more %ss");
				multiple.setVerb("craft " + numMultiple + "x");
				SkillBase.runecrafting.getSkillGuide().addGuideObject("Multiples", multiple);
			}

			ItemStack talisman = ItemLibrary.itemTalisman.getItem(name);
			// The cast applies to the getRuneId result before 1 is added and the sum is multiplied
			// by 4. Rune id 0 needs 4 essence and rune id 2 needs 12.
			int ess = ((int) LevelHelper.getRuneId(level) + 1) * 4;
			// getLog returns the lowest-level log whose lumber level is at least the rune level.
			// If none exists, only the talisman entry is skipped with a console message; the orb
			// entry below is still added.
			ItemStack log = getLog(level);
			if (log == null) {
				System.out.println("Could not find valid log for " + talisman.func_77977_a());
			} else {
				// Talisman exp is derived from the rune's exp through getTalismanExp. The essence
				// count and log name are highlighted inside one multi-line string.
				Guide taliGuide = new NamedItemGuide(level, talisman, LevelHelper.getTalismanExp(rcXp), "Place a log, drop the rune\non top, and light it\n" + "Requires " + EnumChatFormatting.WHITE
						+ ess + EnumChatFormatting.RESET + " Essence\n" + "Requires a " + log.func_82833_r() + " fire or better");
				SkillBase.runecrafting.getSkillGuide().addGuideObject("Talismans", taliGuide);
			}

			ItemStack chargedOrb = ItemLibrary.itemOrb.getItem(name);
			ItemStack cosmicRunes = ItemLibrary.itemRune.getItem("cosmic");
			ItemStack otherRunes = ItemLibrary.itemRune.getItem(name);
			String r = "Use an uncharged orb on a rune altar";

			// Comparing the func_77960_j values of the cosmic stack and this rune's stack detects
			// when this rune is cosmic itself. In that case the text asks for 36 cosmic runes.
			// Otherwise it asks for 4 cosmic plus 32 of this rune, which is also 36 in total.
			String cr = cosmicRunes.func_77960_j() == otherRunes.func_77960_j() ? "Requires 36 " + cosmicRunes.func_82833_r() + "s" : "Requires 4 " + cosmicRunes.func_82833_r() + "s and 32 "
					+ otherRunes.func_82833_r() + "s";

			// The charging level is 20 above the rune level, and exp is 10 above that. A level-5
			// rune gives charging level 25 and 30.0 exp. This entry goes to the Magic guide, not
			// to Runecrafting.
			int chargingLevel = runeEntry.getLevel() + 20;
			double exp = chargingLevel + 10;

			Guide chargingGuide = new NamedItemGuide(chargingLevel, chargedOrb, exp, r + "\n" + cr);
			SkillBase.magic.getSkillGuide().addGuideObject("Orbs", chargingGuide);
		}

		// map each biome to the fish found in it
		Map<String, List<String>> fishBiomeMap = new HashMap<String, List<String>>();

		for (String fish : ItemLibrary.itemFish.nameStackMap.keySet()) {
			// Every fish name in nameStackMap needs a matching nameDataMap entry, because its
			// fields are read without a null check.
			ItemFish.FishData data = ItemLibrary.itemFish.nameDataMap.get(fish);
			int level = data.level;
			double exp = data.experience;

			ItemStack fishStack = ItemLibrary.itemFish.getItem(fish);

			for (String biome : data.biomes) {
				List<String> fishInBiome = fishBiomeMap.get(biome);
				// A list is fetched or created, and put stores it back. For a new biome this
				// inserts the list; for an existing one it rewrites the same reference.
				if (fishInBiome == null) fishInBiome = new ArrayList<String>();
				fishInBiome.add(EnumChatFormatting.WHITE + fishStack.func_82833_r());
				fishBiomeMap.put(biome, fishInBiome);
			}

			// The rod is looked up by the lowercase name of the fish's EnumFishing constant, so
			// rod names must match the constants in lowercase. The "Methods" loop below uses the
			// same lookup.
			ItemStack fishingRod = ItemLibrary.itemFishingRod.getItem(data.method.toString().toLowerCase());

			String description = "Catch using " + EnumChatFormatting.WHITE + fishingRod.func_82833_r();
			// StringUtils.join lists the biome names separated by ", ". A bait line is added only
			// when the method's getBait is not null.
			description += "\nBiomes: " + EnumChatFormatting.WHITE + StringUtils.join(data.biomes, ", ");
			if (data.method.getBait() != null) {
				description += "\nBait: " + EnumChatFormatting.WHITE + data.method.getBait().func_82833_r();
			}
			Guide fishGuide = new NamedItemGuide(level, fishStack, exp, description);
			fishGuide.setVerb("catch");
			SkillBase.fishing.getSkillGuide().addGuideObject("Fish", fishGuide);

			LevelHelper.getNoBurnLevel(level);
			// Cooking exp is derived from the catch exp. The cooked item is taken from itemFood
			// under the same fish name and is listed at the fish level under "Meat".
			double cookingExp = LevelHelper.getCookingExp(exp);

			Guide cookGuide = new NamedItemGuide(level, ItemLibrary.itemFood.getItem(fish), cookingExp, "Able to cook these");
			cookGuide.setVerb("cook");
			SkillBase.cooking.getSkillGuide().addGuideObject("Meat", cookGuide);

		}

		for (String biome : fishBiomeMap.keySet()) {
			String[] description = new String[] { "Contains:" };
			// The result starts with the "Contains:" header line, followed by the fish names.
			// ArrayUtils.addAll builds its result with the component type of the first array, so
			// the cast to String[] holds while the list holds strings.
			description = (String[]) ArrayUtils.addAll(description, fishBiomeMap.get(biome).toArray());
			Guide biomeGuide = new IconGuide(biome, SkillBase.fishing, description);
			SkillBase.fishing.getSkillGuide().addGuideObject("Biomes", biomeGuide);
		}

		// Adds one "Methods" entry per EnumFishing constant, whether or not any fish uses that
		// method. This NamedItemGuide constructor is given no level.
		for (EnumFishing enumFishing : EnumFishing.values()) {
			ItemStack fishingRod = ItemLibrary.itemFishingRod.getItem(enumFishing.toString().toLowerCase());
			String desc = "Use this to catch fish.";

			if (enumFishing.getBait() != null) {
				desc += "\nUse " + EnumChatFormatting.WHITE + enumFishing.getBait().func_82833_r() + EnumChatFormatting.RESET + " as bait";
			}
			Guide fishingMethod = new NamedItemGuide(fishingRod, desc);
			SkillBase.fishing.getSkillGuide().addGuideObject("Methods", fishingMethod);
		}

		// Archery -----------------------------------------------------------------------

		for (Material material : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
			Item shortbow = ItemLibrary.getBow(material.getName(), "shortbow");
			Guide guide1 = new NamedItemGuide(material.getLevel(), new ItemStack(shortbow), "Able to use %s");
			SkillBase.ranged.getSkillGuide().addGuideObject("Shortbows", guide1);
			Item longbow = ItemLibrary.getBow(material.getName(), "longbow");
			Guide guide2 = new NamedItemGuide(material.getLevel(), new ItemStack(longbow), "Able to use %s");
			SkillBase.ranged.getSkillGuide().addGuideObject("Longbows", guide2);
		}

		// Farming ------------------------------------------------------------------------

		// trees
		for (String treeName : ItemLibrary.itemTreeSeed.nameStackMap.keySet()) {
			// The material is looked up under LUMBER by the seed name, so every tree seed needs a
			// LUMBER entry, or getExp is called on null. Trees pass 0 harvest exp, while herbs,
			// bushes and fruit use getHarvestExp.
			Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, treeName);
			ItemStack log = BlockLibrary.blockLog.getBlock(treeName);
			// One plot pattern per material type is shared by every tree. Herbs, bushes, fruit and
			// crops each fetch their own pattern the same way.
			Pattern treePlotPattern = PatternRegistry.getPattern(EnumMaterial.LUMBER);
			ItemStack seed = ItemLibrary.itemTreeSeed.getItem(treeName);
			double plantExp = material.getExp();
			double checkExp = LevelHelper.getTreeExp(plantExp);

			Guide treeGuide = new PlantedItemGuide(material.getLevel(), log, seed, treePlotPattern, plantExp, checkExp, 0, "Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");

			treeGuide.setVerb("grow");
			SkillBase.farming.getSkillGuide().addGuideObject("Trees", treeGuide);

		}

		// herbs
		for (String herbName : ItemLibrary.itemHerbGrimy.nameStackMap.keySet()) {
			// Herb names come from the grimy-herb map, and the grimy herb is shown as the grown
			// product. The check exp comes from getHerbExp.
			Material material = MaterialRegistry.getEntry(EnumMaterial.HERB, herbName);
			ItemStack herbItem = ItemLibrary.itemHerbGrimy.getItem(herbName);
			Pattern herbPlotPattern = PatternRegistry.getPattern(EnumMaterial.HERB);
			ItemStack seed = ItemLibrary.itemHerbSeed.getItem(herbName);
			double plantExp = material.getExp();
			double checkExp = LevelHelper.getHerbExp(plantExp);
			double harvestExp = LevelHelper.getHarvestExp(plantExp);

			Guide herbGuide = new PlantedItemGuide(material.getLevel(), herbItem, seed, herbPlotPattern, plantExp, checkExp, harvestExp,
					"Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");

			herbGuide.setVerb("grow");
			SkillBase.farming.getSkillGuide().addGuideObject("Herbs", herbGuide);
		}

		// bushes
		for (String bushName : BlockLibrary.blockBushLeaves.nameStackMap.keySet()) {
			// Bush names are taken from the leaves block's map but must also exist as BUSH
			// materials and in itemBerry and itemBushSeed. Fruit trees below follow the same rule
			// with FRUIT.
			Material material = MaterialRegistry.getEntry(EnumMaterial.BUSH, bushName);
			ItemStack berry = ItemLibrary.itemBerry.getItem(bushName);
			Pattern bushPlotPattern = PatternRegistry.getPattern(EnumMaterial.BUSH);
			ItemStack seed = ItemLibrary.itemBushSeed.getItem(bushName);
			double plantExp = material.getExp();
			double checkExp = LevelHelper.getBushExp(plantExp);
			double harvestExp = LevelHelper.getHarvestExp(plantExp);

			Guide bushGuide = new PlantedItemGuide(material.getLevel(), berry, seed, bushPlotPattern, plantExp, checkExp, harvestExp,
					"Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");

			bushGuide.setVerb("grow");
			SkillBase.farming.getSkillGuide().addGuideObject("Bushes", bushGuide);
		}

		// fruit trees
		for (String fruitName : BlockLibrary.blockFruitTreeLeaves.nameStackMap.keySet()) {
			Material material = MaterialRegistry.getEntry(EnumMaterial.FRUIT, fruitName);
			ItemStack fruit = ItemLibrary.itemFruit.getItem(fruitName);
			Pattern fruitPlotPattern = PatternRegistry.getPattern(EnumMaterial.FRUIT);
			ItemStack seed = ItemLibrary.itemFruitSeed.getItem(fruitName);
			double plantExp = material.getExp();
			double checkExp = LevelHelper.getFruitExp(plantExp);
			double harvestExp = LevelHelper.getHarvestExp(plantExp);

			Guide fruitGuide = new PlantedItemGuide(material.getLevel(), fruit, seed, fruitPlotPattern, plantExp, checkExp, harvestExp,
					"Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");

			fruitGuide.setVerb("grow");
			SkillBase.farming.getSkillGuide().addGuideObject("Fruit", fruitGuide);
		}

		// crops
		for (String cropName : ItemLibrary.itemCrop.nameStackMap.keySet()) {
			// Each crop name needs a CROP material. The check exp comes from getCropExp, and the
			// harvest exp comes from the same getHarvestExp used for herbs, bushes and fruit.
			Material material = MaterialRegistry.getEntry(EnumMaterial.CROP, cropName);
			ItemStack crop = ItemLibrary.itemCrop.getItem(cropName);
			Pattern cropPlotPattern = PatternRegistry.getPattern(EnumMaterial.CROP);
			ItemStack seed = ItemLibrary.itemCropSeed.getItem(cropName);
			double plantExp = material.getExp();
			double checkExp = LevelHelper.getCropExp(plantExp);
			double harvestExp = LevelHelper.getHarvestExp(plantExp);

			Guide cropGuide = new PlantedItemGuide(material.getLevel(), crop, seed, cropPlotPattern, plantExp, checkExp, harvestExp,
					"Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");

			cropGuide.setVerb("grow");
			SkillBase.farming.getSkillGuide().addGuideObject("Crops", cropGuide);
		}

		// compost
		for (int i = 0; i < BlockLibrary.blockCompostBin.idNameMap.size(); i++) {
			String name = BlockLibrary.blockCompostBin.idNameMap.get(i);
			ItemStack stack = BlockLibrary.blockCompostBin.getBlock(name);
			Material mat = MaterialRegistry.getEntry(EnumMaterial.LUMBER, name);
			ItemStack output = BlockLibrary.blockCompost.getBlock(BlockLibrary.blockCompost.idNameMap.get(stack.func_77960_j()));
			SkillBase.farming.getSkillGuide().addGuideObject("Compost", new NamedItemGuide(mat.getLevel(), stack, "Put organic material inside to\n" + "make " + EnumChatFormatting.WHITE
					+ output.func_82833_r()));
		}

		// herblore registry entries =================================

		// clean herbs
		for (Material herbMaterial : MaterialRegistry.getEntries(EnumMaterial.HERB)) {
			String name = herbMaterial.getName();
			int level = herbMaterial.getLevel();

			double xp = herbMaterial.getExp();
			Guide herbGuide = new NamedItemGuide(level, ItemLibrary.itemHerbGrimy.getItem(name), xp, "Able to clean %s");
			herbGuide.setVerb("clean");
			SkillBase.herblore.getSkillGuide().addGuideObject("Cleaning", herbGuide);

			double use = LevelHelper.getPotionExp(xp);
			Guide useGuide = new NamedItemGuide(level, ItemLibrary.itemHerb.getItem(name), use, "Able to use %s");

			SkillBase.herblore.getSkillGuide().addGuideObject("Herbs", useGuide);
		}

		{
			ItemLiquid itemLiquid = ItemLibrary.itemLiquid;

			for (String liquidName : itemLiquid.nameStackMap.keySet()) {
				ItemStack liquidStack = itemLiquid.nameStackMap.get(liquidName);

				// The liquid stack must have a herblore entry in ItemData.Levels, because getLevel
				// is called on the lookup result directly.
				int level = ItemData.Levels.get(liquidStack).get(SkillBase.herblore).getLevel();

				// Exp is chained: the liquid's own exp goes through getPotionExp, and the entry
				// finally shows getJuiceExp of that result.
				double xp = LevelHelper.getPotionExp(itemLiquid.getExp(liquidStack));

				String description = "A vial of liquid for making potions.";

				Material fruitMaterial = MaterialRegistry.getEntry(EnumMaterial.FRUIT, liquidName);

				// Only liquids whose name matches a FRUIT material get the right-click
				// instructions; the rest keep just the first description line.
				if (fruitMaterial != null) {
					String fruitName = ItemLibrary.itemFruit.getItem(fruitMaterial.getName()).func_82833_r();
					description += "\nRight click a " + EnumChatFormatting.WHITE + fruitName;
					description += EnumChatFormatting.RESET + "\nwith a vial of water in\nyour inventory to make";
				}

				Guide liquidGuide = new NamedItemGuide(level, liquidStack, LevelHelper.getJuiceExp(xp), description);
				SkillBase.herblore.getSkillGuide().addGuideObject("Liquids", liquidGuide);

			}
		}

		// Every stack registered for a fixed ingredient's effect gets an entry naming that effect.
		// A null list adds nothing for that ingredient.
		for (PotionIngredient potionIngredient : ItemData.Herblore.Ingredients.getFixed()) {
			List<ItemStack> items = ItemData.Herblore.Ingredients.get(potionIngredient.getPotionEffect());
			if (items != null) {
				for (ItemStack ingredientStack : items) {
					String effect = potionIngredient.getPotionEffect().getDisplayName();
					Guide liquidGuide = new IconGuide(ingredientStack.func_82833_r(), ingredientStack, "An ingredient used to", "make " + EnumChatFormatting.WHITE + effect + EnumChatFormatting.RESET
							+ " potions");
					SkillBase.herblore.getSkillGuide().addGuideObject("Ingredients", liquidGuide);
				}
			}
		}

		// slayer registry entries

		{
			// The TitledBasicGuide arguments are title, level, icon stack, exp (0 for every slayer
			// entry) and description lines. The levels are fixed here, and the iron golem's extra
			// Attack requirement appears only as text.
			Guide caveSpider = new TitledBasicGuide("Cave Spider", 5, new ItemStack(Items.field_151007_F), 0, "Able to kill cave spiders");
			Guide creeper = new TitledBasicGuide("Creeper", 5, new ItemStack(Items.field_151016_H), 0, "Able to kill creepers");
			Guide enderman = new TitledBasicGuide("Enderman", 30, new ItemStack(Items.field_151079_bi), 0, "Able to kill endermen", "Must wear a pumpkin");
			Guide ghast = new TitledBasicGuide("Ghast", 25, new ItemStack(Items.field_151073_bk), 0, "Able to kill ghasts");
			Guide golem = new TitledBasicGuide("Iron Golem", 1, new ItemStack(Blocks.field_150328_O), 0, "Able to kill iron golems", "Also requires 20 Attack");
			Guide pigman = new TitledBasicGuide("Zombie Pigman", 15, new ItemStack(Items.field_151078_bh), 0, "Able to kill zombie pigmen");
			Guide slime = new TitledBasicGuide("Slime", 17, new ItemStack(Items.field_151123_aH), 0, "Able to kill slimes");

			caveSpider.setVerb("kill");
			creeper.setVerb("kill");
			enderman.setVerb("kill");
			ghast.setVerb("kill");
			golem.setVerb("kill");
			pigman.setVerb("kill");
			slime.setVerb("kill");

			SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", caveSpider);
			SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", creeper);
			SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", enderman);
			SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", ghast);
			SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", golem);
			SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", pigman);
			SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", slime);
			
		}

		// thieving registry entries
		{
			// Villager types step by 10, from 0 for farmers to 90 for slayer masters, while
			// players and endermen sit at 80 and 35. Icons come from ItemLibrary or vanilla items.
			Guide farmer = new TitledBasicGuide("Farmer", 0, ItemLibrary.itemCropSeed.getItem(0), 0, "Able to pickpocket farmers");
			Guide librarian = new TitledBasicGuide("Librarian", 10, new ItemStack(ItemLibrary.getStaff("log", "no_element")), 0, "Able to pickpocket librarians");
			Guide banker = new TitledBasicGuide("Banker", 20, new ItemStack(GuffCoreItems.itemToken), 0, "Able to pickpocket bankers");
			Guide blacksmith = new TitledBasicGuide("Armorsmith", 30, ItemLibrary.getMetalItemStack("steel", "helmet"), 0, "Able to pickpocket armorsmiths");
			Guide butcher = new TitledBasicGuide("Weaponsmith", 40, ItemLibrary.getMetalItemStack("steel", "sword"), 0, "Able to pickpocket weaponsmiths");
			Guide wizard = new TitledBasicGuide("Wizard", 50, new ItemStack(ItemLibrary.itemEssence), 0, "Able to pickpocket wizards");
			Guide fisherman = new TitledBasicGuide("Fisherman", 60, ItemLibrary.itemFish.getItem("shrimp"), 0, "Able to pickpocket fishermen");
			Guide chef = new TitledBasicGuide("Chef", 70, ItemLibrary.itemFood.getItem("shrimp"), 0, "Able to pickpocket chefs");
			Guide masterFarmer = new TitledBasicGuide("Master Farmer", 80, ItemLibrary.itemTreeSeed.getItem("magic"), 0, "Able to pickpocket master farmers");
			Guide slayer = new TitledBasicGuide("Slayer Master", 90, ItemLibrary.getMetalItemStack("dragon", "scimitar"), 0, "Able to pickpocket slayer masters");

			Guide players = new TitledBasicGuide("Players", 80, new ItemStack(ItemLibrary.itemArmorThiefHelmet), 0, "Able to pickpocket other players");
			Guide stealEnderman = new TitledBasicGuide("Enderman", 35, new ItemStack(Items.field_151061_bv), 0, "Able to pickpocket endermen");

			farmer.setVerb("pickpocket");
			librarian.setVerb("pickpocket");
			banker.setVerb("pickpocket");
			blacksmith.setVerb("pickpocket");
			butcher.setVerb("pickpocket");
			wizard.setVerb("pickpocket");
			fisherman.setVerb("pickpocket");
			chef.setVerb("pickpocket");
			masterFarmer.setVerb("pickpocket");
			slayer.setVerb("pickpocket");
			players.setVerb("pickpocket");
			stealEnderman.setVerb("pickpocket");

			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", farmer);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", librarian);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", banker);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", blacksmith);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", butcher);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", wizard);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", fisherman);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", chef);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", masterFarmer);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", slayer);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", players);
			SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", stealEnderman);

		}

	}

	/**
	 * lowest level log that meets the given level
	 */
	private static ItemStack getLog(int level) {
		// Scans every log name and keeps the lowest lumber level that is still at least the
		// requested level; on a tie, the first log found wins. With logs at levels 1, 15 and 30, a
		// request for 20 returns the level-30 log. It returns null when no log reaches the level.
		// The starting value -1 is never compared, because the ret == null test comes first.
		ItemStack ret = null;
		int lowestLevel = -1;
		for (String logName : BlockLibrary.blockLog.idNameMap.values()) {
			int logLevel = MaterialRegistry.getEntry(EnumMaterial.LUMBER, logName).getLevel();
			if (logLevel >= level) {
				if (ret == null || logLevel < lowestLevel) {
					ret = BlockLibrary.blockLog.getBlock(logName);
					lowestLevel = logLevel;
				}
			}
		}
		return ret;
	}

	/**
	 * lowest level nail that meets the given level
	 */
	private static ItemStack getNail(int level) {
		ItemStack ret = null;
		int lowestLevel = -1;

		for (ItemStack nail : ItemLibrary.itemNails.nameStackMap.values()) {
			String material = ItemLibrary.itemNails.getItemMaterialName(nail);
			// A nail's level is its metal's registry level passed through getSmithingLevel.
			// Selection then follows the same lowest-qualifying rule as getLog, including
			// returning null when none qualifies.
			int nailLevel = LevelHelper.getSmithingLevel(MaterialRegistry.getEntry(EnumMaterial.METAL, material).getLevel());

			if (nailLevel >= level) {
				if (ret == null || nailLevel < lowestLevel) {
					ret = nail;
					lowestLevel = nailLevel;
				}
			}
		}

		return ret;
	}

	/** load hunter data, including kebbit spawn biomes */
	public static void loadHunter() {
		// Trap chances fall by 0.05 per type, from 0.50 for common to 0.05 for murky. Each kebbit
		// type is tied to exactly one biome.
		deadfall("common", 1 * 0.50, BiomeGenBase.field_76772_c);
		deadfall("polar", 1 * 0.45, BiomeGenBase.field_76774_n);
		deadfall("woodland", 1 * 0.40, BiomeGenBase.field_76767_f);
		deadfall("wild", 1 * 0.35, BiomeGenBase.field_76782_w);
		deadfall("sand", 1 * 0.30, BiomeGenBase.field_76769_d);
		deadfall("tropical", 1 * 0.25, BiomeGenBase.field_76787_r);
		deadfall("spiky", 1 * 0.20, BiomeGenBase.field_76768_g);
		deadfall("rocky", 1 * 0.15, BiomeGenBase.field_150589_Z);
		deadfall("highland", 1 * 0.10, BiomeGenBase.field_76770_e);
		deadfall("murky", 1 * 0.05, BiomeGenBase.field_76780_h);
	}

	private static void deadfall(String type, double chance, BiomeGenBase biome) {
		// The LEATHER material named by type supplies the weight, exp and level for both the
		// registry entry and the guide, so each type needs a LEATHER entry.
		Material leather = MaterialRegistry.getEntry(EnumMaterial.LEATHER, type);

		// HunterData gets a level range from the leather level to 20 above it, and a chance range
		// from chance to chance + 0.45. For example, common runs 0.50 to 0.95 and murky runs 0.05
		// to 0.50. Every catch rewards "bones" plus the hide of that type, and the material weight
		// is passed to addEntry.
		HunterRegistry
				.addEntry(HunterTrapType.DEADFALL, leather.getWeight(), new HunterData(type, leather.getExp(), leather.getLevel(), leather.getLevel() + 20, chance, chance + 0.45).addReward(ItemLibrary.itemBones.getItem("bones")).addReward(ItemLibrary.itemKebbitHide.getItem(type)).addBiome(biome));
		// The guide title capitalizes the leather name and appends " Kebbit", giving "Common
		// Kebbit". Its text names the biome through field_76791_y.
		Guide hunter = new TitledBasicGuide(WordUtils.capitalize(leather.getName()) + " Kebbit", leather.getLevel(), ItemLibrary.itemKebbitHide.getItem(leather.getName()), leather.getExp(),
				"Able to trap " + WordUtils.capitalize(leather.getName()) + " Kebbits in " + biome.field_76791_y + " biomes");

		hunter.setVerb("trap");
		SkillBase.hunter.getSkillGuide().addGuideObject("Deadfall", hunter);
	}

	/**
	 * load combat levels for bootstrap
	 */
	public static void loadCombat() {
		// Runs only when MobSkillLoader reports that bootstrap files are needed. All levels
		// registered inside this block are then handed to exportDefaults in one call.
		if (MobSkillLoader.getInstance().needsBootstrapFiles()) {

			// Each array holds eight levels in the order marked by the inline comments: attack,
			// strength, defence, magic, prayer, slayer, summoning, construction. Position alone
			// carries the meaning, so every array must keep this length and order.
			MobSkillRegistry.addMobLevels(EntitySkeleton.class,
					new int[] { 11, 22, 11, 1 /* magic */, 1 /* prayer */, 1 /* slayer */, 55 /* summoning */, 1 /* cons */ });
			MobSkillRegistry.addMobLevels(EntityZombie.class, new int[] { 9, 13, 8, 1, 1, 1, 42, 1 });

			MobSkillRegistry.addMobLevels(EntitySpider.class, new int[] { 1, 1, 1, 1, 1, 1, 5, 1 });
			MobSkillRegistry.addMobLevels(EntityPig.class, new int[] { 2, 2, 2, 1, 1, 1, 15, 1 });
			MobSkillRegistry.addMobLevels(EntityCow.class, new int[] { 3, 3, 3, 1, 1, 1, 15, 1 });
			MobSkillRegistry.addMobLevels(EntityChicken.class, new int[] { 1, 1, 1, 1, 1, 1, 5, 1 });
			MobSkillRegistry.addMobLevels(EntitySheep.class, new int[] { 1, 1, 1, 1, 1, 1, 10, 1 });

			MobSkillRegistry.addMobLevels(EntityCreeper.class, new int[] {
					1, // attack
					20, // strength
					30, // defence
					1, // magic
					1, // prayer
					1, // slayer
					8, // summoning
					1 });

			MobSkillRegistry.addMobLevels(EntityHorse.class, new int[] { 1, 15, 11, 1, 1, 1, 55, 1 });
			MobSkillRegistry.addMobLevels(EntityCaveSpider.class, new int[] {
					1, // att
					30, // str
					33, // def
					1, // mag
					33, // prayer
					1, // slayer
					60, // summon
					1, // cons
			});
			MobSkillRegistry.addMobLevels(EntityIronGolem.class, new int[] { 10, 50, 30, 1, 1, 1, 70, 1 });
			MobSkillRegistry.addMobLevels(EntitySlime.class, new int[] {
					1, // att
					19, // str
					19, // def
					1, // mag
					19, // prayer
					1, // slayer
					50, // summon
					1, // cons
			});

			MobSkillRegistry.addMobLevels(EntitySquid.class, new int[] { 1, 1, 1, 1, 1, 1, 5, 1 });
			MobSkillRegistry.addMobLevels(EntityEnderman.class, new int[] {
					50, // att
					10, // str
					20, // def
					1, // mag
					1, // prayer
					1, // slayer
					35, // summoning
					1, // cons
			});

			MobSkillRegistry.addMobLevels(EntityWitch.class, new int[] { 1, 1, 10, 20, 1, 1, 12, 1 });
			MobSkillRegistry.addMobLevels(EntityVillager.class, new int[] { 1, 1, 1, 1, 1, 1, 5, 1 });

			// exportDefaults is called only after every addMobLevels call, so it sees the complete
			// default set.
			MobSkillLoader.getInstance().exportDefaults();
		}
	}

	public static void loadSkills() {
		// loadHunter runs first, so hunter registry entries and Deadfall guide entries exist
		// before the other registrations.
		loadHunter();

		// thieving ---------------------------------------------------------------------------
		ThievingRegistry.registerPickpocketHandler(EntityVillager.class, new ThievingVillager());
		ThievingRegistry.registerPickpocketHandler(EntityEnderman.class, new ThievingEnderman());
		ThievingRegistry.registerPickpocketHandler(EntityPlayer.class, new ThievingPlayer());
		
		RSMC.logger.info("loading slayer data");
		// slayer registrations ----------------------------------------------------------------
		SlayerRegistry.addSlayerData(EntityZombie.class, new SlayerDataZombies());
		SlayerRegistry.addSlayerData(EntityCreeper.class, new SlayerDataCreeper());
		SlayerRegistry.addSlayerData(EntityChicken.class, new SlayerDataChicken());
		SlayerRegistry.addSlayerData(EntityCow.class, new SlayerDataCow());
		SlayerRegistry.addSlayerData(EntityPig.class, new SlayerDataPig());
		SlayerRegistry.addSlayerData(EntityPigZombie.class, new SlayerDataPigman());
		SlayerRegistry.addSlayerData(EntityGhast.class, new SlayerDataGhast());
		SlayerRegistry.addSlayerData(EntityEnderman.class, new SlayerDataEnderman());
		SlayerRegistry.addSlayerData(EntitySpider.class, new SlayerDataSpider());
		SlayerRegistry.addSlayerData(EntityCaveSpider.class, new SlayerDataCaveSpider());
		SlayerRegistry.addSlayerData(EntitySlime.class, new SlayerDataSlime());
		SlayerRegistry.addSlayerData(EntityIronGolem.class, new SlayerDataGolem());

		// construction registrations ----------------------------------------------------------
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150417_aV, 25.0, 15, 2);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150422_aJ, 40.0, 15, 2);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150396_be, 80.0, 20, 3);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150342_X, 90.0, 30, 4);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150336_V, 140.0, 20, 3);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150486_ae, 25.0, 0, 1);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150341_Y, 150.0, 0, 1);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150347_e, 15.0, 0, 1);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150410_aZ, 20.0, 5, 1);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150426_aN, 100.0, 25, 3);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150411_aY, 140.0, 20, 3);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150343_Z, 150.0, 40, 5);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150322_A, 15.0, 5, 1);
		ConstructionRegistry.registerConstructionBlock(Blocks.field_150377_bs, 500.0, 50, 6);

		// For each lumber material, the planks' func_77960_j value is reused as the metadata for
		// compost bins and prayer altars. Level and hits therefore stay aligned across these block
		// families.
		for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {

			int meta = BlockLibrary.blockPlanks.getBlock(lumber.getName()).func_77960_j();
			// The base construction exp is derived from the lumber exp and shared by every block
			// registered for that wood.
			double exp = LevelHelper.getConstructionExp(lumber.getExp());
			int level = lumber.getLevel();
			int hits = LevelHelper.getConstructionHits(level);

			ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockPlanks, meta, exp, level, hits, "Planks");
			ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockCompostBin, meta, exp, level, hits, "Compost Bins");
			// Stairs, slabs and fences scale the base exp: a base of 40 gives 30 for stairs, 20
			// for slabs and 60 for fences.
			ConstructionRegistry.registerConstructionBlock(BlockLibrary.getStairs(lumber.getName()), exp * 0.75, level, hits, "Stairs");
			ConstructionRegistry.registerConstructionBlock(BlockLibrary.getSlab(lumber.getName()), exp * 0.5, level, hits, "Slabs");
			ConstructionRegistry.registerConstructionBlock(BlockLibrary.getFence(lumber.getName()), exp * 1.5, level, hits, "Fences");

			ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockPrayerAltar, meta, exp, level, hits, "Altars");
			// Each lumber also adds a Magic "Staves" entry for its no_element staff at the lumber
			// level.
			ItemStack staff = new ItemStack(ItemLibrary.getStaff(lumber.getName(), "no_element"));
			Guide guide = new NamedItemGuide(level, staff, "Able to cast spells with " + staff.func_82833_r());
			SkillBase.magic.getSkillGuide().addGuideObject("Staves", guide);
		}
		for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {

			int meta = BlockLibrary.blockStorageMetal.getBlock(metal.getName()).func_77960_j();
			double exp = LevelHelper.getConstructionExp(metal.getExp());
			// Unlike lumber and gems, a metal's level is passed through getSmithingLevel before
			// use, and hits are computed from that converted level.
			int level = LevelHelper.getSmithingLevel(metal.getLevel());
			int hits = LevelHelper.getConstructionHits(level);

			ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockStorageMetal, meta, exp, level, hits, "Metal");
			// The brazier reuses the storage block's metadata, so each metal's brazier variant
			// matches its storage block variant.
			ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockBrazier, meta, exp, level, hits, "Altars");

			ItemStack bar = ItemLibrary.itemBar.getItem(metal.getName());
			Guide guide = new NamedItemGuide(level, bar, exp, "Can decorate altars with these");
			guide.setVerb("decorate altars with");

			SkillBase.construction.getSkillGuide().addGuideObject("Altars", guide);

		}
		for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
			// The cut block's metadata is reused for the uncut block as well, so both gem block
			// families must number their variants alike.
			int meta = BlockLibrary.blockStorageCut.getBlock(gem.getName()).func_77960_j();
			double exp = LevelHelper.getConstructionExp(gem.getExp());
			int level = gem.getLevel();
			int hits = LevelHelper.getConstructionHits(level);

			ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockStorageCut, meta, exp, level, hits, "Gems");
			ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockStorageUncut, meta, exp, level, hits, "Gems");

			// Warding armor entries use the gem name with the "chest" piece from
			// getMetalItemStack, at the gem level.
			Guide warding = new BasicGuide(WordUtils.capitalize(gem.getName()), level, ItemLibrary.getMetalItemStack(gem.getName(), "chest"), new String[] { "Able to wear " + gem.getName() + " equipment" });
			warding.setVerb("wear");
			SkillBase.warding.getSkillGuide().addGuideObject("Armor", warding);

		}
		// Each leather adds an altar-cover entry to Construction and an armor entry to Evasion,
		// both at the leather level.
		for (Material leather : MaterialRegistry.getEntries(EnumMaterial.LEATHER)) {
			ItemStack leatherStack = ItemLibrary.itemKebbitHide.getItem(leather.getName());
			double exp = LevelHelper.getConstructionExp(leather.getExp());
			int level = leather.getLevel();

			Guide guide = new NamedItemGuide(level, leatherStack, exp, "Can cover altars with these");
			guide.setVerb("cover altars with");
			SkillBase.construction.getSkillGuide().addGuideObject("Altars", guide);

			Guide evasion = new BasicGuide(WordUtils.capitalize(leather.getName()), level, ItemLibrary.getMetalItemStack(leather.getName(), "chest"), new String[] { "Able to wear " + leather.getName()
					+ " equipment" });
			evasion.setVerb("wear");
			SkillBase.evasion.getSkillGuide().addGuideObject("Armor", evasion);
		}

	}

	public static void loadVillagerData() {
		RSMC.logger.info("loading villager data");

		// Registers villager ids 0 through 9. loadShops attaches handlers to 0, 1 and 3 to 8,
		// which leaves ids 2 and 9 without a shop handler.
		VillagerRegistry.instance().registerVillagerId(0); // general store
		VillagerRegistry.instance().registerVillagerId(1);
		VillagerRegistry.instance().registerVillagerId(2);
		VillagerRegistry.instance().registerVillagerId(3);
		VillagerRegistry.instance().registerVillagerId(4);
		VillagerRegistry.instance().registerVillagerId(5);
		VillagerRegistry.instance().registerVillagerId(6); // fishery shop
		VillagerRegistry.instance().registerVillagerId(7); // chef store
		VillagerRegistry.instance().registerVillagerId(8); // farmer store
		VillagerRegistry.instance().registerVillagerId(9);

	}

	public static void loadShops() {
		RSMC.logger.info("loading shop data");
		// Calls are not in id order; each handler is bound to the id passed with it.
		ShopRegistry.registerShop(0, new ShopHandlerGeneralStore());
		ShopRegistry.registerShop(1, new ShopHandlerLibrarian());
		ShopRegistry.registerShop(7, new ShopHandlerChef());
		ShopRegistry.registerShop(6, new ShopHandlerFish());
		ShopRegistry.registerShop(3, new ShopHandlerSmithing());
		ShopRegistry.registerShop(4, new ShopHandlerWeapons());
		ShopRegistry.registerShop(5, new ShopHandlerMagic());
		ShopRegistry.registerShop(8, new ShopHandlerMasterFarmer());
	}

	/**
	 * Swaps vanilla chest loot for registered replacements
	 */
	@SuppressWarnings("deprecation")
	public static void loadOverrides() {
		RSMC.logger.info("overriding chest gen loot");
		// These are ChestGenHooks category names; each one is looked up by getInfo below.
		ArrayList<String> chestGenCategories = new ArrayList<String>();
		chestGenCategories.add("mineshaftCorridor");
		chestGenCategories.add("pyramidDesertyChest");
		chestGenCategories.add("pyramidJungleChest");
		chestGenCategories.add("pyramidJungleDispenser");
		chestGenCategories.add("strongholdCorridor");
		chestGenCategories.add("strongholdLibrary");
		chestGenCategories.add("strongholdCrossing");
		chestGenCategories.add("villageBlacksmith");
		chestGenCategories.add("bonusChest");
		chestGenCategories.add("dungeonChest");

		for (String category : chestGenCategories) {
			ChestGenHooks chestGenHooks = ChestGenHooks.getInfo(category);
			// getItems takes a Random. Each returned entry then has its field_76297_b overwritten
			// with the result of getReplacement.
			WeightedRandomChestContent[] possibleItems = chestGenHooks.getItems(new Random());

			for (WeightedRandomChestContent possibleItem : possibleItems) {
				possibleItem.field_76297_b = getReplacement(possibleItem);
			}
		}
		try {
			// the nether fortress loot table is a static final field; its entries are changed in place,
			// so the field itself is only read
			Class<?> aClass = Class.forName("net.minecraft.world.gen.structure.StructureNetherBridgePieces$Piece");
			// The loot array field of the nether bridge piece class is reached by name through
			// reflection.
			Field field = aClass.getDeclaredField("field_111019_a");
			field.setAccessible(true);
			// The field is static, so get is called with a null receiver. Each entry's stack is
			// then swapped just as in the chest categories.
			WeightedRandomChestContent[] oldChestContent = (WeightedRandomChestContent[]) field.get(null);
			for (WeightedRandomChestContent weightedContent : oldChestContent) {
				weightedContent.field_76297_b = getReplacement(weightedContent);
			}
		} catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}

		// Runs only when Config.disableVanillaTreeGen is set. The loop keeps the first WARM entry
		// whose biome is field_150585_R, and that entry is then removed.
		if (Config.disableVanillaTreeGen) {
			BiomeManager.BiomeEntry forest = null;
			for (BiomeManager.BiomeEntry entry : BiomeManager.getBiomes(BiomeManager.BiomeType.WARM)) {
				if (entry.biome == BiomeGenBase.field_150585_R && forest == null) {
					forest = entry;
				}
			}
			BiomeManager.removeBiome(BiomeManager.BiomeType.WARM, forest);
		}

	}

	/**
	 * Checks two maps in order. values maps an Item to an Item and keeps the original
	 * field_77994_a count and func_77960_j value. valuesWithMeta maps an Item to a stored
	 * ItemStack that is returned unchanged. An item found in both uses values, and an item in
	 * neither keeps its original stack.
	 */
	private static ItemStack getReplacement(WeightedRandomChestContent possibleItem) {
		ItemStack stack = possibleItem.field_76297_b;
		Item item = stack.func_77973_b();
		if (ReplacementRegistry.values.containsKey(item)) {
			Item replacementItem = ReplacementRegistry.values.get(item);
			int replacementMeta = stack.func_77960_j();
			return new ItemStack(replacementItem, stack.field_77994_a, replacementMeta);
		}
		if (ReplacementRegistry.valuesWithMeta.containsKey(item)) {
			return ReplacementRegistry.valuesWithMeta.get(item);
		}
		return stack;
	}

}
