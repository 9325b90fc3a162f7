/*
 * Supplies slayer settings for creepers: attacks are always allowed and the creeper is always
 * assignable. It uses a level of 5, an amount range of 10 to 20 and 6 reward points.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.monster.EntityCreeper
import kotlin.math.floor

class SlayerDataCreeper : SlayerData<EntityCreeper> {

    /**
     * Returning null means no condition blocks the attack.
     */
    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntityCreeper): String? {
        return null
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    /**
     * Base experience is func_110138_aP() divided by ten and floored, with no multiplier, so 20
     * gives 2.0.
     */
    override fun getBaseExp(rsmcEntity: RSMCEntity, entity: EntityCreeper): Double {
        return floor(entity.func_110138_aP() / 10.0)
    }

    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 5
    }

    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 20
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        return 10
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Creeper"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntityCreeper) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 6
    }

    override val entityID: String
        get() = EntityList.field_75626_c[EntityCreeper::class.java] as String
}
