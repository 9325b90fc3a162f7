/*
 * Carries one boolean naming an ability slot; the handler looks up the sender's RSMC player data
 * and toggles that ability. The no-argument constructor lets the network layer create an empty
 * instance that fromBytes then fills, so both byte methods must read and write the single boolean
 * the same way.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.network.messages.AbstractServerMessageHandler;

import net.minecraft.entity.player.EntityPlayer;

public class AbilityToggleMessage implements IMessage {

    /**
     * Passed unchanged to toggleAbilityEnabled; true and false pick the two abilities.
     */
    public boolean isPrimary;

    public AbilityToggleMessage() {}

    public AbilityToggleMessage(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        isPrimary = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(isPrimary);
    }

    public static class AbilityToggleMessageHandler extends AbstractServerMessageHandler<AbilityToggleMessage> {

        @Override
        public IMessage handleServerMessage(EntityPlayer player, AbilityToggleMessage message, MessageContext ctx) {

            // The toggle is applied at once, and returning null sends no reply to the client.
            ExtensionMethodsKt.getRSMCPlayer(player).getAbilityManager().toggleAbilityEnabled(message.isPrimary);
            return null;
        }
    }
}
