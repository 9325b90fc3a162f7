/*
 * Keeps one slayer task per entity: it picks a random eligible task, counts matching kills against
 * it, grants XP and points when the task finishes, and saves or restores the current task,
 * previous task and points through NBT. canAttack is the gate before a hit and tells the player
 * why a hit is refused; update runs on a kill and quietly ignores victims that fail the same
 * checks. previousTask connects the two sides, because a finished task is kept there and is then
 * left out of the next random pick.
 */
package io.gallemex.RSMC.player

import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.skill.slayer.SlayerRegistry
import io.gallemex.RSMC.skill.slayer.SlayerTask
import net.minecraft.nbt.NBTTagCompound
import java.util.Random

class SlayerManager(private val rsmcEntity: RSMCEntity) :
        BasicNBTData(rsmcEntity) {

    companion object {
        private const val KEY_PREVIOUS_TASK = "PreviousTask"
        private const val KEY_CURRENT_TASK = "CurrentTask"
        private const val KEY_SLAYER_POINTS = "SlayerPoints"
    }

    var currentTask: SlayerTask? = null
    var previousTask: SlayerTask? = null
    var slayerPoints = 10

    /**
     * Each read builds a new candidate list from a Random seeded with the entity's hash plus a
     * value from the wrapped entity, so identical inputs give the same task. That one Random feeds
     * every SlayerTask constructor before it picks the index. Entries are skipped when the slayer
     * level is below their level, when canGetAsTask refuses them, or when their name matches the
     * previous task's monster.
     */
    val randomTask: SlayerTask?
        get() {
            val possible = ArrayList<SlayerTask>()
            val seed = rsmcEntity.hashCode() + rsmcEntity.entity.func_70654_ax()
            val r = Random(seed.toLong())
            val slayerLevel = rsmcEntity.getSkill(SkillBase.slayer).currentLevel

            for (slayerData in SlayerRegistry.slayerData.values) {
                if (slayerLevel >= slayerData.getLevel(rsmcEntity) && slayerData.canGetAsTask(rsmcEntity)) {
                    if (previousTask == null || slayerData.getTaskName(rsmcEntity) != previousTask!!.getMonsterName()) {
                        possible.add(SlayerTask(slayerData, rsmcEntity, r))
                    }
                }
            }
            // Returns null when no entry qualifies, for example when the slayer level is below
            // every registered level.
            if (possible.isEmpty()) {
                return null
            }

            val index = r.nextInt(possible.size)
            return possible[index]
        }

    /**
     * Only victims whose class is registered count. onMonsterSlain is reached only after the level
     * check, the attack check and the task match all pass, so kills that are not on the task give
     * no XP and no hook.
     */
    fun update(victim: RSMCEntity) {
        val slayerData = SlayerRegistry.getSlayerData(victim.entity.javaClass) ?: return

        val levelReq = slayerData.getLevel(rsmcEntity)
        val slayerSkill = rsmcEntity.getSkill(SkillBase.slayer)
        if (slayerSkill.effectiveLevel < levelReq) {
            rsmcEntity.sendMessage("You need a Slayer level of $levelReq to hurt this monster!")
            return
        }

        if (slayerData.getAttackFailReason(rsmcEntity, victim.entity) != null) {
            return
        }

        val task = currentTask ?: return
        if (task.getMonsterName() != slayerData.getTaskName(rsmcEntity)) {
            return
        }

        slayerSkill.addXP(slayerData.getBaseExp(rsmcEntity, victim.entity))

        // Completion needs exactly zero, so remaining 1 becomes 0 and finishes the task.
        task.setRemaining(task.getRemaining() - 1)

        if (task.getRemaining() == 0) {
            rsmcEntity.sendMessage("Congratulations! You have completed your Slayer task!")
            rsmcEntity.sendMessage("You have been awarded ${task.getRewardPoints()} Slayer points!")

            // Keeping the finished task here makes randomTask leave out that monster next time.
            previousTask = currentTask
            currentTask = null
            slayerPoints += task.getRewardPoints()
        }

        slayerData.onMonsterSlain(rsmcEntity, victim.entity)
    }

    override fun getName(): String {
        return "SlayerManager"
    }

    /**
     * Both tasks are cleared first, so a key missing from the tag leaves null instead of a stale
     * task.
     */
    override fun loadTag(tag: NBTTagCompound) {
        currentTask = null
        previousTask = null

        slayerPoints = tag.func_74762_e(KEY_SLAYER_POINTS)

        if (tag.func_74764_b(KEY_CURRENT_TASK)) {
            val currentTaskTag = tag.func_74775_l(KEY_CURRENT_TASK)
            currentTask = SlayerTask(currentTaskTag)
        }

        if (tag.func_74764_b(KEY_PREVIOUS_TASK)) {
            val prevTaskTag = tag.func_74775_l(KEY_PREVIOUS_TASK)
            previousTask = SlayerTask(prevTaskTag)
        }
    }

    /**
     * Task subtags are written only when non-null, which matches loadTag's presence checks.
     */
    override fun getTag(): NBTTagCompound {
        val slayerTag = NBTTagCompound()

        slayerTag.func_74768_a(KEY_SLAYER_POINTS, slayerPoints)

        currentTask?.let {
            val current = NBTTagCompound()
            it.writeToNBT(current)
            slayerTag.func_74782_a(KEY_CURRENT_TASK, current)
        }

        previousTask?.let {
            val previous = NBTTagCompound()
            it.writeToNBT(previous)
            slayerTag.func_74782_a(KEY_PREVIOUS_TASK, previous)
        }

        return slayerTag
    }

    /**
     * Unregistered victims are always allowed. Unlike update, this reports the fail reason to the
     * player.
     */
    fun canAttack(victim: RSMCEntity): Boolean {
        val slayerData = SlayerRegistry.getSlayerData(victim.entity.javaClass) ?: return true
        val levelReq = slayerData.getLevel(rsmcEntity)
        val slayerSkill = rsmcEntity.skillList.getSkill(SkillBase.slayer)
        if (slayerSkill.effectiveLevel < levelReq) {
            rsmcEntity.sendMessage("You need a Slayer level of $levelReq to hurt this monster!")
            return false
        }

        val damage = slayerData.getAttackFailReason(rsmcEntity, victim.entity)
        if (damage != null) {
            rsmcEntity.sendMessage(damage)
            return false
        }

        return true
    }
}
