/*
 * Holds a player's stamina and prayer points and syncs them from server to client. The add,
 * subtract and refill helpers all go through the property setters, which clamp the value and send
 * the full tag only after a large enough change, as judged by shouldSendPacket. Creative players
 * read as full on both values, while their stored numbers stay unchanged.
 */
package io.gallemex.RSMC.player

import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.skill.SkillBase
import net.minecraft.nbt.NBTTagCompound

class PointManager(entity: RSMCEntity) : BasicNBTData(entity) {
    fun addStamina(addedStamina: Double) {
        stamina = mStamina + addedStamina
    }

    fun subtractStamina(subtractStamina: Double) {
        stamina = mStamina - subtractStamina
    }

    fun refillStamina() {
        stamina = MAX_STAMINA
    }

    var stamina: Double
        get() = if (isCreative) {
            MAX_STAMINA
        } else {
            mStamina
        }
        set(newStamina) {
            // Example: from 50, subtracting 60 gives -10, which is stored as 0. That sends when
            // the last sent value was 0.5 or more away.
            mStamina = newStamina.coerceIn(MIN_STAMINA, MAX_STAMINA)
            if (shouldSendPacket(mStamina, mLastSentStamina, MAX_STAMINA)) {
                mLastSentStamina = mStamina
                sendFullPacketToClientIfServerPlayer()
            }
        }

    fun addPrayer(addedPrayer: Double) {
        prayer = mPrayerPoints + addedPrayer
    }

    fun subtractPrayer(subtractPrayer: Double) {
        prayer = mPrayerPoints - subtractPrayer
    }

    fun refillPrayer() {
        prayer = maxPrayer
    }

    var prayer: Double
        get() = if (isCreative) {
            maxPrayer
        } else {
            mPrayerPoints
        }
        set(newPrayer) {
            mPrayerPoints = newPrayer.coerceIn(MIN_PRAYER, maxPrayer)
            if (shouldSendPacket(mPrayerPoints, mLastSentPrayer, maxPrayer)) {
                mLastSentPrayer = mPrayerPoints
                sendFullPacketToClientIfServerPlayer()
            }
        }

    val maxPrayer: Double
        get() {
            // Ten points per effective prayer level, so level 7 gives 70.0. It follows the level,
            // so stored points above a lowered maximum stay until the next set clamps them.
            return mRsmcEntity.getSkill(SkillBase.prayer).effectiveLevel.toDouble() * 10
        }

    override fun getName(): String {
        return "PointManager"
    }

    override fun loadTag(tag: NBTTagCompound) {
        // Assigns the backing fields directly, which skips the setters' clamping and packet
        // sending.
        mStamina = tag.func_74769_h(KEY_STAMINA)
        mPrayerPoints = tag.func_74769_h(KEY_PRAYER_POINTS)
    }

    override fun getTag(): NBTTagCompound {
        val tag = NBTTagCompound()
        tag.func_74780_a(KEY_STAMINA, mStamina)
        tag.func_74780_a(KEY_PRAYER_POINTS, mPrayerPoints)
        return tag
    }

    companion object {
        val MAX_STAMINA: Double = 100.0
        val MIN_STAMINA: Double = 0.0
        val MIN_PRAYER: Double = 0.0
        val KEY_STAMINA = "Stamina"
        val KEY_PRAYER_POINTS = "PrayerPoints"
    }

    private var mStamina = MAX_STAMINA
    private var mPrayerPoints = 10.0
    /**
     * These start at 0.0 while stamina starts at 100.0, so the first server-side stamina set to
     * any value of 0.5 or more sends a packet.
     */
    private var mLastSentStamina = 0.0
    private var mLastSentPrayer = 0.0
}
