/*
 * Syncs which skills the player tracks, sent as a set of skill names. The wire form is a four-byte
 * count followed by that many UTF-8 names, and fromBytes collects them into a new HashSet, so
 * repeated names collapse to one. The handler only adds tracking: skills already tracked on the
 * client but absent from the message are left as they are.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;

public class TrackedSkillsMessage implements IMessage {

	private Set<String> trackedSkills;

	public TrackedSkillsMessage() { }

	public TrackedSkillsMessage(Set<String> _trackedSkills) {
		trackedSkills = _trackedSkills;
	}

	@Override
	public void fromBytes(ByteBuf buffer) {
		int numTrackedSkills = buffer.readInt();
		trackedSkills = new HashSet<String>();
		for(int i = 0; i < numTrackedSkills; ++i){
			String skillID = ByteBufUtils.readUTF8String(buffer);
			trackedSkills.add(skillID);
		}
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		int numTrackedSkills = trackedSkills.size();
		buffer.writeInt(numTrackedSkills);
		for (String skill : trackedSkills) {
			ByteBufUtils.writeUTF8String(buffer, skill);
		}
	}

	public static class TrackedSkillsMessageHandler extends AbstractClientMessageHandler<TrackedSkillsMessage> {

		@Override
		public IMessage handleClientMessage(EntityPlayer _player, TrackedSkillsMessage _message, MessageContext _ctx) {
			RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(_player);
			for(String skill : _message.trackedSkills) {
				// The contains check limits toggleTracked to skills not yet in the tracked
				// collection. Example: with skill A tracked and the message holding A and B, only
				// B is passed to toggleTracked.
				if (!rsmcPlayer.getTrackedSkills().getTrackedSkills().contains(SkillBase.getSkillByName(skill)))
					rsmcPlayer.getTrackedSkills().toggleTracked(SkillBase.getSkillByName(skill));
			}
			return null; // no response in this case
		}

	}

}
