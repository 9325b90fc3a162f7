package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityLivingBase

interface SlayerData<in T: EntityLivingBase> {

    fun getLevel(rsmcEntity: RSMCEntity): Int

    fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean

    fun getBaseExp(rsmcEntity: RSMCEntity, entity: T): Double

    fun getMinAmount(rsmcEntity: RSMCEntity): Int

    fun getMaxAmount(rsmcEntity: RSMCEntity): Int

    fun getTaskName(rsmcEntity: RSMCEntity): String

    /**
     * Returns the reason why an attack on the given entity fails, or null if the attack is allowed
     */
    fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: T): String?

    /**
     *  This method is called after monster is slain successfully
     */
    fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: T)

    fun getRewardPoints(rsmcEntity: RSMCEntity): Int

    /**
     * Returns entity id from EntityList.field_75626_c
     */
    val entityID: String

}
