/*
 * Tells the client to reset one of the player's skills, identified by name. The name is the only
 * payload, sent as a UTF-8 string; the handler resolves it to a SkillBase, fetches the player's
 * Skill for that base and calls reset on it.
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

public class ResetSkillMessage implements IMessage {

	private String mSkillName;

	public ResetSkillMessage() { }

	public ResetSkillMessage(String _skillName) {
		mSkillName = _skillName;
	}

	@Override
	public void fromBytes(ByteBuf _buffer) {
		mSkillName = ByteBufUtils.readUTF8String(_buffer);
	}

	@Override
	public void toBytes(ByteBuf _buffer) {
		ByteBufUtils.writeUTF8String(_buffer, mSkillName);
	}

	public static class ResetSkillMessageHandler extends AbstractClientMessageHandler<ResetSkillMessage> {

		@Override
		public IMessage handleClientMessage(EntityPlayer _player, ResetSkillMessage _message, MessageContext _ctx) {
			RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(_player);
			// The sent name must be one getSkillByName resolves, since its result goes straight
			// into getSkill and the returned skill is reset without further checks.
			SkillBase skillBase = SkillBase.getSkillByName(_message.mSkillName);
			Skill skill = rsmcPlayer.getSkillList().getSkill(skillBase);
			skill.reset();
			return null;
		}
	}

}
