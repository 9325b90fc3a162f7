package io.gallemex.RSMC.entity

import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.NBTTagCompound

/**
 * Determines if the given EntityLivingBase has RSMC extended properties.
 * Returns false for EntityLivingBase objects that have null RSMCEntity objects.
 *
 * @return true if EntityLivingBase has non-null RSMC extended properties.
 */
fun EntityLivingBase.isRSMCEntity(): Boolean {
    return this.getExtendedProperties("RSMCEntity") != null
}

/**
 * Gets the RSMCEntity object attached to the given EntityLivingBase.
 * Fails if no RSMCEntity has been registered on it.
 *
 * @return RSMCEntity object for this EntityLivingBase
 */
fun EntityLivingBase.getRSMCEntity(): RSMCEntity {
    return this.getExtendedProperties("RSMCEntity") as RSMCEntity
}

/**
 * For use by RSMCPlayer, primarily
 */
fun EntityPlayer.getRSMCPlayer(): RSMCPlayer {
    return this.getRSMCEntity() as RSMCPlayer
}


/**
 * Allows for polymorphic construction of an RSMCPlayer instance, so that a check/cast doesn't
 * have to be performed in code that calls this extension method
 */
fun EntityLivingBase.constructRSMCEntity() {
  val newRSMC = if (this is EntityPlayer) RSMCPlayer(this) else RSMCEntity(this)
  registerExtendedProperties("RSMCEntity", newRSMC)
}

// Iterate though a description list
fun NBTTagCompound.getStringTagList(key: String): Iterable<String> {
    val list = func_150295_c(key, 8)
    return object : Iterable<String> {
        override fun iterator(): Iterator<String> {
            return object : Iterator<String> {
                var currentPos = 0

                override fun hasNext(): Boolean {
                    return currentPos < list.func_74745_c()
                }

                override fun next(): String {
                    return list.func_150307_f(currentPos++)
                }
            }
        }
    }
}
