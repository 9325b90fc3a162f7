/*
 * Sends a trade action, ACCEPT or CHANGED, and applies it to the receiver's open trade container.
 * One handler serves both directions through handleClientMessage and handleServerMessage. The type
 * travels as its enum ordinal in a varint, so reordering the Type constants changes what each
 * ordinal means on both sides. Only ACCEPT has an effect; CHANGED falls to the default branch and
 * does nothing.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.inventory.ContainerTrade;
import io.gallemex.RSMC.network.AbstractMessageHandler;

import net.minecraft.entity.player.EntityPlayer;

public class TradeMessage implements IMessage {

    public static enum Type {
        ACCEPT,
        CHANGED,
    }

    /**
     * Byte limit passed to both readVarInt and writeVarInt for the ordinal.
     */
    private static final int MAX_INT_SIZE = 4;

    private Type mType;

    public TradeMessage() {}

    public TradeMessage(Type type) {
        mType = type;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int ordinal = ByteBufUtils.readVarInt(buf, MAX_INT_SIZE);
        Type[] types = Type.values();
        // An out-of-range ordinal, such as 5 with two constants, becomes null instead of throwing,
        // and the handler then ignores the message.
        mType = (ordinal >= 0 && ordinal < types.length) ? types[ordinal] : null;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // mType must be non-null here; an instance built with the no-argument constructor and
        // never filled by fromBytes would throw.
        ByteBufUtils.writeVarInt(buf, mType.ordinal(), MAX_INT_SIZE);
    }

    public static class TradeMessageHandler extends AbstractMessageHandler<TradeMessage> {
        private void handleMessage(EntityPlayer player, TradeMessage message) {
            if (message.mType == null) {
                return;
            }
            // If the open container is not a ContainerTrade, an error is logged and the action is
            // dropped.
            if (player.field_71070_bA instanceof ContainerTrade) {
                ContainerTrade tradeContainer = (ContainerTrade) player.field_71070_bA;
                switch (message.mType) {
                    case ACCEPT:
                        tradeContainer.getTradingInventory().tradeAccepted(player);
                        break;
                    default:
                        break;
                }
            }
            else {
                RSMC.logger.error(player + " open container not ContainerTrade");
            }
        }

        @Override
        public IMessage handleClientMessage(EntityPlayer player, TradeMessage message, MessageContext ctx) {
            handleMessage(player, message);
            return null;
        }

        @Override
        public IMessage handleServerMessage(EntityPlayer player, TradeMessage message, MessageContext ctx) {
            handleMessage(player, message);
            return null;
        }
    }
}
