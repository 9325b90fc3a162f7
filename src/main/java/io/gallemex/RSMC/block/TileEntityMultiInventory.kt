/*
 * Keeps a separate inventory and an integer progress counter for each player, both keyed by the
 * player's uuid string. On each call of func_145845_h, when field_72995_K is false, every player
 * who has an inventory and resolves through RSMCPlayer.getByUuid is advanced one step by
 * updateProgress. updateProgress asks the subclass whether progress may grow, how much is needed
 * and what to store once that amount is reached. updateProgress and resetProgress follow each
 * counter change with setOutOfSync. Counters travel as a list tag under nbtProgressesName, both in
 * the packet from func_145844_m and in saved data, while inventories are saved only under
 * NBT_KEY_INVENTORIES.
 */
package io.gallemex.RSMC.block

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.inventory.InventoryIndividual
import io.gallemex.RSMC.player.RSMCPlayer
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.nbt.NBTTagList
import net.minecraft.network.NetworkManager
import net.minecraft.network.Packet
import net.minecraft.network.play.server.S35PacketUpdateTileEntity

/**
 * Contains one inventory PER PLAYER and tracks the progress of each player separately.
 *
 * Implementations of this class need to provide the NBT names under which the progress counters are stored,
 * and functions that create inventories, tell the required progress, check whether progress may increase
 * and handle a finished progress.
 */
abstract class TileEntityMultiInventory<T : InventoryIndividual>(val nbtProgressName: String, val nbtProgressesName: String) : TileEntityRSMC() {

    companion object {
        val NBT_KEY_INVENTORIES = "Inventories"
        val NBT_KEY_PLAYER = "Player"
    }

    /**
     * Inventories by player uuid. getPlayerInventory creates entries on first use, and this class
     * never removes them, so every player who has once asked for an inventory keeps being ticked.
     */
    private val mPlayerInvs = hashMapOf<String, T>()
    /**
     * Counters by player uuid; a missing entry reads as 0 in getProgressCounter and
     * updateProgress.
     */
    private val mProgressCounters = hashMapOf<String, Int>()

    fun getProgressCounter(rsmcPlayer: RSMCPlayer) = mProgressCounters[rsmcPlayer.uuid] ?: 0

    fun getAllInventories(): Collection<T> = mPlayerInvs.values

    /**
     * Stores the value as given, without the setOutOfSync call that resetProgress makes.
     */
    fun setProgressCounter(player: String, amount: Int) {
        mProgressCounters.put(player, amount)
    }

    fun getPlayerInventory(rsmcPlayer: RSMCPlayer): T = getPlayerInventory(rsmcPlayer.uuid)

    /**
     * The first call for a uuid creates and stores an inventory through newInventory(String), so
     * later calls return that same instance.
     */
    fun getPlayerInventory(playerUuid: String): T = mPlayerInvs.getOrPut(playerUuid) { newInventory(playerUuid) }

    override fun resetProgress(playerUuid: String) {
        mProgressCounters.put(playerUuid, 0)
        setOutOfSync()
    }

    override fun func_145845_h() {
        // Opens a named profiler section that func_76319_b closes at the end, whichever branch
        // runs.
        field_145850_b.field_72984_F.func_76320_a("TEMI#updateProgress")

        if (!field_145850_b.field_72995_K) {
            // Uuids that resolve to null are skipped; their inventory and counter stay untouched.
            val players = mPlayerInvs.keys.map { RSMCPlayer.getByUuid(it) }.filterNotNull()
            players.forEach { updateProgress(it) }
        }
        field_145850_b.field_72984_F.func_76319_b()
    }

    abstract fun newInventory(playerUuid: String): T

    abstract fun newInventory(nbt: NBTTagCompound): T

    abstract fun getRequiredProgress(rsmcPlayer: RSMCPlayer): Int

    abstract fun canProgressIncrement(rsmcPlayer: RSMCPlayer): Boolean

    /**
     * Called when the progress counter reaches the required progress of getRequiredProgress()
     *
     * @return The new progress counter after finishing, or -1 to leave the counter unchanged
     */
    abstract fun onProgressFinished(rsmcPlayer: RSMCPlayer, required: Int, newProgressCounter: Int): Int

