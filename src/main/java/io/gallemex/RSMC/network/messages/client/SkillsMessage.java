/*
 * Ships the player's skill data as an NBT compound and loads it into the client-side player. Both
 * directions use the library's tag encoding, and the handler feeds the tag to the skill list's
 * loadTag and then calls overrideStats.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class SkillsMessage implements IMessage {

	private NBTTagCompound skillData;

	public SkillsMessage() { }

	public SkillsMessage(NBTTagCompound _skillData) {
		skillData = _skillData;
	}

	@Override
	public void fromBytes(ByteBuf buffer) {
		skillData = ByteBufUtils.readTag(buffer);
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		ByteBufUtils.writeTag(buffer, skillData);
	}

	public static class SkillsMessageHandler extends AbstractClientMessageHandler<SkillsMessage> {

		@Override
		public IMessage handleClientMessage(EntityPlayer _player, SkillsMessage _message, MessageContext _ctx) {
			RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(_player);
			// The tag is passed on as received, so its layout must match what loadTag reads;
			// overrideStats is called only after this load.
			rsmcPlayer.getSkillList().loadTag(_message.skillData);
			rsmcPlayer.overrideStats();
			return null; // no response in this case
		}

	}

}
