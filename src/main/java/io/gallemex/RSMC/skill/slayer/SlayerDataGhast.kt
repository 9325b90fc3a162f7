/*
 * Gives ghasts constant slayer settings: never blocked, always assignable, level 25, an amount
 * range of 20 to 40 and 20 reward points. Only base experience and the entity id read game data.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.monster.EntityGhast
import kotlin.math.floor

class SlayerDataGhast : SlayerData<EntityGhast> {

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntityGhast): String? {
        return null
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    /**
     * Floors func_110138_aP() / 10.0 first and then scales by 1.1, so 10 gives 1.0 and then about
     * 1.1, while values below 10 still give 0.0.
     */
    override fun getBaseExp(rsmcEntity: RSMCEntity, entity: EntityGhast): Double {
        return floor(entity.func_110138_aP() / 10.0) * 1.1
    }

    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 25
    }

    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 40
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        return 20
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Ghast"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntityGhast) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 20
    }

    override val entityID: String
        get() = EntityList.field_75626_c[EntityGhast::class.java] as String
}
