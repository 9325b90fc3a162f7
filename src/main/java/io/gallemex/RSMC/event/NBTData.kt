package io.gallemex.RSMC.event

import net.minecraft.nbt.NBTTagCompound

interface NBTData {

    fun getName(): String

    /**
     * overwrite the tag with the given one
     */
    fun loadTag(tag: NBTTagCompound)

    fun getTag(): NBTTagCompound

    /**
     * send the full tag? Or just the given parts?
     */
    fun sendFullTag(): Boolean

    /**
     * Strip the tag for only+partial values
     * Ensures the entire tag doesn't have to be sent over the network.
     *
     * @param nbt Original NBT
     * @return A [NBTTagCompound] containing the data the client is allowed to know
     */
    fun getClientSafeNbt(nbt: NBTTagCompound): NBTTagCompound?

    fun updateDataWatcher()
}
