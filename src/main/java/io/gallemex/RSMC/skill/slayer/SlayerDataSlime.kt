/*
 * Supplies the slayer settings for slimes: level 17, a narrow 34 to 37 kills per task and 15
 * reward points. Experience follows the same floor-then-1.1 rule as the zombie pig, attacks are
 * never refused, and kills trigger nothing extra.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.monster.EntitySlime

class SlayerDataSlime : SlayerData<EntitySlime> {
    override fun getBaseExp(rsmcEntity: RSMCEntity,entity: EntitySlime): Double {
        // A value of 16.0 gives floor(1.6) = 1.0, then 1.1.
        return Math.floor(entity.func_110138_aP() / 10.0) * 1.1
    }

    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 17
    }

    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 37
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        // With a maximum of 37, SlayerTask draws one of only four sizes, 34 to 37.
        return 34
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntitySlime): String? {
        return null
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Slime"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntitySlime) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 15
    }

    override val entityID: String get() {
        return EntityList.field_75626_c.get(EntitySlime::class.java) as String
    }
}
