/*
 * Empty signal message. On receipt the handler passes Achievements.openSkills to the sender's
 * func_71029_a and then posts RSMCPlayerEvent.OpenedSkills on the Forge event bus for other
 * listeners. Nothing is serialized, so fromBytes and toBytes do nothing.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.network.messages.AbstractServerMessageHandler;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;

public class OpenSkillsMessage implements IMessage {

    @Override
    public void fromBytes(ByteBuf buf) {
        ;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ;
    }

    public static class OpenSkillsMessageHandler extends AbstractServerMessageHandler<OpenSkillsMessage> {

        @Override
        public IMessage handleServerMessage(EntityPlayer player, OpenSkillsMessage message, MessageContext ctx) {

            // One RSMCPlayer wrapper supplies both the player for the achievement call and the
            // payload of the posted event.
            RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
            rsmcPlayer.getThePlayer().func_71029_a(Achievements.openSkills);
            // Posted after the achievement call; null means no reply goes back to the sender.
            MinecraftForge.EVENT_BUS.post(new RSMCPlayerEvent.OpenedSkills(rsmcPlayer));

            return null;
        }

    }
}
