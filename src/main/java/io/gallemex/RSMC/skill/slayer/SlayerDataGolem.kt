/*
 * Defines Iron Golem slayer rules gated on the player's Attack skill. The attack check and task
 * eligibility both fetch SkillBase.attack through rsmcEntity.getSkill and compare currentLevel
 * with 20. The remaining values are constants, and base experience is func_110138_aP() / 10.0
 * rounded down.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.skill.SkillBase
import net.minecraft.entity.EntityList
import net.minecraft.entity.monster.EntityIronGolem
import kotlin.math.floor

class SlayerDataGolem : SlayerData<EntityIronGolem> {

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntityIronGolem): String? {
        val attackSkill = rsmcEntity.getSkill(SkillBase.attack)
        // The same threshold of 20 is used in canGetAsTask: level 19 fails both checks and level
        // 20 passes both. Changing one without the other could assign a task whose target the
        // player cannot attack.
        if (attackSkill.currentLevel < 20) {
            return "You need level 20 Attack to be able to pierce an Iron Golem's armor."
        }
        return null
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        val attackSkill = rsmcEntity.getSkill(SkillBase.attack)
        return attackSkill.currentLevel >= 20
    }

    override fun getBaseExp(rsmcEntity: RSMCEntity, entity: EntityIronGolem): Double {
        return floor(entity.func_110138_aP() / 10.0)
    }

    /**
     * Returns 1 regardless of skill, because the Attack requirement is enforced separately by the
     * two checks above.
     */
    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 1
    }

    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 15
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        return 5
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Iron Golem"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntityIronGolem) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 5
    }

    override val entityID: String
        get() = EntityList.field_75626_c[EntityIronGolem::class.java] as String
}
