/*
 * Describes chickens as a slayer target with constant settings: no attack restriction, always
 * assignable, and an amount range of 30 to 60. Base experience is the only value taken from the
 * slain entity.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.passive.EntityChicken
import kotlin.math.floor

class SlayerDataChicken : SlayerData<EntityChicken> {

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntityChicken): String? {
        return null
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    /**
     * Rounds func_110138_aP() / 10.0 down, so 4 becomes 0.4 and then 0.0, and low values yield no
     * base experience at all.
     */
    override fun getBaseExp(rsmcEntity: RSMCEntity, entity: EntityChicken): Double {
        return floor(entity.func_110138_aP() / 10.0)
    }

    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 1
    }

    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 60
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        return 30
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Chicken"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntityChicken) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 1
    }

    override val entityID: String
        get() = EntityList.field_75626_c[EntityChicken::class.java] as String
}
