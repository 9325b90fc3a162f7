/*
 * Tracks which prayers a player has selected and whether prayers are switched on. Both sides are
 * kept in step by sending the full tag after each change made through the setters,
 * updatePrayerState or clearPrayers. The tag stores the selection as a list of prayer names and
 * restores it through PrayerBase lookups, dropping unknown names. Unlike the base default, it
 * accepts client-sent tags, but filters them so a client cannot switch prayers on with no prayer
 * points.
 */
package io.gallemex.RSMC.player

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.skill.prayer.PrayerBase
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.nbt.NBTTagList
import net.minecraft.nbt.NBTTagString
import net.minecraft.util.ChatComponentText

class PrayerManager(rsmcPlayer: RSMCEntity) : BasicNBTData(rsmcPlayer) {
    var selectedPrayers: MutableList<PrayerBase>
        get() = mSelectedPrayers
        set(prayers) {
            mSelectedPrayers = prayers
            sendFullPacketToEitherSideIfPlayer()
        }
    var prayersActive: Boolean
        get() = mPrayersActive
        set(v) {
            mPrayersActive = v
            sendFullPacketToEitherSideIfPlayer()
        }

    fun updatePrayerState(prayerBase: PrayerBase) {
        // Toggles membership: remove returns false when the prayer was not selected, and in that
        // case the prayer is added.
        if (!mSelectedPrayers.remove(prayerBase)) {
            mSelectedPrayers.add(prayerBase)
        }
        sendFullPacketToEitherSideIfPlayer()
    }

    fun togglePrayers() {
        // The no-points check applies only on a player's client, where the chat message is shown;
        // elsewhere the flag flips without it. This writes the backing field, so no packet is
        // sent.
        if (mRsmcEntity.pointManager.prayer <= 0 && mRsmcEntity.isPlayer() && mRsmcEntity.asPlayer().entity.field_70170_p.field_72995_K) {
            mRsmcEntity.asPlayer().thePlayer.func_146105_b(ChatComponentText(
                    "You have no Prayer points! Recharge them by praying at an altar."))
            return
        }
        mPrayersActive = !mPrayersActive
    }

    fun clearPrayers() {
        mSelectedPrayers.clear()
        sendFullPacketToEitherSideIfPlayer()
    }

    override fun loadTag(tag: NBTTagCompound) {
        // Clearing first makes the loaded list replace the current selection rather than merge
        // with it.
        mSelectedPrayers.clear()
        val activeList = tag.func_150295_c(KEY_SELECTED_PRAYERS, 8)
        // STRING
        for (i in 0 until activeList.func_74745_c()) {
            val prayerName = activeList.func_150307_f(i)
            if (PrayerBase.check(prayerName)) {
                mSelectedPrayers.add(PrayerBase.getPrayer(prayerName))
            } else {
                RSMC.logger.error(
                        "Tried to add invalid active prayer: '$prayerName'")
            }
        }
        mPrayersActive = tag.func_74767_n(KEY_PRAYERS_ACTIVE)
    }

    override fun getName(): String {
        return "PrayerManager"
    }

    override fun getTag(): NBTTagCompound {
        val tag = NBTTagCompound()
        val activeList = NBTTagList()
        mSelectedPrayers.forEach {
            activeList.func_74742_a(NBTTagString(it.name))
        }
        tag.func_74782_a(KEY_SELECTED_PRAYERS, activeList)
        tag.func_74757_a(KEY_PRAYERS_ACTIVE, mPrayersActive)
        return tag
    }

    override fun getClientSafeNbt(nbt: NBTTagCompound): NBTTagCompound? {
        // Example: a client sends PrayersActive true while prayer is 0. The flag is rewritten to
        // false in the received compound itself, and the rest of the tag is loaded as sent.
        if (nbt.func_74767_n(KEY_PRAYERS_ACTIVE) && mRsmcEntity.pointManager.prayer <= 0) {
            nbt.func_74757_a(KEY_PRAYERS_ACTIVE, false)
        }
        return nbt
    }

    companion object {
        private val KEY_SELECTED_PRAYERS = "SelectedPrayers"
        private val KEY_PRAYERS_ACTIVE = "PrayersActive"
    }

    private var mSelectedPrayers: MutableList<PrayerBase> = ArrayList()
    private var mPrayersActive: Boolean = false
}
