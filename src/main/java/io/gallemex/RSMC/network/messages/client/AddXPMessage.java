/*
 * Carries a skill name and an XP amount across the network and, when handled, adds that amount to
 * the matching skill of the receiving player's RSMCPlayer. The string is written before the
 * double, and fromBytes must read them back in that same order.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;

public class AddXPMessage implements IMessage {


	private String skillName;
	private double xp;

	/**
	 * Needed by the network framework, which builds an empty message and then fills it through
	 * fromBytes.
	 */
	public AddXPMessage() {
	}

	public AddXPMessage(String skillID, double xp) {
		this.skillName = skillID;
		this.xp = xp;
	}

	@Override
	public void fromBytes(ByteBuf buffer) {
		skillName = ByteBufUtils.readUTF8String(buffer);
		xp = buffer.readDouble();
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		ByteBufUtils.writeUTF8String(buffer, skillName);
		buffer.writeDouble(xp);
	}

	public static class AddXPMessageHandler extends AbstractClientMessageHandler<AddXPMessage> {
		@Override
		public IMessage handleClientMessage(EntityPlayer player, AddXPMessage message, MessageContext ctx) {

			RSMCPlayer ply = ExtensionMethodsKt.getRSMCPlayer(player);
			SkillBase skillBase = SkillBase.getSkillByName(message.skillName);
			// Resolves the skill definition from the sent name first, then that player's own Skill
			// instance for it.
			Skill skill = ply.getSkillList().getSkill(skillBase);

			skill.addXP(message.xp);

			// Returning null means no reply message is sent back.
			return null;
		}

	}
}
