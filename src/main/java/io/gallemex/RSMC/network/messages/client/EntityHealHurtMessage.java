/*
 * Carries an entity ID and a heal or hurt amount to nearby clients, where the entity is looked up
 * in the player's world, timestamped in its data tag and shown through RenderHealthSplat. send
 * fans the message out through PacketDispatcher.sendToAllAround, centred on the given entity and
 * limited by EVENT_RANGE. The int is written before the float, and fromBytes reads them in that
 * order.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;
import io.gallemex.RSMC.render.RenderHealthSplat;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityHealHurtMessage implements IMessage {

	public static final int EVENT_RANGE = 20;

	private int entityID;
	private float amount;

	@SuppressWarnings("unused") // we must have a blank constructor or it wont work.
	public EntityHealHurtMessage() {
	}

	public EntityHealHurtMessage(int entityid, float amount) {
		this.entityID = entityid;
		this.amount = amount;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		entityID = buf.readInt();
		amount = buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(entityID);
		buf.writeFloat(amount);
	}

	public void send(Entity entity) {
		PacketDispatcher.sendToAllAround(this, entity.field_71093_bK, entity.field_70165_t,
			entity.field_70163_u, entity.field_70161_v, EVENT_RANGE);
	}

	public static class EntityHealHurtMessageHandler extends AbstractClientMessageHandler<EntityHealHurtMessage> {
		@Override
		public IMessage handleClientMessage(EntityPlayer player, EntityHealHurtMessage message, MessageContext ctx) {
			World world = player.field_70170_p;
			EntityLivingBase entity = (EntityLivingBase) world.func_73045_a(message.entityID);
			if(entity != null) {
				NBTTagCompound tag = entity.getEntityData();
				// Records the client's current millisecond clock under "lastHealthTime" in the
				// entity's data tag.
				tag.func_74772_a("lastHealthTime", System.currentTimeMillis());

				// The cast truncates toward zero, so 3.7 shows as 3 and -2.9 as -2.
				int val = (int) message.amount;

				RenderHealthSplat.doSplat(val, entity);
			}
			return null;
		}

	}
}
