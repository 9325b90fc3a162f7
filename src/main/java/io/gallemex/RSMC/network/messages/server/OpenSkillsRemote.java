/*
 * Carries a player name to the client side. There the handler stores the name in the local
 * player's entity data under the key "Viewing Player" and then opens GUI 12 through GuiHandler.
 * The name travels as a single UTF-8 string, so it must be non-null when sent.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;

import net.minecraft.entity.player.EntityPlayer;

public class OpenSkillsRemote implements IMessage{

    private String viewingPlayer;

    public OpenSkillsRemote() {}

    public OpenSkillsRemote(String viewingPlayer) {
        this.viewingPlayer = viewingPlayer;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        viewingPlayer = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, viewingPlayer);
    }

    public static class OpenSkillsRemoteHandler extends AbstractClientMessageHandler<OpenSkillsRemote> {

        @Override
        public IMessage handleClientMessage(EntityPlayer player, OpenSkillsRemote message, MessageContext ctx) {
            // Written before the GUI is opened; each later message replaces the value under the
            // same key.
            player.getEntityData().func_74778_a("Viewing Player", message.viewingPlayer);
            GuiHandler.openGui(player, 12);
            return null;
        }
    }
}
