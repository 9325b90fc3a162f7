/*
 * Per-entity combat data stored as an NBT section named "Combat". The fighting style and bound
 * spell go through getTag and loadTag. The combat level is derived from skill levels and published
 * through the entity's data watcher. tryWatchObject registers the watched slot with a starting
 * level of 3 if it is missing, so reads and writes do not fail.
 */
package io.gallemex.RSMC.entity

import io.gallemex.RSMC.levels
import io.gallemex.RSMC.player.BasicNBTData
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.skill.SkillLevelReqs
import io.gallemex.RSMC.skill.combat.FightingStyle
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ChatComponentText

class CombatManager(val rsmcEntity: RSMCEntity) : BasicNBTData(rsmcEntity) {
    /**
     * The id is registered with the starting level when this object is built and is reused for
     * every read and write.
     */
    val mDataWatchIdLevel: Int = mRsmcEntity.addDataWatchedObject(STARTING_COMBAT_LEVEL)

    var fightingStyle: FightingStyle = FightingStyle.CONTROLLED
    var boundSpell: String? = null

    fun useNextFightingStyle() {
        val fightingStyles: List<FightingStyle> = FightingStyle.getFightingStyles()
        // The style index wraps around, e.g. with three styles index 2 goes to 0. A style missing
        // from the list gives indexOf -1, which leads to the first style.
        val nextIndex = (fightingStyles.indexOf(fightingStyle) + 1) % fightingStyles.size
        fightingStyle = fightingStyles[nextIndex]
        sendFullPacketToClientIfServerPlayer()
        if (rsmcEntity.isPlayer()) {
            val player = rsmcEntity.asPlayer().thePlayer
            player.func_146105_b(ChatComponentText("Switched to " + fightingStyle.displayName + " fighting style!"))
        }
    }

    fun getCombatLevel(): Int {
        // Ensures the slot exists so the read below returns a value instead of throwing.
        tryWatchObject()
        return dataWatcher.func_75679_c(mDataWatchIdLevel)
    }

    private fun tryWatchObject() {
        try {
            dataWatcher.func_75679_c(mDataWatchIdLevel)
        } catch (e: NullPointerException) {
            // A NullPointerException on read is taken to mean the slot is unregistered, so it is
            // added with STARTING_COMBAT_LEVEL.
            dataWatcher.func_75682_a(mDataWatchIdLevel, STARTING_COMBAT_LEVEL)
        };
    }

    override fun updateDataWatcher() {
        tryWatchObject()
        dataWatcher.func_75692_b(mDataWatchIdLevel, calculateCombatLevel())
    }

    private fun calculateCombatLevel(): Int {
        val skillList = mRsmcEntity.skillList

        val melee = skillList.getSkill(SkillBase.attack).effectiveLevel +
                skillList.getSkill(SkillBase.strength).effectiveLevel
        val range = 2 * skillList.getSkill(SkillBase.ranged).effectiveLevel
        val magic = 2 * skillList.getSkill(SkillBase.magic).effectiveLevel
        val base = Math.max(melee, Math.max(range, magic))
        val defence = skillList.getSkill(SkillBase.defence).effectiveLevel
        val constit = skillList.getSkill(SkillBase.constitution).effectiveLevel
        val prayer = skillList.getSkill(SkillBase.prayer).effectiveLevel
        val summon = skillList.getSkill(SkillBase.summoning).effectiveLevel

        // Integer math, e.g. attack and strength 10 give base 20, which becomes 26; with defence
        // 10, constitution 10, prayer 1 and summoning 1 the sum is 26+10+10+1=47, and 47/4 gives
        // 11.
        return (base * 13 / 10 + defence + constit + (prayer + summon) / 2) / 4
    }

    fun canUseWeapon(): Boolean {
        // A null result from func_70694_bm() allows use; otherwise only the item's COMBAT level
        // requirements are checked against this entity.
        return if (rsmcEntity.entity.func_70694_bm() == null) true else rsmcEntity.entity.func_70694_bm().levels
                .getFilteredReqs(SkillLevelReqs.SkillFilter.COMBAT).hasAllLevelReqs(rsmcEntity)
    }

    override fun getName(): String = "Combat"

    override fun loadTag(tag: NBTTagCompound) {
        // Reset first so a tag without the key clears any previously bound spell.
        boundSpell = null
        if (tag.func_74764_b(KEY_BOUND_SPELL)) {
            boundSpell = tag.func_74779_i(KEY_BOUND_SPELL)
        }
        fightingStyle = FightingStyle.getFightingStyle(tag.func_74779_i(KEY_FIGHTING_STYLE))
    }

    override fun getTag(): NBTTagCompound {
        val tag = NBTTagCompound()

        if (boundSpell != null) {
            tag.func_74778_a(KEY_BOUND_SPELL, boundSpell)
        }
        // Stored by enum name, which loadTag maps back through getFightingStyle.
        tag.func_74778_a(KEY_FIGHTING_STYLE, fightingStyle.name)
        return tag
    }

    companion object {
        private const val STARTING_COMBAT_LEVEL = 3
        private const val KEY_BOUND_SPELL = "boundSpell"
        private const val KEY_FIGHTING_STYLE = "FightingStyle"
    }

}
