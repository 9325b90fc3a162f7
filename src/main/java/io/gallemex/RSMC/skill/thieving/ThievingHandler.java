/*
 * Runs one pickpocket attempt by a player on a living entity, between a cancellable Pre event and
 * a Post event. The IThieving handler comes from ThievingRegistry, then the player's effective
 * Thieving level and the PickpocketData gate are checked before a success chance, scaled between
 * the handler's required and low-fail levels, is rolled. Success grants XP and loot, possibly over
 * several rolls when Thieving and Agility exceed the requirement; failure deals the handler's
 * damage and shows its NPC line.
 */
package io.gallemex.RSMC.skill.thieving;

import com.teltavel.guffcore.utility.NumberUtils;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.PickpocketEvent;
import io.gallemex.RSMC.player.PickpocketData;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.util.DamageSourcePickpocket;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.common.MinecraftForge;

public class ThievingHandler {

	private static final ChatComponentText NO_STEAL_CHILD = new ChatComponentText("I've heard of taking candy from a baby, but come on...");
	private static final ChatComponentText EXTRA_LOOT_PICKPOCKET = new ChatComponentText("Your quick hands allow you to steal extra loot!");

	public static void doPickpocket(EntityPlayer player, EntityLivingBase entity) {

		// A cancelled Pre event ends the attempt at once, so no Post event is posted either.
		if (MinecraftForge.EVENT_BUS.post(new PickpocketEvent.Pre(player, entity))) {
			return;
		}

		// All game logic runs only while this world flag is false; when it is true, only the Post
		// event is posted.
		if (!player.field_70170_p.field_72995_K) {

			if (entity.func_70631_g_()) {
				player.func_145747_a(NO_STEAL_CHILD);
				return;
			}

			// The exact-class lookup comes first. On a miss, every registered class is tested with
			// isInstance, and if several match, the last one in HashMap iteration order wins,
			// which is not defined.
			IThieving pickpocket = ThievingRegistry.getPickpocket(entity.getClass());

			if (pickpocket == null) {
				for (Class test : ThievingRegistry.pickpockets.keySet()) {
					if (test.isInstance(entity)) {
						pickpocket = ThievingRegistry.pickpockets.get(test);
					}
				}
			}

			if (pickpocket != null) {
				RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
				PickpocketData pickpocketData = rsmcPlayer.getPickpocketData();
				SkillList skillList = rsmcPlayer.getSkillList();
				Skill thieving = skillList.getSkill(SkillBase.thieving);
				int levelReq = pickpocket.getLevel(player, entity);
				String name = pickpocket.getPickpocketName(player, entity);

				if (thieving.getEffectiveLevel() >= levelReq) { // Level requirements met

					if (pickpocketData.canPickpocket(entity)) { // Not on cooldown

						// Success chance grows from the base chance to 90% between the required and low fail levels
						double baseChance = pickpocket.getBasePickpocketChance(player, entity);
						double bonus = 0d;
						// shifted is capped at 1, so chanceShift = base + (0.9 - base) * shifted;
						// with base 0.10 and shifted 0.5 that is 0.10 + 0.8 * 0.5 = 0.50. bonus
						// stays 0 here.
						double shifted = NumberUtils.shiftedPercentage(thieving.getEffectiveLevel(), levelReq, pickpocket.getLowFailLevel(player, entity));
						shifted = shifted > 1d ? 1d : shifted;
						double chanceShift = baseChance + bonus + ((0.90d - baseChance - bonus) * shifted);
						chanceShift = chanceShift > 0.9d ? 0.9d : chanceShift;

						Random r = new Random();
						double check = r.nextDouble();

						if (check <= chanceShift) {

							player.func_145747_a(new ChatComponentText("You successfully pickpocket the " + name + "!"));

							/*
							 * Check for extra loot; agility and thieving levels above the requirement raise the maximum number of loot rolls, up to 4
							 */
							int lootLoop = 1;
							// The extra-loot roll succeeds with a ninth of the success chance, so
							// at most 0.9 / 9 = 0.1.
							double multipleLoot = chanceShift / 9d;

							if (r.nextDouble() <= multipleLoot) { // You got lucky
								int agility = skillList.getSkill(SkillBase.agility).getEffectiveLevel();
								// The highest qualifying i wins: i needs Agility of at least
								// levelReq + 10(i-1) and Thieving of at least levelReq + 10i. With
								// levelReq 35, Agility 50 and Thieving 60, i = 1 and 2 qualify but
								// i = 3 fails on Agility (50 < 55), so lootLoop is 2.
								for (int i = 1; i <= 4; i++) {
									if (agility >= levelReq + ((i - 1) * 10)) {
										if (thieving.getEffectiveLevel() >= levelReq + (i * 10)) {
											lootLoop = i;
										}
									}
								}
							}

							// The actual roll count is uniform over 1..lootLoop, and XP scales
							// with it even when a roll yields no items.
							lootLoop = r.nextInt(lootLoop) + 1;
							double exp = pickpocket.getExp(player, entity);

							thieving.addXP(exp * (lootLoop));

							if (lootLoop > 1) {
								player.func_145747_a(EXTRA_LOOT_PICKPOCKET);
							}

							for (int i = 0; i < lootLoop; i++) {
								List<ItemStack> loot = pickpocket.getLoot(player, entity);
								for (ItemStack item : loot) {
									if (!player.field_71071_by.func_70441_a(item)) { // No space
										player.func_71019_a(item, true);
									}
								}
							}
						} else {
							// Pickpocket fails so damage thief and show the NPC's line
							player.func_70097_a(new DamageSourcePickpocket(entity), pickpocket.getFailureDamage(player, entity));
							// The NPC line is optional; a null from getNPCText just skips the chat
							// message.
							String txt = pickpocket.getNPCText(player, entity);
							if (txt != null) {
								player.func_145747_a(new ChatComponentText(String.format("<%s> %s", name, txt)));
							}
						}
						// The attempt is recorded with the required level after success and
						// failure alike, but not when canPickpocket refused it, in which case the
						// player gets no message at all.
						pickpocketData.doPickpocket(entity, levelReq);
					}
				} else {
					player.func_145747_a(new ChatComponentText("You need a Thieving level of " + levelReq + " to pickpocket " + name + "s!"));
				}
			} else {
				player.func_145747_a(new ChatComponentText("It's not possible to pickpocket " + entity.func_70005_c_() + "s!"));
			}
		}

		MinecraftForge.EVENT_BUS.post(new PickpocketEvent.Post(player, entity));
	}
}
