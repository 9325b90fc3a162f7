/*
 * Owns one Skill object for each SkillBase, creating them in init from SkillBase.getSkills(), and
 * exposes them through lookup, iteration and summed totals. Saving writes one sub-tag per skill,
 * keyed by the skill's name. Loading reads the same keys and falls back to the legacy skill's name
 * when the normal key is empty. The stack from asStack is registered in the data watcher under
 * mDataWatcherId. It is pushed again after every load, and updateFromDataWatcher reads it back
 * into the skills.
 */
package io.gallemex.RSMC.skill

import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.player.BasicNBTData
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTBase
import net.minecraft.nbt.NBTTagCompound
import java.util.LinkedList
import java.util.Queue

class SkillList(private val rsmcEntity: RSMCEntity) : BasicNBTData(rsmcEntity), Iterable<Skill>, SkillListAccess {
    var XPMessages: Queue<Message> = LinkedList()

    var messages: Queue<Message> = LinkedList()
    /**
     * skillsMap and mSkillsList hold the same Skill objects: the map serves lookups, and the list
     * keeps the order that getSkills returned.
     */
    private val skillsMap = HashMap<SkillBase, Skill>()
    private val mSkillsList: MutableList<Skill> = ArrayList()
    /**
     * The slot id returned at registration, shared by updateDataWatcher and updateFromDataWatcher.
     */
    private var mDataWatcherId = 0

    init {
        mDataWatcherId = mRsmcEntity.addDataWatchedObject(asStack())
        for (skillBase in SkillBase.getSkills()) {
            val skill = Skill(skillBase, mRsmcEntity, this)
            skillsMap[skillBase] = skill
            mSkillsList.add(skill)
        }
    }

    override fun updateDataWatcher() {
        dataWatcher.func_75692_b(mDataWatcherId, asStack())
    }

    /**
     * The first read only probes the slot. If it throws a NullPointerException, the slot is
     * registered again with the current stack before the real read and load.
     */
    fun updateFromDataWatcher() {
        //If reading the watched object fails, register it again
        try {
            dataWatcher.func_82710_f(mDataWatcherId)
        } catch (e: NullPointerException) {
            mRsmcEntity.entity.func_70096_w().func_75682_a(mDataWatcherId, asStack())
        }
        val stack: ItemStack = dataWatcher.func_82710_f(mDataWatcherId)
        loadFromStack(stack)
    }

    /**
     * The !! throws for any SkillBase that was not returned by getSkills when this list was
     * constructed.
     */
    override fun getSkill(skillBase: SkillBase): Skill {
        return skillsMap[skillBase]!!
    }

    override fun getName(): String = "Skills"

    override fun getExpTotal(): Double {
        return getTotalXP()
    }

    override fun getSkills(): List<SkillAccess> {
        return mSkillsList
    }

    override fun getOwner(): String {
        return rsmcEntity.getOwner()
    }

    fun getTotalXP(): Double {
        var totalXP = 0.0
        for (skill in this) {
            totalXP += skill.totalXP
        }
        return totalXP
    }

    override fun getLevelTotal(): Int {
        return getTotalLevel()
    }

    /**
     * Adds up each clamped currentLevel. With N skills the total lies between N and N times
     * MAX_LEVEL, and it is exactly N times MAX_LEVEL when skills are disabled in Config.
     */
    fun getTotalLevel(): Int {
        var totalLevel = 0
        for (skill in this) {
            totalLevel += skill.currentLevel
        }
        return totalLevel
    }

    /**
     * A skill whose tag is empty under both names keeps its current values. After all skills are
     * read, the watched stack is refreshed.
     */
    override fun loadTag(tag: NBTTagCompound) {
        for (skill in this) {
            var skillNBT = tag.func_74775_l(skill.skillBase.name)
            //If the tag is empty, check from the legacy skill
            if (skillNBT.func_82582_d() && skill.skillBase.hasLegacySkill()) {
                skillNBT = tag.func_74775_l(skill.skillBase.legacySkill.name)
            }
            //If the tag isn't empty, read it
            if (!skillNBT.func_82582_d()) {
                skill.readFromNBT(skillNBT)
            }
        }
        updateDataWatcher()
    }

    /**
     * Writes only under each skill's current name, so the legacy name is read but never written.
     */
    override fun getTag(): NBTTagCompound {
        val skillTag = NBTTagCompound()
        for (skill in this) {
            val skillNBT = NBTTagCompound()
            skill.writeToNBT(skillNBT)
            skillTag.func_74782_a(skill.skillBase.name, skillNBT as NBTBase)
        }
        return skillTag
    }

    override fun sendFullTag(): Boolean {
        return false
    }

    override fun iterator(): MutableIterator<Skill> {
        return mSkillsList.iterator()
    }
}
