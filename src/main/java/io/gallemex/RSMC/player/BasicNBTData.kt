/*
 * Base for per-entity data kept as NBT. It registers itself with its RSMCEntity on construction
 * and gives subclasses helpers that push their full tag as an NBTDataMessage, but only when the
 * entity is a player. The direction follows isRemote: a client instance sends to the server, and a
 * server instance sends to that player's client. It also supplies defaults of full-tag sync and no
 * client-writable data, plus conversion to and from an ItemStack's tag.
 */
package io.gallemex.RSMC.player

import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.event.NBTData
import io.gallemex.RSMC.network.PacketDispatcher
import io.gallemex.RSMC.network.messages.NBTDataMessage
import net.minecraft.entity.DataWatcher
import net.minecraft.init.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound

abstract class BasicNBTData protected constructor(
        protected val mRsmcEntity: RSMCEntity) : NBTData {
    init {
        mRsmcEntity.addDataListener(this)
    }

    protected val dataWatcher: DataWatcher
        protected get() = mRsmcEntity.entity.func_70096_w()

    protected fun sendFullPacketToEitherSideIfPlayer() {
        if (!mRsmcEntity.isPlayer()) {
            return
        }
        if (isRemote) {
            PacketDispatcher.sendToServer(NBTDataMessage(this))
        } else {
            PacketDispatcher.sendTo(NBTDataMessage(this),
                    mRsmcEntity.asPlayer().thePlayer)
        }
    }

    protected fun sendFullPacketToClientIfServerPlayer() {
        if (isRemote || !mRsmcEntity.isPlayer()) {
            return
        }
        PacketDispatcher.sendTo(NBTDataMessage(this),
                mRsmcEntity.asPlayer().thePlayer)
    }

    protected fun sendFullPacketToServerIfClientPlayer() {
        if (!isRemote || !mRsmcEntity.isPlayer()) {
            return
        }
        PacketDispatcher.sendToServer(NBTDataMessage(this))
    }

    protected val isRemote: Boolean
        /**
         * The non-null assertion makes this throw if the entity has no world yet.
         */
        protected get() = mRsmcEntity.mWorld!!.field_72995_K

    protected val isCreative: Boolean
        protected get() = mRsmcEntity.isPlayer() && mRsmcEntity.asPlayer().thePlayer.field_71075_bZ.field_75098_d

    protected fun shouldSendPacket(currentVal: Double, lastSentVal: Double,
            maxVal: Double): Boolean {
        // True only on the server for players, when the value moved at least SEND_DIFF from the
        // last sent value or just reached maxVal. Example: last sent 10.0, current 10.4 does not
        // send, but 10.5 does; going from 99.8 to a max of 100.0 also sends.
        val sendPacket = (!isRemote && mRsmcEntity.isPlayer()
                && (Math.abs(lastSentVal - currentVal) >= SEND_DIFF
                || currentVal == maxVal && lastSentVal != maxVal))
        return sendPacket
    }

    override fun sendFullTag(): Boolean {
        return true
    }

    override fun getClientSafeNbt(nbt: NBTTagCompound): NBTTagCompound? {
        // Null makes the server handler reject every client-sent tag for this data; a subclass
        // overrides this to accept some.
        return null
    }

    override fun updateDataWatcher() {}

    fun loadFromStack(stack: ItemStack) {
        // When func_77942_o is false nothing is loaded and the current values stay.
        if (stack.func_77942_o()) {
            val compound = stack.func_77978_p()
            loadTag(compound)
        }
    }

    fun asStack(): ItemStack {
        // Puts getTag on an ItemStack of FAKE_STACK_BLOCK, the same form loadFromStack reads back.
        val itemStack = ItemStack(FAKE_STACK_BLOCK)
        itemStack.func_77982_d(getTag())
        return itemStack
    }

    companion object {
        val FAKE_STACK_BLOCK = Blocks.field_150348_b
        private val SEND_DIFF = 0.5
    }
}
