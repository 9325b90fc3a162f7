/*
 * Empty message whose arrival makes the handler call func_71053_j on the sender and then open GUI
 * 10 of the mod at the player's position. No payload is written or read, so both byte methods are
 * empty.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.network.messages.AbstractServerMessageHandler;

import net.minecraft.entity.player.EntityPlayer;

public class EquipmentScreenMessage implements IMessage{
    @Override
    public void fromBytes(ByteBuf buf) {

    }

    @Override
    public void toBytes(ByteBuf buf) {

    }

    public static class EquipmentScreenMessageHandler extends AbstractServerMessageHandler<EquipmentScreenMessage> {

        @Override
        public IMessage handleServerMessage(EntityPlayer player, EquipmentScreenMessage message, MessageContext ctx) {
            // Acts only when the world's field_72995_K is false; the double coordinates are cast
            // to int, which truncates toward zero, so x = -3.7 becomes -3, not -4.
            if(!player.field_70170_p.field_72995_K) {
                player.func_71053_j();
                player.openGui(RSMC.instance, 10, player.field_70170_p, (int)player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
            }
            return null;
        }
    }
}
