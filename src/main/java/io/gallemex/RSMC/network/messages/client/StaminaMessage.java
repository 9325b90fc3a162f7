/*
 * Sends a stamina value as an eight-byte double and applies it to the client player when the
 * config option to replace hunger with stamina is on. With the option off, the message is still
 * decoded but the handler changes nothing.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.util.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;

public class StaminaMessage implements IMessage {
	private double stamina;

	public StaminaMessage() {}

	public StaminaMessage(double stamina) {
		this.stamina = stamina;
	}

	@Override
	public void fromBytes(ByteBuf buffer) {
		stamina = buffer.readDouble();
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		buffer.writeDouble(stamina);
	}

	public static class SetStaminaMessageHandler extends AbstractClientMessageHandler<StaminaMessage> {
		@Override
		public IMessage handleClientMessage(EntityPlayer _player, StaminaMessage _message, MessageContext _ctx) {
			// The flag is read on the receiving side, so the client's own config decides whether
			// the value is applied.
			if (Config.replaceHungerWithStamina) {
				RSMCPlayer player = ExtensionMethodsKt.getRSMCPlayer(_player);
				player.getPointManager().setStamina((double) _message.stamina);
				// Below 1, for example 0.5, the handler also passes false to a player method and
				// calls a static KeyBinding method with a key code read from the client game
				// settings and false; at 1 or above only the stamina is set.
				if (_message.stamina < 1) {
					_player.func_70031_b(false);
					KeyBinding.func_74510_a(
						Minecraft.func_71410_x().field_71474_y.field_151444_V.func_151463_i(),
						false
					);
				}
			}
			
			return null; // no response in this case
		}
	}
}
