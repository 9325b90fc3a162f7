/*
 * Base class for network message handlers that splits the single onMessage callback by side. It
 * gets the player through the mod proxy and passes it to the client or server handler. Whatever
 * that handler returns is sent back as a reply.
 */
package io.gallemex.RSMC.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.RSMC;

import net.minecraft.entity.player.EntityPlayer;

public abstract class AbstractMessageHandler<T extends IMessage> implements IMessageHandler<T, IMessage> {

    /**
     * Present only in the client build; onMessage calls it only when the context side is the
     * client.
     */
    @SideOnly(Side.CLIENT)
    public abstract IMessage handleClientMessage(EntityPlayer player, T message, MessageContext ctx);

    public abstract IMessage handleServerMessage(EntityPlayer player, T message, MessageContext ctx);

    @Override
    public IMessage onMessage(T message, MessageContext ctx) {
        if(ctx.side.isClient()) {
            EntityPlayer player = RSMC.proxy.getPlayerEntity(ctx);
            return handleClientMessage(player, message, ctx);
        } else {
            return handleServerMessage(RSMC.proxy.getPlayerEntity(ctx), message, ctx);
        }
    }

}
