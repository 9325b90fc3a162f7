/*
 * Supplies the slayer settings for EntityPigZombie: level 15, tasks of 15 to 30 kills and 12
 * reward points. It scales the pig experience rule by 1.1, always returns a null fail reason, and
 * does nothing on a kill.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.monster.EntityPigZombie

class SlayerDataPigman : SlayerData<EntityPigZombie> {
    override fun getBaseExp(rsmcEntity: RSMCEntity,entity: EntityPigZombie): Double {
        // Floors before multiplying, so 25.0 becomes 2.0 and then about 2.2, and the result can
        // keep a fraction.
        return Math.floor(entity.func_110138_aP() / 10.0) * 1.1
    }

    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 15
    }

    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 30
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        return 15
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntityPigZombie): String? {
        return null
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Zombie Pig"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntityPigZombie) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 12
    }

    override val entityID: String get() {
        // If the lookup yields null, the non-null cast throws.
        return EntityList.field_75626_c.get(EntityPigZombie::class.java) as String
    }
}
