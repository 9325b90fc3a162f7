/*
 * Carries a skill name and an integer level to the client. The name goes out as a UTF-8 string and
 * the level as a four-byte int, read back in the same order; the handler receives the decoded
 * message and returns no reply.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;

import net.minecraft.entity.player.EntityPlayer;

public class SetLevelMessage implements IMessage {
	private String skillName;
	private int level;

	public SetLevelMessage() { }

	public SetLevelMessage(String skillName, int level) {
		this.skillName = skillName;
		this.level = level;
	}

	@Override
	public void fromBytes(ByteBuf buffer) {
		// Read order mirrors toBytes: name first, then level; reading them the other way round
		// would misparse the buffer.
		skillName = ByteBufUtils.readUTF8String(buffer);
		level = buffer.readInt();
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		ByteBufUtils.writeUTF8String(buffer, skillName);
		buffer.writeInt(level);
	}

	public static class SetLevelMessageHandler extends AbstractClientMessageHandler<SetLevelMessage> {

		@Override
		public IMessage handleClientMessage(EntityPlayer _player, SetLevelMessage _message, MessageContext _ctx) {
			

			return null; // no response in this case
		}

	}
}
