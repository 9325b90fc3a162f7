/*
 * Pickpocket rules for villagers, all keyed on the profession value from func_70946_n: required
 * level, success chance, XP, damage, loot, name, NPC line and icon each vary with it. Higher
 * professions need more Thieving, pay more XP and hit harder, while their base chance drops. Loot
 * is usually coins from CVCalculator, with a small per-profession chance of a special item.
 */
package io.gallemex.RSMC.skill.thieving;

import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.shops.ShopRegistry;
import io.gallemex.RSMC.util.StringKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ThievingVillager implements IThieving<EntityVillager> {

	@Override
	public double getBasePickpocketChance(EntityPlayer player, EntityVillager entity) {
		// Profession 0 gives 0.15 - 0.01 = 0.14; profession 9 gives 0.15 - 0.10 = 0.05.
		return 0.15 - ((entity.func_70946_n() + 1) * 0.01);
	}

	@Override
	public int getLevel(EntityPlayer player, EntityVillager entity) {
		// Profession 0 needs level 0 and profession 9 needs 90; the chance then peaks 25 levels
		// later through getLowFailLevel.
		return entity.func_70946_n() * 10;
	}

	@Override
	public int getLowFailLevel(EntityPlayer player, EntityVillager entity) {
		return getLevel(player, entity) + 25;
	}

	@Override
	public double getExp(EntityPlayer player, EntityVillager entity) {
		// Profession p gives (p + 1) * 25 XP per roll, e.g. 100 for profession 3; the damage below
		// follows (p + 1) * 10.
		return ((entity.func_70946_n() + 1) * 25d);
	}

	@Override
	public float getFailureDamage(EntityPlayer player, EntityVillager entity) {
		int profession = entity.func_70946_n();
		return (float) ((profession + 1) * 10);
	}

	@Override
	public List<ItemStack> getLoot(EntityPlayer player, EntityVillager entity) {

		Random r = new Random();
		List<ItemStack> ret = new ArrayList<ItemStack>();

		// Coin results return CVCalculator's list directly instead of ret. Professions without a
		// case, including 0, 2, 4 and 8, get getValueInCoins(10 * (p + 1)).
		switch (entity.func_70946_n()) {
		// Librarians: spellbooks, rarely a staff
		case 1:
			if (r.nextInt(25) == 0) {
				ret.add(new ItemStack(ItemLibrary.itemSpellbook));
			} else {
				// This is reached only after the 1-in-25 spellbook roll fails. The staff pick
				// needs a non-empty staff list, since nextInt(0) throws.
				if (r.nextInt(50) == 0) {
					List<Item> staves = ItemTypeDictionary.getItems(ItemType.staff);
					Item staff = staves.get(r.nextInt(staves.size()));
					ret.add(new ItemStack(staff));
				} else {
					return CVCalculator.getValueInCoins(10);
				}
			}
			break;
		// Blacksmiths: bronze or iron tools and armour
		case 3:
			if (r.nextInt(50) == 0) {
				// Armour is chosen 1 time in 10, otherwise tools, and the tier is iron 1 time in
				// 10, otherwise bronze; then a random name is taken from the chosen array.
				String[] names = (r.nextInt(10) == 0) ? StringKeys.ARMOR : StringKeys.TOOLS;
				String tier = (r.nextInt(10) == 0) ? "iron" : "bronze";
				int itemSelect = r.nextInt(names.length);
				ItemStack stack = ItemLibrary.getMetalItemStack(names[itemSelect], tier);
				ret.add(stack);
			} else {
				return CVCalculator.getValueInCoins(20);
			}
			break;
		// Mages: rune pouches and runes
		case 5:
			if (r.nextInt(50) == 0) {
				ret.add(new ItemStack(ItemLibrary.itemPouchRune));
			} else if (r.nextInt(10) == 0) {
				List<WeightedRandomObject<Material>> weightedList = MaterialRegistry.newWeightedList(EnumMaterial.RUNE);
				Material m = (Material) WeightedRandomFloat.getRandomItem(r, weightedList).theObject;
				String rune = m.getName();
				// The rune stack size is 1..max, where max = 1 + (int)(7 * effectiveness). An
				// effectiveness of 0.5 gives max 4, so 1 to 4 runes of a rune material picked by
				// weight.
				int max = 1 + (int) (7 * ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.thieving).getEffectiveness());
				int amt = r.nextInt(max) + 1;
				ret.add(ItemLibrary.itemRune.getItem(rune, amt));
			} else {
				return CVCalculator.getValueInCoins(30);
			}
			break;
		// Fishermen: raw fish
		case 6:
			if (r.nextInt(20) == 0) {
				// Only damage values that are multiples of 3 are picked: 12 entries make 4 groups,
				// giving 0, 3, 6 or 9, in a stack of 1 or 2. Fewer than 3 entries would make
				// nextInt(0) throw.
				int randomRawFish = ItemLibrary.itemFish.nameStackMap.size() / 3;
				int rawPick = r.nextInt(randomRawFish) * 3;
				ret.add(new ItemStack(ItemLibrary.itemFish, r.nextInt(2) + 1, rawPick));
			} else {
				return CVCalculator.getValueInCoins(35);
			}
			break;
		// Cooks: cooked food
		case 7:
			if (r.nextInt(20) == 0) {
				int randomCooked = ItemLibrary.itemFood.nameStackMap.size() / 3;
				// Picks offset 1 within a group of 3, moved to offset 2 one time in 10; with 9
				// entries the result is 1, 4 or 7, or 2, 5 or 8.
				int pick = 1 + (r.nextInt(randomCooked)) * 3;
				if (r.nextInt(10) == 0)
					pick++;
				ret.add(new ItemStack(ItemLibrary.itemFood, r.nextInt(2) + 1, pick));
			} else {
				return CVCalculator.getValueInCoins(40);
			}
			break;
		// Fighters: up to one dragon scimitar
		case 9:
			// This is a 1-in-50000 roll; every other attempt returns getValueInCoins(50).
			if (r.nextInt(50000) == 0) {
				ret.add(ItemLibrary.getMetalItemStack("scimitar", "dragon"));
			} else {
				return CVCalculator.getValueInCoins(50);
			}
			break;
		default:
			return CVCalculator.getValueInCoins(10 * (entity.func_70946_n() + 1));
		}

		return ret;
	}

	@Override
	public void onPickpocket(EntityPlayer player, EntityVillager entity) {
	}

	@Override
	public String getPickpocketName(EntityPlayer player, EntityVillager entity) {
		// Plain villagers are named by profession through ShopRegistry; any other name from
		// func_70005_c_ is shown unchanged.
		if (entity.func_70005_c_().equals("Villager")) {
			return ShopRegistry.getVillagerName(entity.func_70946_n());
		}
		return entity.func_70005_c_();
	}

	@Override
	public String getNPCText(EntityPlayer player, EntityVillager villager) {
		// Values outside 0 to 9 fall through to the generic line; getIcon below covers the same
		// range with its own fallback.
		switch (villager.func_70946_n()) {
		case 0:
			return "Get out of there!";
		case 1:
			return "Stay out of my pockets!";
		case 2:
			return "The Gods will smite you for that!";
		case 3:
			return "I oughta wring your neck for doing that!";
		case 4:
			return "It's not a good idea to pickpocket the man who uses a knife for a living!";
		case 5:
			return "I know spells that could end you, bud!";
		case 6:
			return "*The fisherman strikes you with a raw shark*";
		case 7:
			return "I'm going to stick you over a fire and roast you!";
		case 8:
			return "I'll set you in the ground, boy!";
		case 9:
			return "Believe it or not, it won't take much skill to slay you!";
		default:
			return "What do you think you're doing?";
		}
	}

	@Override
	public ItemStack getIcon(EntityVillager villager) {
		switch (villager.func_70946_n()) {
		case 0:
			return new ItemStack(Items.field_151014_N);
		case 1:
			return new ItemStack(Items.field_151122_aG);
		case 2:
			return ItemLibrary.itemBones.getItem("bones");
		case 3:
			return ItemLibrary.getMetalItemStack("chest", "rune");
		case 4:
			return ItemLibrary.getMetalItemStack("scimitar", "rune");
		case 5:
			return new ItemStack(ItemLibrary.getStaff("log", "no_element"));
		case 6:
			return ItemLibrary.itemFish.getItem("shark");
		case 7:
			return ItemLibrary.itemFood.getItem("shark");
		case 8:
			return BlockLibrary.blockSapling.getBlock("oak");
		case 9:
			return ItemLibrary.getMetalItemStack("sword", "dragon");
		default:
			return new ItemStack(Blocks.field_150335_W);
		}
	}

}
