/*
 * Holds the ordered list of skills a player tracks and toggles each one on or off. It saves them
 * as a list of skill names under "Skills" and resyncs after every toggle.
 */
package io.gallemex.RSMC.player

import io.gallemex.RSMC.entity.getStringTagList
import io.gallemex.RSMC.skill.SkillBase
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.nbt.NBTTagList
import net.minecraft.nbt.NBTTagString

class TrackedSkills(
    private val mRsmcPlayer: RSMCPlayer
) : BasicNBTData(mRsmcPlayer) {

    companion object {
        private const val KEY_SKILLS = "Skills"
    }

    private val mTrackedSkills = ArrayList<SkillBase>()

    override fun getName(): String {
        return "TrackedSkills"
    }

    /**
     * Clearing first makes a reload replace the list instead of appending to it.
     */
    override fun loadTag(tag: NBTTagCompound) {
        mTrackedSkills.clear()
        for (skillName in tag.getStringTagList(KEY_SKILLS)) {
            mTrackedSkills.add(SkillBase.getSkillByName(skillName))
        }
    }

    /**
     * The whole tag is shared with the client unchanged.
     */
    override fun getClientSafeNbt(nbt: NBTTagCompound): NBTTagCompound? {
        return nbt
    }

    override fun getTag(): NBTTagCompound {
        val tag = NBTTagCompound()
        val list = NBTTagList()
        for (trackedSkill in mTrackedSkills) {
            list.func_74742_a(NBTTagString(trackedSkill.name))
        }
        tag.func_74782_a(KEY_SKILLS, list)
        return tag
    }

    /**
     * remove returns false when the skill is absent, so the skill is added, at the end of the
     * list.
     */
    fun toggleTracked(skillBase: SkillBase) {
        if (!mTrackedSkills.remove(skillBase)) {
            mTrackedSkills.add(skillBase)
        }
        sendFullPacketToServerIfClientPlayer()
    }

    /**
     * Returns the backing list, so callers see later toggles.
     */
    fun getTrackedSkills(): List<SkillBase> {
        return mTrackedSkills
    }
}