    /**
     * Returns false and leaves the counter unchanged when canProgressIncrement refuses, when
     * getRequiredProgress is 0 or less, or when onProgressFinished returns -1. Example: with a
     * counter of 198, incAmount 1 and required 199, the sum 199 reaches required, so
     * onProgressFinished picks the stored value; the crucible returns 199 - 199 = 0.
     */
    fun updateProgress(rsmcPlayer: RSMCPlayer, incAmount: Int = 1): Boolean {
        if (!canProgressIncrement(rsmcPlayer))
            return false

        val required = getRequiredProgress(rsmcPlayer)
        if (required <= 0) {
            return false
        } else {
            var newProgress: Int = (mProgressCounters[rsmcPlayer.uuid] ?: 0) + incAmount

            // Reaching or passing required hands the raw sum to onProgressFinished, and its return
            // replaces that sum as the value stored.
            if (newProgress >= required) {
                newProgress = onProgressFinished(rsmcPlayer, required, newProgress)
                if (newProgress == -1) {
                    RSMC.logger.info("${this.javaClass.simpleName}: new progress was -1, returning false")
                    return false
                }
            }

            mProgressCounters.put(rsmcPlayer.uuid, newProgress)
            setOutOfSync()
        }
        return true
    }

    override fun onDataPacket(net1: NetworkManager?, pkt: S35PacketUpdateTileEntity?) {
        // Only the counters come from the packet; inventories are not part of the sync data.
        val compound = pkt!!.func_148857_g()

        readSyncableData(compound)
    }

    override fun func_145844_m(): Packet {
        val syncData = NBTTagCompound()
        writeSyncableData(syncData)

        // The payload holds only the counters from writeSyncableData, sent with this block's
        // coordinates.
        return S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 9, syncData)
    }

    override fun func_70296_d() {
       super.func_70296_d()
    }

    /**
     * Runs func_147444_c and func_147471_g on the world at this block's coordinates, then
     * func_70296_d.
     */
    private fun setOutOfSync() {
        field_145850_b.func_147444_c(field_145851_c, field_145848_d, field_145849_e, this.func_145838_q())
        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e)
        func_70296_d()
    }

    /**
     * Merges into the map rather than replacing it: listed players overwrite their entries, and
     * unlisted players keep their old values. Type 10 asks for compound elements, and a missing
     * tag yields an empty list and no change.
     */
    fun readSyncableData(nbt: NBTTagCompound) {
        val progressCounters = nbt.func_150295_c(nbtProgressesName, 10)
        for (i in 0..progressCounters.func_74745_c() - 1) {
            val tag = progressCounters.func_150305_b(i)
            val player = tag.func_74779_i(NBT_KEY_PLAYER)
            val timer = tag.func_74762_e(nbtProgressName)

            mProgressCounters.put(player, timer)
        }

    }

    fun writeSyncableData(nbt: NBTTagCompound) {
        val progressCounters = NBTTagList()
        mProgressCounters.keys.forEach { player ->
            val newNBT = NBTTagCompound()
            newNBT.func_74778_a(NBT_KEY_PLAYER, player)
            newNBT.func_74768_a(nbtProgressName, mProgressCounters[player] ?: 1)
            progressCounters.func_74742_a(newNBT)
        }
        nbt.func_74782_a(nbtProgressesName, progressCounters)
    }

    /**
     * Each inventory tag is turned into an inventory by newInventory(NBTTagCompound), filled by
     * readFromNBT and filed under the uuid in its NBT_KEY_PLAYER entry. The counters are then read
     * from the same compound.
     */
    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        val inventories = nbt.func_150295_c(NBT_KEY_INVENTORIES, 10)
        for (i in 0..inventories.func_74745_c() - 1) {
            val inventoryTag = inventories.func_150305_b(i)
            val inv = newInventory(inventoryTag)
            inv.readFromNBT(inventoryTag)
            val player = inventoryTag.func_74779_i(NBT_KEY_PLAYER)
            mPlayerInvs.put(player, inv)
        }
        readSyncableData(nbt)

        super.setTagCompound(nbt)
    }

    /**
     * Nothing here writes NBT_KEY_PLAYER, so the uuid that func_145839_a reads back for each
     * inventory has to come from that inventory's writeToNBT. The counters are written into the
     * same compound after the inventories.
     */
    override fun func_145841_b(nbt: NBTTagCompound) {
        super.func_145841_b(nbt)

        val inventories = NBTTagList()
        mPlayerInvs.keys.forEach { player ->
            val inventoryTag = NBTTagCompound()
            getPlayerInventory(player).writeToNBT(inventoryTag)
            inventories.func_74742_a(inventoryTag)
        }
        nbt.func_74782_a(NBT_KEY_INVENTORIES, inventories)
        writeSyncableData(nbt)
    }
}
