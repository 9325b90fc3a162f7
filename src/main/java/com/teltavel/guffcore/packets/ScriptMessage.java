/*
 * Sends a script's source to the client side together with its type name, mod name, script name
 * and instance id, as five UTF-8 strings. ScriptMessageHandler looks up the mod's MasterManager in
 * MasterHandler.managers by mod name and takes that manager's entry under the type name as a
 * ScriptManager. It then passes the script name, source and instance id to addScriptFromSource.
 */
package com.teltavel.guffcore.packets;

import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

public class ScriptMessage implements IMessage {
	
	private String mType;
	private String mModName;
	private String mScriptName;
	private String mScript;
	private String mInstanceId;

	public ScriptMessage() {
		//Needed to create the message on the receiving side
	}

	/**
	 * modName is the fourth parameter here but the second string on the wire.
	 */
	public ScriptMessage(String typeName, String scriptName, String script, String modName, String instanceId) {
		mType = typeName;
		mScriptName = scriptName;
		mScript = script;
		mModName = modName;
		mInstanceId = instanceId;
	}
	
	@Override
	public void toBytes(ByteBuf buffer) {
		// The wire order is type, mod name, script name, script, instance id; fromBytes must read
		// in this same order or the fields get swapped.
		ByteBufUtils.writeUTF8String(buffer, mType);
		ByteBufUtils.writeUTF8String(buffer, mModName);
		ByteBufUtils.writeUTF8String(buffer, mScriptName);
		ByteBufUtils.writeUTF8String(buffer, mScript);
		ByteBufUtils.writeUTF8String(buffer, mInstanceId);
	}

	@Override
	public void fromBytes(ByteBuf buffer) {
		mType = ByteBufUtils.readUTF8String(buffer);
		mModName = ByteBufUtils.readUTF8String(buffer);
		mScriptName = ByteBufUtils.readUTF8String(buffer);
		mScript = ByteBufUtils.readUTF8String(buffer);
		mInstanceId = ByteBufUtils.readUTF8String(buffer);
	}
	
	public static class ScriptMessageHandler extends AbstractClientMessageHandler<ScriptMessage> {
		@Override
		public IMessage handleClientMessage(EntityPlayer player, ScriptMessage message, MessageContext ctx) {
			MasterManager<?> master = MasterHandler.managers.get(message.mModName);
			ScriptManager<?> manager = (ScriptManager<?>) master.getManagers().get(message.mType);
			manager.addScriptFromSource(message.mScriptName,  message.mScript, message.mInstanceId);
			return null;
		}
	}

}
