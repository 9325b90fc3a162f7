/*
 * Sends a player's current and maximum health as two floats and applies them on the client. Both
 * sides use the same order, current then max, so swapping either pair of calls would swap the
 * values.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;

public class HealthMessage implements IMessage {

	/**
	 * Boxed Floats, so toBytes unboxes them and needs both set by the two-argument constructor
	 * before sending.
	 */
	private Float currentHealth;
	private Float maxHealth;
	
	public HealthMessage() { }
	
	public HealthMessage(Float _currentHealth, Float _maxHealth) {
		this.currentHealth = _currentHealth;
		this.maxHealth = _maxHealth;
	}
	
	@Override
	public void fromBytes(ByteBuf buffer) {
		currentHealth = buffer.readFloat();
		maxHealth = buffer.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		buffer.writeFloat(currentHealth);
		buffer.writeFloat(maxHealth);
	}

	
	
	 public static class HealthMessageHandler extends AbstractClientMessageHandler<HealthMessage> {

		
		@Override
		public IMessage handleClientMessage(EntityPlayer _player, HealthMessage _message, MessageContext _ctx) {
			// The maximum is applied first through the player's attribute chain, widened from
			// float to double, and then the current value is passed to the player.
			_player.func_110140_aT().func_111151_a(SharedMonsterAttributes.field_111267_a).func_111128_a((double)_message.maxHealth);
			_player.func_70606_j(_message.currentHealth);
			return null; // no response in this case
		}

	}

}
