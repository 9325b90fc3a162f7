/*
 * Carries one named NBTData snapshot across the network. The sender packs the data's name and tag,
 * and the receiver's handler looks that name up in the player's data map and loads the tag. Tags
 * arriving at the client are loaded as they are, while tags arriving at the server must first pass
 * the target's getClientSafeNbt filter.
 */
package io.gallemex.RSMC.network.messages

import cpw.mods.fml.common.network.ByteBufUtils
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.entity.getRSMCPlayer
import io.gallemex.RSMC.event.NBTData
import io.gallemex.RSMC.network.AbstractMessageHandler
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.NBTTagCompound

class NBTDataMessage() : IMessage {
    var name: String = ""
    var nbt = NBTTagCompound()

    /**
     * Reads name and tag once here, so what is sent is whatever getTag returned at this moment.
     */
    constructor(rsmcNbtData: NBTData) : this() {
        name = rsmcNbtData.getName()
        nbt = rsmcNbtData.getTag()
    }

    constructor(name: String, nbt: NBTTagCompound) : this() {
        this.name = name
        this.nbt = nbt
    }

    /**
     * Reads the name and then the tag, the same order toBytes writes them; changing the order on
     * only one side would misparse the buffer.
     */
    override fun fromBytes(buf: ByteBuf) {
        name = ByteBufUtils.readUTF8String(buf)
        nbt = ByteBufUtils.readTag(buf)
    }

    override fun toBytes(buf: ByteBuf) {
        ByteBufUtils.writeUTF8String(buf, name)
        ByteBufUtils.writeTag(buf, nbt)
    }

    class NBTDataMessageHandler : AbstractMessageHandler<NBTDataMessage>() {
        override fun handleClientMessage(player: EntityPlayer, message: NBTDataMessage,
                ctx: MessageContext): IMessage? {
            val rsmcPlayer = player.getRSMCPlayer()
            // A name with nothing registered under it on this side is logged and the message is
            // dropped with no reply.
            val rsmcNbtData = rsmcPlayer.getNbtDataMap()[message.name]
            if (rsmcNbtData == null) {
                RSMC.logger.warn("Unable to find RSMCNBTData handler for name '" + message.name + "'")
                return null
            }
            rsmcNbtData.loadTag(message.nbt)
            return null
        }

        override fun handleServerMessage(player: EntityPlayer, message: NBTDataMessage,
                ctx: MessageContext): IMessage? {
            val rsmcPlayer = player.getRSMCPlayer()
            val rsmcNbtData = rsmcPlayer.getNbtDataMap()[message.name]
            if (rsmcNbtData == null) {
                RSMC.logger.warn("Unable to find RSMCNBTData handler for name '" + message.name + "'")
                return null
            }
            // A null result rejects the whole client update; otherwise the returned compound,
            // possibly altered, is what gets loaded.
            val clientSafeNbt = rsmcNbtData.getClientSafeNbt(message.nbt)
            if (clientSafeNbt == null) {
                RSMC.logger.error("Client tried to modify server data when it wasn't allowed!")
                return null
            }
            rsmcNbtData.loadTag(clientSafeNbt)
            return null
        }
    }

    override fun toString(): String {
        return "NBTDataMessage(name=$name, nbt=$nbt)"
    }
}
