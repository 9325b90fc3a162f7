/*
 * Keeps a set of minimum skill levels, one SkillLevel per SkillBase, and checks entities against
 * them. Requirements are added through the constructors, the put overloads or the of helper, and
 * each put returns the same object so calls can chain. missingReqs is the central check: it
 * collects every entry whose SkillLevel.hasLevel fails for the entity, and it can report those
 * entries in a single message. getFilteredReqs copies a subset by testing each skill against the
 * combatSkills list.
 */
package io.gallemex.RSMC.skill

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.entity.getRSMCEntity
import io.gallemex.RSMC.entity.getRSMCPlayer
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import java.util.Arrays

/**
 * Used to define skill level requirements.
 */
class SkillLevelReqs : Iterable<SkillBase> {
    /**
     * Holds one requirement per skill. It is a HashMap, so iteration order is unspecified and a
     * second put for the same skill replaces the first.
     */
    private val skillLevelMap = HashMap<SkillBase, SkillLevel>()

    fun size(): Int {
        return skillLevelMap.size
    }

    /**
     * Creates the object with a single requirement, through the overload that sets useEffective to
     * true.
     */
    constructor(skillBase: SkillBase, level: Int) {
        put(skillBase, level)
    }

    constructor()

    /**
     * Stores the given SkillLevel object as it is. If the skill is already present, it logs a
     * warning and still overwrites the entry, so the last call wins.
     */
    fun put(skillBase: SkillBase, skillLevel: SkillLevel): SkillLevelReqs {
        if (skillLevelMap.containsKey(skillBase))
            RSMC.logger.warn("Skill level map already contains " + skillBase.getDisplayName() + ". Are " + "you sure you meant to add it again?")
        skillLevelMap[skillBase] = skillLevel
        return this
    }

    fun put(skillBase: SkillBase, level: Int): SkillLevelReqs {
        return put(skillBase, level, true)
    }

    /**
     * Builds a SkillLevel from the level, the skill and the flag. Calls can chain, for example
     * SkillLevelReqs(attack, 10).put(strength, 5).
     */
    fun put(skillBase: SkillBase, level: Int, useEffective: Boolean = true): SkillLevelReqs  {
        if (skillLevelMap.containsKey(skillBase)) {
            RSMC.logger.warn("Skill level map already contains ${skillBase.displayName}. Are you sure you meant to add it again?")
        }
        skillLevelMap[skillBase] = SkillLevel(level, skillBase, useEffective)
        return this
    }

    operator fun get(skillBase: SkillBase): SkillLevel? {
        return skillLevelMap[skillBase]
    }

    /**
     * Returns a new object that holds the same SkillLevel instances. For example, with attack at
     * 10 and a skill outside combatSkills at 5, COMBAT keeps only attack, NON_COMBAT keeps only
     * the other skill, and NONE keeps both.
     */
    fun getFilteredReqs(skillFilter: SkillFilter): SkillLevelReqs {
        val filteredSkillLevels = SkillLevelReqs()
        for ((key, value) in skillLevelMap) {
            if (skillFilter === SkillFilter.COMBAT && combatSkills.contains(key) || skillFilter === SkillFilter.NON_COMBAT && !combatSkills.contains(
                    key
                ) || skillFilter === SkillFilter.NONE
            ) {
                filteredSkillLevels.put(key, value)
            }
        }
        return filteredSkillLevels
    }

    /**
     * Passes false, so this check never sends a message.
     */
    fun hasAllLevelReqs(rsmcEntity: RSMCEntity): Boolean {
        return missingReqs(rsmcEntity, false).isEmpty()
    }

    fun hasAllLevelReqs(player: EntityPlayer): Boolean {
        val rsmcPlayer = player.getRSMCPlayer()
        return missingReqs(rsmcPlayer, false).isEmpty()
    }

    fun missingReqs(entityLivingBase: EntityLivingBase, sendMessage: Boolean): Map<SkillBase, SkillLevel> {
        val rsmcEntity = entityLivingBase.getRSMCEntity()
        return missingReqs(rsmcEntity, sendMessage)
    }

    /**
     * The result holds only the failing requirements. An empty map means every requirement is met,
     * which includes the case where no requirements exist. When sendMessage is true, at most one
     * message is sent per call, and only if something is missing.
     */
    fun missingReqs(rsmcEntity: RSMCEntity, sendMessage: Boolean): Map<SkillBase, SkillLevel> {
        val missingReqs: MutableMap<SkillBase, SkillLevel> = HashMap()
        for ((key, value) in skillLevelMap) {
            if (!value.hasLevel(rsmcEntity)) {
                missingReqs[key] = value
            }
        }
        if (sendMessage && !missingReqs.isEmpty()) {
            sendMissingMessage(rsmcEntity, missingReqs)
        }
        return missingReqs
    }

    /**
     * Iterates over the skill keys only. Because this is the key set's iterator, calling remove()
     * on it deletes that requirement from the map.
     */
    override fun iterator(): MutableIterator<SkillBase> {
        return skillLevelMap.keys.iterator()
    }

    enum class SkillFilter {
        COMBAT,  //Requirements on combat skills
        NON_COMBAT,  //Requirements on skills that are not combat skills
        NONE //All skills
    }

    companion object {
        /**
         * getFilteredReqs treats any skill that is not in this fixed-size list as non-combat.
         */
        val combatSkills: List<SkillBase> = Arrays.asList<SkillBase>(
            SkillBase.attack,
            SkillBase.strength,
            SkillBase.defence,
            SkillBase.magic,
            SkillBase.will,
            SkillBase.warding,
            SkillBase.ranged,
            SkillBase.sight,
            SkillBase.evasion,
            SkillBase.constitution,
            SkillBase.prayer,
            SkillBase.summoning
        )

        /**
         * Pairs the two lists by index. For example, skills [attack, strength] with levels [10, 5]
         * gives attack 10 and strength 5, both with useEffective set to true. If the sizes differ,
         * it throws before adding anything.
         */
        fun of(skills: List<SkillBase>, levels: List<Int>): SkillLevelReqs {
            if (skills.size != levels.size) {
                throw RuntimeException("Skills and levels need to be the same length")
            }
            val skillLevelReqs = SkillLevelReqs()
            for (i in skills.indices) {
                skillLevelReqs.put(skills[i], levels[i])
            }
            return skillLevelReqs
        }

        private fun sendMissingMessage(rsmcEntity: RSMCEntity, missingReqs: Map<SkillBase, SkillLevel>) {
            if (rsmcEntity.entity.field_70170_p.field_72995_K) {
                return
            }
            // Joins one sentence per missing skill into one string, in map order, and sends it in
            // a single call.
            var message = ""
            for ((key, value) in missingReqs) {
                message += "You need a ${key.displayName} level of ${value.level} to use this!"
            }
            rsmcEntity.sendMessage(message)
        }
    }
}
