/*
 * Holds the level and XP state of a single skill. Each level's XP cost comes from a growth
 * formula, and the sum of those costs gives the threshold for reaching a level.
 * updateCurrentProgress measures how far totalXP lies beyond the current level's threshold and
 * calls the open levelUp or levelDown hook when the progress leaves the range from 0 up to
 * levelXP. The level setters call onLevelChanged, and writeToNBT and readFromNBT persist the raw
 * backing fields.
 */
package io.gallemex.RSMC.skill

import io.gallemex.RSMC.util.Config
import net.minecraft.nbt.NBTTagCompound

open class SkillNBT(val skillBase: SkillBase) :
    SkillAccess {
    var totalXP = 0.0
        get() = Math.min(Double.MAX_VALUE, field)


    /**
     * The XP needed to go from currentLevel to the next level, as given by calculateLevelXP.
     */
    var levelXP = 0.0
        protected set
    private var _effectiveLevel = 0
    private var _currentLevel = 0
    /**
     * XP earned beyond the threshold of the current level. A negative value means totalXP has
     * fallen below that threshold.
     */
    var currentXPProgress = 0.0
        protected set

    /**
     * At the first calculation _currentLevel is still 0, but the getter clamps it to 1. When
     * startingLevel is above 1, totalXP is set to the threshold of that level. The last recompute
     * runs after the levels are set.
     */
    init {
        levelXP = calculateLevelXP()
        if (skillBase.startingLevel > 1) {
            totalXP = experienceForLevel(skillBase.startingLevel - 1)
            currentXPProgress = 0.0
            levelXP = calculateLevelXP()
        }
        _effectiveLevel = skillBase.getStartingLevel()
        _currentLevel = skillBase.getStartingLevel()
        levelXP = calculateLevelXP()
    }

    /**
     * The stored value may lie outside the valid range, but the getter clamps it to 1 through
     * MAX_LEVEL, so a stored 0 reads as 1. When skills are disabled, the getter reports MAX_LEVEL.
     */
    var currentLevel: Int
        get() {
            if (!Config.enableSkills) return SkillBase.MAX_LEVEL
            var level = _currentLevel.coerceAtLeast(1)
            level = level.coerceAtMost(SkillBase.MAX_LEVEL)
            return level
        }
        set(currentLevel) {
            // Setting the level changes neither totalXP nor levelXP; setLevel keeps all of them
            // consistent.
            this._currentLevel = currentLevel
            onLevelChanged()
        }


    open fun onLevelChanged() {}
    /**
     * The getter clamps only from below, so the effective level can exceed MAX_LEVEL.
     */
    var effectiveLevel: Int
        get() {
            if (!Config.enableSkills) return SkillBase.MAX_LEVEL
            val level = _effectiveLevel.coerceAtLeast(1)
            return level
        }
        set(effectiveLevel) {
            this._effectiveLevel = effectiveLevel
            onLevelChanged()
        }

    /**
     * For example, setLevel(3) sets totalXP to calculateLevelXP(1) plus calculateLevelXP(2) and
     * sets progress to 0. onLevelChanged runs twice, once for each setter.
     */
    fun setLevel(level: Int) {
        currentLevel = level
        effectiveLevel = level
        totalXP = experienceForLevel(level - 1)
        currentXPProgress = 0.0
        levelXP = calculateLevelXP()
    }

    override fun getBase(): SkillBase {
        return skillBase
    }

    override fun getLevelCurrent(): Int {
        return currentLevel
    }

    override fun getLevelEffective(): Int {
        return effectiveLevel
    }

    override fun getTotalExp(): Double {
        return totalXP
    }

    override fun getLevelExp(): Double {
        return levelXP
    }

    override fun getExpProgress(): Double {
        return currentXPProgress
    }

    /**
     * Stores the raw backing values, not the clamped getter results.
     */
    fun writeToNBT(nbt: NBTTagCompound) {
        nbt.func_74768_a("currentLevel", _currentLevel)
        nbt.func_74768_a("effectiveLevel", _effectiveLevel)
        nbt.func_74780_a("totalXP", totalXP)
    }

    /**
     * Writes the backing fields directly, so onLevelChanged is not called here.
     */
    fun readFromNBT(nbt: NBTTagCompound) {
        _currentLevel = nbt.func_74762_e("currentLevel")
        _effectiveLevel = nbt.func_74762_e("effectiveLevel")
        totalXP = nbt.func_74769_h("totalXP")
        updateCurrentProgress()
    }

    /**
     * At most one of levelUp or levelDown runs per call. Both are empty here, so any level change
     * is left to subclasses.
     */
    fun updateCurrentProgress() {
        currentXPProgress = totalXP - experienceForLevel(currentLevel - 1)
        levelXP = calculateLevelXP()
        if (canLevelUp()) {
            levelUp()
        } else if (canLevelDown()) {
            levelDown()
        }
    }

    open fun levelUp() {
    }

    open fun levelDown() {
    }

    /**
     * For example, a progress of 120 against a levelXP of 100 allows a level-up, unless the level
     * is already MAX_LEVEL.
     */
    fun canLevelUp(): Boolean {
        return currentLevel < SkillBase.MAX_LEVEL && currentXPProgress >= levelXP
    }

    fun canLevelDown(): Boolean {
        return currentLevel > 1 && currentXPProgress < 0
    }

    fun calculateLevelXP(): Double {
        return calculateLevelXP(currentLevel)
    }

    fun calculateLevelXP(level: Int): Double {
        // Computes the level times FORMULA_BASE raised to level/11.0, divided by FORMULA_DIV. The
        // division by 11.0 is floating-point, so at level 11 the result is 11 times FORMULA_BASE
        // divided by FORMULA_DIV.
        return level * Math.pow(Skill.Companion.FORMULA_BASE, level / 11.0) / Skill.Companion.FORMULA_DIV
    }

    /**
     * Sums calculateLevelXP over levels 1 through level, so a level of 0 or less yields 0 because
     * the range is empty.
     */
    fun experienceForLevel(level: Int): Double {
        var totalXP = 0.0
        for (i in 1..level) {
            totalXP += calculateLevelXP(i)
        }
        return totalXP
    }
}
