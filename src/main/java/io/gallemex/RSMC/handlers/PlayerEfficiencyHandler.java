/*
 * Adjusts or blocks a player's block-breaking speed. Blocks listed in ConstructionRegistry are
 * checked first. Breaking is cancelled if world data at the position names another player, or if
 * the player's construction level is below the block's requirement. After that, a held
 * ItemToolBase cancels the break when skill requirements are unmet, or replaces the speed when the
 * tool is effective on the block.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.item.ItemToolBase;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.ConstructionRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerEfficiencyHandler extends RSMCEventHandler
{
	private static final ChatComponentText NOT_YOURS = new ChatComponentText("That isn't yours to destroy!");

	@SubscribeEvent
	public void getPlayerBreakSpeed(final PlayerEvent.BreakSpeed event)
	{
		final RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(event.entityPlayer);
		final SkillList skillList = rsmcPlayer.getSkillList();
		final ItemStack heldItem = event.entityPlayer.func_70694_bm();

		final ConstructionRegistry.ConstructionData data = ConstructionRegistry.getData(event.block, event.metadata);

		if (data != null)
		{
			final NBTTagCompound nbt = WorldDataManager.getCompoundAt(event.x, event.y, event.z, false);
			if (nbt != null)
			{
				final String player = nbt.func_74779_i("player");
				if (!event.entityPlayer.func_70005_c_().equals(player))
				{
					final long now = System.currentTimeMillis();
					final long lastAttempt = event.entityPlayer.getEntityData().func_74763_f("LastDestroyAttempt");
					// The refusal message is sent only on the server side and at most once per
					// 4000 ms. An attempt at 10,000 ms records 10,000, so the next message waits
					// until after 14,000, while the cancel below happens every time.
					if (!event.entityPlayer.field_70170_p.field_72995_K && now > lastAttempt + 4000)
					{
						event.entityPlayer.func_145747_a(NOT_YOURS);
						event.entityPlayer.getEntityData().func_74772_a("LastDestroyAttempt", now);
					}
					event.setCanceled(true);
					return;
				}
			}

			final int reqConLvl = ConstructionRegistry.getData(event.block, event.metadata).getLevel();
			final int playerConLevel = skillList.getSkill(SkillBase.construction).getEffectiveLevel();

			// An effective level equal to the requirement passes; only a strictly lower one queues
			// the chat message and cancels.
			if (playerConLevel < reqConLvl)
			{
				skillList.getSkill(SkillBase.construction).queueTooLowSkillChatMessage(reqConLvl);
				event.setCanceled(true);
				return;
			}
		}

		if (heldItem != null && heldItem.func_77973_b() instanceof ItemToolBase)
		{
			final ItemToolBase tool = (ItemToolBase)heldItem.func_77973_b();

			if (!tool.playerHasSkillReqs(event.block, heldItem, rsmcPlayer))
			{

				rsmcPlayer.getSkillList().getSkill(tool.skill).queueTooLowSkillChatMessage(tool.skillLevelReq);
				event.setCanceled(true);
				return;
			}

			if (tool.isEffective(heldItem, event.block))
			{
				// Only effective tools change newSpeed; with any other held item the event keeps
				// its original speed.
				event.newSpeed = tool.getPlayerEfficiency(rsmcPlayer, event.originalSpeed);
			}
		}
	}
}
