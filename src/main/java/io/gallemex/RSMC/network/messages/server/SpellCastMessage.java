/*
 * Empty trigger message: the handler looks up the sender's RSMC player data and casts the spell
 * currently bound in its combat manager through MagicUtils.castSpell. No payload travels, so the
 * spell is chosen only from state already held for that player and never from data in the message.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.magic.MagicUtils;
import io.gallemex.RSMC.network.messages.AbstractServerMessageHandler;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.player.EntityPlayer;

public class SpellCastMessage implements IMessage {
    @Override
    public void fromBytes(ByteBuf buf) {

    }

    @Override
    public void toBytes(ByteBuf buf) {

    }

    public static class SpellCastMessageHandler extends AbstractServerMessageHandler<SpellCastMessage> {

        @Override
        public IMessage handleServerMessage(EntityPlayer entityPlayer, SpellCastMessage message, MessageContext ctx) {
            RSMCPlayer player = ExtensionMethodsKt.getRSMCPlayer(entityPlayer);
            // The bound spell is read when the message is handled, not when it was sent.
            MagicUtils.castSpell(entityPlayer, player.getCombatManager().getBoundSpell());
            return null;
        }

    }
}
