/*
 * Supplies fixed slayer settings for cave spiders: attacks are never blocked and the cave spider
 * is always offered as a task. Only getBaseExp and entityID read anything from the game, and every
 * other value is a constant that ignores rsmcEntity.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.monster.EntityCaveSpider
import kotlin.math.floor

class SlayerDataCaveSpider : SlayerData<EntityCaveSpider> {

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntityCaveSpider): String? {
        return null
    }

    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 5
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    /**
     * Divides func_110138_aP() by ten and rounds down, so 12 gives 1.0 and anything under 10 gives
     * 0.0.
     */
    override fun getBaseExp(rsmcEntity: RSMCEntity, entity: EntityCaveSpider): Double {
        return floor(entity.func_110138_aP() / 10.0)
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        return 10
    }

    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 40
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Cave Spider"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntityCaveSpider) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 10
    }

    override val entityID: String
        get() = EntityList.field_75626_c[EntityCaveSpider::class.java] as String
}
