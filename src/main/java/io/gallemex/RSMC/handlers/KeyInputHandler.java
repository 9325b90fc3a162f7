/*
 * Handles client key presses. While no screen is open, the skills, equipment and cast-spell
 * bindings each send a message to the server, and skills also opens its screen locally. The two
 * ability bindings are checked on every key event, with or without a screen, and update the local
 * AbilityManager and the server with the same flag.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.gui.GuiSkills;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.AbilityToggleMessage;
import io.gallemex.RSMC.network.messages.server.EquipmentScreenMessage;
import io.gallemex.RSMC.network.messages.server.OpenSkillsMessage;
import io.gallemex.RSMC.network.messages.server.SpellCastMessage;
import io.gallemex.RSMC.player.AbilityManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;

public class KeyInputHandler extends RSMCEventHandler
{
	@SubscribeEvent
	public void keyPressed(final InputEvent.KeyInputEvent event)
	{
		final Minecraft minecraft = Minecraft.func_71410_x();
		final EntityClientPlayerMP player = minecraft.field_71439_g;
		if (minecraft.field_71415_G) // if there is no screen open
		{
			if (KeyBindings.skills.func_151468_f())
			{
				// The skills screen opens locally first, and OpenSkillsMessage is sent after it.
				minecraft.func_147108_a(new GuiSkills(player));
				PacketDispatcher.sendToServer(new OpenSkillsMessage());
			}

			if (KeyBindings.equipment.func_151468_f())
			{
				PacketDispatcher.sendToServer(new EquipmentScreenMessage());
			}

			if (KeyBindings.castSpell.func_151470_d())
			{
				PacketDispatcher.sendToServer(new SpellCastMessage());
			}
		}
		final AbilityManager abilityManager = ExtensionMethodsKt.getRSMCPlayer(player).getAbilityManager();
		// This toggles only when the key check and isUsingPrimaryAbility() disagree, and the local
		// manager and the server both get true.
		if (KeyBindings.primaryAbility.func_151470_d() != abilityManager.isUsingPrimaryAbility())
		{
			abilityManager.toggleAbilityEnabled(true);
			PacketDispatcher.sendToServer(new AbilityToggleMessage(true));
		}

		if (KeyBindings.secondaryAbility.func_151468_f())
		{
			abilityManager.toggleAbilityEnabled(false);
			PacketDispatcher.sendToServer(new AbilityToggleMessage(false));
		}
	}
}
