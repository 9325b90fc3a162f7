/*
 * Turns essence into runes when it is used on a rune altar block whose metadata names a rune other
 * than "blank". The player's effective runecrafting level must reach the rune's level, and a
 * per-player timestamp under "lastRuneCraft" in entity data spaces crafts apart. A Pre event may
 * cancel the craft or change the essence count. The rune count then comes from getBaseMultiplier
 * plus one roll per essence against getPartialChance. A Post event may cancel or adjust the
 * amount, XP and cooldown before runes are handed out, essence is consumed, XP is added and the
 * next allowed time is stored.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.RuneCraftEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemEssence extends ItemBase {
	public ItemEssence() {
		super("itemEssence", CreativeTab.tabMagic);
	}

	/**
	 * Gives one rune per essence plus one more for each full level step from LevelHelper; for
	 * example, effective level 45 with a step of 20 gives floor(2.25) + 1 = 3.
	 */
	private double getBaseMultiplier(EntityPlayer player, String runeName) {
		Material rune = MaterialRegistry.getEntry(EnumMaterial.RUNE, runeName);
		int effectiveLevel = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.runecrafting).getEffectiveLevel();
		int levelForMultiples = LevelHelper.getMultipleLevel(rune.getLevel());
		double ret = Math.floor((double) effectiveLevel / levelForMultiples) + 1;

		return ret;
	}

	/**
	 * Chance rises linearly from 0 toward 0.5 across the current band between multiples. For
	 * example, at level 45 with a step of 20: fraction 3, next 60, prev 40, so the chance is 0.5 *
	 * 5 / 20 = 0.125. Below the first step the band starts at the rune's own level: level 10, rune
	 * level 5 and step 20 give 0.5 * 5 / 15, about 0.167.
	 */
	private double getPartialChance(EntityPlayer player, String runeName) {
		Material rune = MaterialRegistry.getEntry(EnumMaterial.RUNE, runeName);
		int effectiveLevel = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.runecrafting).getEffectiveLevel();
		int levelForMultiples = LevelHelper.getMultipleLevel(rune.getLevel());
		int fraction = (int) Math.floor(effectiveLevel / levelForMultiples) + 1;
		int next = (effectiveLevel < levelForMultiples ? levelForMultiples : fraction * levelForMultiples);
		int prev = (effectiveLevel < levelForMultiples ? rune.getLevel() : next - levelForMultiples);
		double chance = (.5 * (effectiveLevel - prev)) / (next - prev);
		return chance;
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side,
			float hitX, float hitY, float hitZ) {
		// Only the rune altar reacts, and only when it is clicked on side 1.
		if (world.func_147439_a(x, y, z) == BlockLibrary.blockRuneAltar && side == 1) {
			int meta = world.func_72805_g(x, y, z);
			// The "blank" altar metadata carries no rune, so it crafts nothing.
			if (meta != BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j()) {
				String runeName = BlockLibrary.blockRuneAltar.idNameMap.get(meta);
				Material runeData = MaterialRegistry.getEntry(EnumMaterial.RUNE, runeName);
				if (canPlayerCraftThisRune(runeName, player)) {
					// Crafting proceeds only after the current time passes the stored next-allowed
					// time written at the end of a successful craft.
					if (player.getEntityData().func_74763_f("lastRuneCraft") < System.currentTimeMillis() && !world.field_72995_K) {
						RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
						// A normal use crafts at most 4 essence.
						int amt = Math.min(InventoryUtils.getItemCount(player.field_71071_by, stack, true), 4);
						boolean usedTalisman = false;
						ItemStack talisman = ItemLibrary.itemTalisman.getItem(runeName);
						// The 64-essence batch needs player.func_70093_af() to be true, at least
						// 64 matching essence and the rune's talisman in the inventory.
						if (player.func_70093_af() && InventoryUtils.getItemCount(player.field_71071_by, stack, true) >= 64 && InventoryUtils.playerHasItem(player, talisman, true)) {
							amt = 64;
							usedTalisman = true;
						}
						
						RuneCraftEvent.Pre pre = new RuneCraftEvent.Pre(rsmcPlayer, runeName, usedTalisman, amt);
						// Forge's post returns true when a listener cancels, so a cancelled Pre
						// stops the craft before the talisman is taken.
						if (!MinecraftForge.EVENT_BUS.post(pre)) {
							if (usedTalisman)
								InventoryUtils.consumeInventoryItem(player.field_71071_by, talisman, true);
							double mult = getBaseMultiplier(player, runeName);
							// Clamps to the essence actually held, in case a listener raised the
							// count.
							int essence = Math.min(InventoryUtils.getItemCount(player.field_71071_by, stack, true), pre.getEssenceCrafted());
							int amountOfRunes = (int) (essence * mult);
							// One extra-rune roll per essence; getPartialChance is re-evaluated
							// each pass but returns the same value throughout the loop.
							for (int x2 = 0; x2 < essence; x2++) {
								if (world.field_73012_v.nextDouble() < getPartialChance(player, runeName))
									amountOfRunes++;
							}
							double exp = runeData.getExp() * essence;

							long base = 3000L;
							// The delay is ceil(6000 * 0.5^effectiveness) ms, so effectiveness 0
							// gives 6000 ms and 1 gives 3000 ms.
							long craftDelay = (long) Math.ceil(2 * base * Math.pow(0.5, rsmcPlayer.getSkill(SkillBase.runecrafting).getEffectiveness()));
							RuneCraftEvent.Post post = new RuneCraftEvent.Post(rsmcPlayer, runeName, usedTalisman, exp, craftDelay, amountOfRunes);
							if (!MinecraftForge.EVENT_BUS.post(post)) {
								int crafted = post.getAmountCrafted();
								// Ceiling division into stacks of 64: 130 runes give 1 + 129/64 =
								// 3 stacks of 64, 64 and 2.
								int numberOfStacks = 1 + (crafted - 1) / 64;
								ItemStack[] stacks = new ItemStack[numberOfStacks];
								for (int x2 = 0; x2 < stacks.length; x2++) {
									ItemStack rune = ItemLibrary.itemRune.getItem(runeName);
									int sizeToAdd = Math.min(64, crafted);
									rune.field_77994_a = sizeToAdd;
									crafted -= sizeToAdd;
									stacks[x2] = rune;
								}

								for (ItemStack rune : stacks)
									InventoryUtils.addPlayerItem(player, rune, true);
								// Removes the essence count the Pre event settled on, after the
								// runes are added.
								InventoryUtils.consumeAmount(player.field_71071_by, stack, pre.getEssenceCrafted(), true);
								player.field_71069_bz.func_75142_b();

								ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.runecrafting).addXP(post.getExp());
								// Stores now plus the Post event's cooldown, which is the value
								// the time check above compares against.
								player.getEntityData().func_74772_a("lastRuneCraft", System.currentTimeMillis() + post.getCooldown());
								return true;
							}
						}
					}
				} else if (!world.field_72995_K)
					player.func_145747_a(LOW_LEVEL);
			}
		}
		return false;
	}
	
	private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Runecrafting level to craft these runes!");

	/**
	 * True when the effective runecrafting level is at least the level registered for the rune.
	 */
	private boolean canPlayerCraftThisRune(String rune, EntityPlayer player) {
		int runeLevel = MaterialRegistry.getEntry(EnumMaterial.RUNE, rune).getLevel();
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.runecrafting).getEffectiveLevel() >= runeLevel;
	}
}
