/*
 * Sends a spell name to the server, which records it as the active spell on an item in the
 * player's open spellbook. The handler does nothing unless the player's container is a
 * ContainerSpellbook and the stack at index 0 of its spellbook inventory is non-null.
 */
package io.gallemex.RSMC.network.messages.client;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.inventory.ContainerSpellbook;
import io.gallemex.RSMC.network.messages.AbstractServerMessageHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class BindSpellMessage implements IMessage {

	private String spellName;

	public BindSpellMessage() {
	}

	public BindSpellMessage(String spellName) {
		this.spellName = spellName;
	}

	@Override
	public void fromBytes(ByteBuf buffer) {
		spellName = ByteBufUtils.readUTF8String(buffer);
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		ByteBufUtils.writeUTF8String(buffer, spellName);
	}


	public static class BindSpellMessageHandler extends AbstractServerMessageHandler<BindSpellMessage> {
		@Override
		public IMessage handleServerMessage(EntityPlayer player, BindSpellMessage message, MessageContext ctx) {
			Container container = player.field_71070_bA;
			// A message that arrives while any other container is in use changes nothing.
			if (container instanceof ContainerSpellbook) {
				ContainerSpellbook spellBook = (ContainerSpellbook) container;
				ItemStack staff = spellBook.getSpellbookInventory().func_70301_a(0);
				if (staff != null) {
					// Stores the name under "activeSpell" in the "spellInfo" tag of the stack; the
					// name is not checked against any spell list here.
					TaggingUtility.setString(staff, "spellInfo", "activeSpell", message.spellName);
				}
			}
			return null;
		}
	}
}
