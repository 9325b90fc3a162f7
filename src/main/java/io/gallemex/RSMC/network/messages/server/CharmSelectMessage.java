/*
 * Sends a charm choice by name and applies it to the sender's charming table container. The charm
 * is written as its name string and looked up again through CharmBase.getCharm, so both sides need
 * the same charm names. The handler acts only when the sender's field_71070_bA is a
 * ContainerCharmingTable and otherwise ignores the message.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.inventory.ContainerCharmingTable;
import io.gallemex.RSMC.magic.charms.CharmBase;
import io.gallemex.RSMC.network.messages.AbstractServerMessageHandler;

import net.minecraft.entity.player.EntityPlayer;

public class CharmSelectMessage implements IMessage {

    /**
     * Set by the one-argument constructor or by fromBytes; toBytes calls getName on it, so it must
     * be non-null before sending.
     */
    private CharmBase charmBase;

    public CharmSelectMessage(CharmBase charm) {
        this.charmBase = charm;
    }

    public CharmSelectMessage() {}

    @Override
    public void fromBytes(ByteBuf buf) {
        charmBase = CharmBase.getCharm(ByteBufUtils.readUTF8String(buf));
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, charmBase.getName());
    }

    public static class CharmSelectMessageHandler extends AbstractServerMessageHandler<CharmSelectMessage> {

        @Override
        public IMessage handleServerMessage(EntityPlayer player, CharmSelectMessage message, MessageContext ctx) {
            CharmBase charm = message.charmBase;

            // The instanceof check means a message that arrives while another container is open
            // does nothing, instead of failing on the cast.
            if(player.field_71070_bA instanceof ContainerCharmingTable) {
                ((ContainerCharmingTable) player.field_71070_bA).setSelectedCharm(charm);
            }
            return null;
        }
    }
}
