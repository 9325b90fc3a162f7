/*
 * Carries the name of a player whose skills are to be viewed. On the client side the handler
 * writes that name into the local player's entity data under "Viewing Player" and opens GUI 12
 * through GuiHandler. The name is sent as a single UTF-8 string, so playerToView must be non-null
 * when toBytes runs.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;

import net.minecraft.entity.player.EntityPlayer;

public class ViewSkillsMessage implements IMessage {

    private String playerToView;

    public ViewSkillsMessage() {}

    public ViewSkillsMessage(String view) {
        playerToView = view;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        playerToView = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, playerToView);
    }

    public static class ViewSkillsMessageHandler extends AbstractClientMessageHandler<ViewSkillsMessage> {

        @Override
        public IMessage handleClientMessage(EntityPlayer player, ViewSkillsMessage message, MessageContext ctx) {
            // Written before GuiHandler.openGui is called, replacing any earlier value under the
            // same key.
            player.getEntityData().func_74778_a("Viewing Player", message.playerToView);
            GuiHandler.openGui(player, 12);
            return null;
        }
    }
}
