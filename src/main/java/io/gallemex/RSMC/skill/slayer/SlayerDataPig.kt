/*
 * Supplies the slayer settings for pigs: level 1, tasks of 30 to 60 kills, 1 reward point, and
 * experience from the pig's func_110138_aP value; it never gives an attack fail reason and does
 * nothing when one is slain.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.passive.EntityPig

class SlayerDataPig : SlayerData<EntityPig> {
    override fun getBaseExp(rsmcEntity: RSMCEntity,entity: EntityPig): Double {
        // Divides by 10 and rounds down, so 25.0 gives 2.0 and anything below 10.0 gives 0.0.
        return Math.floor(entity.func_110138_aP() / 10.0)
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

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntityPig): String? {
        return null
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Pig"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntityPig) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 1
    }

    override val entityID: String get() {
        // Looks up the registry name by class; if the lookup yields null, the non-null cast
        // throws.
        return EntityList.field_75626_c.get(EntityPig::class.java) as String
    }
}
