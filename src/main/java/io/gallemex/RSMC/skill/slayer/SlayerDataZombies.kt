/*
 * Supplies the slayer settings for zombies: level 0, the lowest among these slayer settings, tasks
 * of 20 to 50 kills and 5 reward points. Experience is func_110138_aP divided by 10 and floored,
 * the fail reason is always null, and onMonsterSlain is empty.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.monster.EntityZombie

class SlayerDataZombies : SlayerData<EntityZombie> {
    override fun getBaseExp(rsmcEntity: RSMCEntity,entity: EntityZombie): Double {
        // For example, 20.0 gives exactly 2.0 and 19.0 gives 1.0.
        return Math.floor(entity.func_110138_aP() / 10.0)
    }

    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 0
    }

    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 50
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        return 20
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntityZombie): String? {
        return null
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Zombie"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntityZombie) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 5
    }

    override val entityID: String get() {
        return EntityList.field_75626_c.get(EntityZombie::class.java) as String
    }
}
