/*
 * Supplies the slayer settings for spiders: level 1, tasks of 20 to 60 kills and 2 reward points.
 * Experience is the spider's func_110138_aP value divided by 10 and floored, attacks are never
 * refused, and onMonsterSlain has no effect.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.monster.EntitySpider

class SlayerDataSpider : SlayerData<EntitySpider> {

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntitySpider): String? {
        return null
    }

    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 1
    }

    override fun getBaseExp(rsmcEntity: RSMCEntity, entity: EntitySpider): Double {
        // For example, 16.0 gives floor(1.6) = 1.0, and any value below 10.0 gives 0.0.
        return Math.floor(entity.func_110138_aP() / 10.0)
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        // Paired with the maximum of 60, SlayerTask can pick any of 41 sizes.
        return 20
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntitySpider) {
    }


    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 60
    }


    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Spider"
    }


    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 2
    }

    override val entityID: String get() {
        return EntityList.field_75626_c.get(EntitySpider::class.java) as String
    }

}
