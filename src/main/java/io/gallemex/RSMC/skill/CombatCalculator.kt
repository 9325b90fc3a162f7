/*
 * Combat helpers that sum stat bonuses from worn equipment, decide whether an attacker may engage
 * a victim, and produce a hit probability and a random roll. calcHitChance builds on getTotalWorn
 * and combines it with skill levels, fighting style and active prayers. The damage amount itself
 * comes from the CombatType. The object keeps no state, so its methods can be called in any order.
 */
package io.gallemex.RSMC.skill

import io.gallemex.RSMC.getStat
import io.gallemex.RSMC.stats
import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.entity.getRSMCEntity
import io.gallemex.RSMC.skill.combat.CombatType
import net.minecraft.entity.EntityList
import net.minecraft.entity.EntityLivingBase

object CombatCalculator {

    /**
     * Adds up every stat across all equipped items. Each item's value is truncated to Int before
     * it is added, so a stat of 1.6 on two items gives 2, not 3. A stat that no item carries has
     * no key in the map.
     */
    fun getWornStats(entity: EntityLivingBase): Map<SkillBase, Int> {
        val wornStats = HashMap<SkillBase, Int>()
        for (stack in entity.getRSMCEntity().equipmentManager.items) {
            val stats = stack.stats
            for ((key, value1) in stats) {
                val value = value1.toInt()
                val integer = wornStats.getOrDefault(key, 0)
                wornStats[key] = integer + value
            }
        }
        return wornStats
    }

    fun getTotalWorn(entity: EntityLivingBase, base: SkillBase): Int {
        return getTotalWorn(entity.getRSMCEntity(), base)
    }

    fun getTotalWorn(entity: RSMCEntity, base: SkillBase): Int {
        return entity.equipmentManager.items.sumBy { it.getStat(base) }
    }

    /**
     * Non-players may always fight, and so may anyone against a victim without the WasSpawned
     * flag. A spawned victim can only be fought by a player whose current slayer task's entity ID
     * matches the victim's EntityList ID.
     */
    fun canAttackerFight(attacker: RSMCEntity, victim: RSMCEntity): Boolean {
        if (!attacker.isPlayer()) return true
        val wasSpawned = victim.entity.entityData.func_74767_n("WasSpawned")
        if (!wasSpawned) return true
        val player = attacker.asPlayer()
        val task = player.slayerManager.currentTask
                ?: //Cant Kill Spawners without a Slayer Task
                return false
        return EntityList.func_75621_b(victim.entity) == task.getEntityID()
    }

    fun calcHitChance(attacker: RSMCEntity, victim: RSMCEntity, combatType: CombatType): Double {
        val accSkill = attacker.getSkill(combatType.accuracySkill).effectiveLevel
        val defSkill = victim.getSkill(combatType.protectiveSkill).effectiveLevel
        val accStats = getTotalWorn(attacker.entity, combatType.accuracySkill)
        val defStats = getTotalWorn(victim.entity, combatType.protectiveSkill)
        val accStyle = attacker.combatManager.fightingStyle.accuracy
        val defStyle = victim.combatManager.fightingStyle.defense
        var accPrayer = 0.0
        var defPrayer = 0.0
        if (attacker.prayerManager.prayersActive) {
            for (prayer in attacker.prayerManager.selectedPrayers) {
                accPrayer += prayer.getAccuracyBoost(attacker.entity, combatType)
            }
        }

        if (victim.prayerManager.prayersActive) {
            for (prayer in victim.prayerManager.selectedPrayers) {
                defPrayer += prayer.getDefensiveBoost(victim.entity, combatType)
            }
        }

        //Skill Contribution
        val baseCurve = 1.0 / (1 + Math.exp(-(accSkill - defSkill).toDouble() / 20.0))

        //Stats + Style + Prayer Contribution
        val bonusCurve = 1.0 / (1 + Math.exp(-(accStats - defStats + 2.0 * (accStyle - defStyle) + 125.0 * (accPrayer - defPrayer)) / 50.0))

        //Combine equally
        return Math.pow(baseCurve * bonusCurve, 1.0)
    }

    fun calculateShouldHit(attacker: RSMCEntity): Double {
        // A uniform double in [0, 1) from the attacker entity's Random, on the same scale as
        // calcHitChance.
        return attacker.entity.func_70681_au().nextDouble()
    }

    fun calculateHit(attacker: RSMCEntity, victim: RSMCEntity, combatType: CombatType, amount: Float): Float {
        return combatType.calculateDamage(attacker, victim, amount)
    }

}
