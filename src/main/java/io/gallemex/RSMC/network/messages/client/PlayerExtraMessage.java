/*
 * Sends one key/value pair for the player's extra data, where the value is any of eight boxed
 * primitive or String types. The constructor picks a short type tag from the value's runtime
 * class, toBytes writes the key, the tag and then the value in the form that tag names, and
 * fromBytes reads them back in that order. The handler resolves the receiving player's extra-data
 * compound and stores the value under the key with the call that matches the tag.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class PlayerExtraMessage implements IMessage {

	private String key;
	private Object value;

	/**
	 * Tag that both sides switch on; it must be one of the eight strings the constructor assigns
	 * for the value to travel.
	 */
	private String type;
	public PlayerExtraMessage() {
	}

	public PlayerExtraMessage(String key, Object value) {
		this.key = key;
		this.value = value;
		if(value instanceof Integer) {
			type = "int";
		}else if(value instanceof Long) {
			type = "long";
		}else if(value instanceof Short) {
			type = "short";
		}else if(value instanceof String) {
			type = "str";
		}else if(value instanceof Boolean) {
			type = "bool";
		}else if(value instanceof Byte) {
			type = "byte";
		}else if(value instanceof Double) {
			type = "dbl";
		}else if(value instanceof Float) {
			type = "flt";
		}else {
			throw new IllegalArgumentException("Value is not of a passable value.");
		}
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		key = ByteBufUtils.readUTF8String(buf);
		type = ByteBufUtils.readUTF8String(buf);

		// An unrecognized tag matches no case and leaves value null; the handler's switch then
		// stores nothing.
		switch (type) {
			case "int":
				value = buf.readInt();
				break;
			case "long":
				value = buf.readLong();
				break;
			case "short":
				value = buf.readShort();
				break;
			case "str":
				value = ByteBufUtils.readUTF8String(buf);
				break;
			case "bool":
				value = buf.readBoolean();
				break;
			case "byte":
				value = buf.readByte();
				break;
			case "dbl":
				value = buf.readDouble();
				break;
			case "flt":
				value = buf.readFloat();
				break;
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, this.key);
		ByteBufUtils.writeUTF8String(buf, this.type);
		// Example: new PlayerExtraMessage("mana", 5) gets tag "int", so the key, then "int", then
		// a four-byte int are written.
		switch (type) {
			case "int":
				buf.writeInt((Integer)value);
				break;
			case "long":
				buf.writeLong((Long)value);
				break;
			case "short":
				buf.writeShort((Short)value);
				break;
			case "str":
				ByteBufUtils.writeUTF8String(buf, (String) value);
				break;
			case "bool":
				buf.writeBoolean((Boolean)value);
				break;
			case "byte":
				buf.writeByte((Byte)value);
				break;
			case "dbl":
				buf.writeDouble((Double)value);
				break;
			case "flt":
				buf.writeFloat((Float) value);
				break;
		}
	}

	public static class PlayerExtraMessageHandler extends AbstractClientMessageHandler<PlayerExtraMessage> {

		@Override
		public IMessage handleClientMessage(EntityPlayer player, PlayerExtraMessage message, MessageContext ctx) {
			// Writes go straight into the compound returned by getExtraData on the player's extra
			// data.
			NBTTagCompound nbt = ExtensionMethodsKt.getRSMCPlayer(player).getExtraData().getExtraData();
			switch (message.type) {
				case "int":
					nbt.func_74768_a(message.key, (Integer)message.value);
					break;
				case "long":
					nbt.func_74772_a(message.key, (Long)message.value);
					break;
				case "short":
					nbt.func_74777_a(message.key, (Short) message.value);
					break;
				case "str":
					nbt.func_74778_a(message.key, (String) message.value);
					break;
				case "bool":
					nbt.func_74757_a(message.key, (Boolean) message.value);
					break;
				case "byte":
					nbt.func_74774_a(message.key, (Byte) message.value);
					break;
				case "dbl":
					nbt.func_74780_a(message.key, (Double) message.value);
					break;
				case "flt":
					nbt.func_74776_a(message.key, (Float) message.value);
					break;
			}
			return null;
		}
	}

}
