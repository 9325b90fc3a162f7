/*
 * Tracks one skill for one entity and handles experience, level changes and the reactions to them.
 * XP comes in through addXP, which posts an event, scales the amount by config on the server,
 * clamps the total at zero, and then either sends it to the player or queues a client HUD message.
 * The level state lives in fields inherited from SkillNBT, and levelUp and levelDown move it one
 * level per loop pass. Client and server take separate paths throughout, chosen by isRemote.
 */
package io.gallemex.RSMC.skill

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.event.LevelEvent
import io.gallemex.RSMC.event.XPEvent
import io.gallemex.RSMC.skill.guide.Guide
import io.gallemex.RSMC.skill.guide.LevelledGuide
import io.gallemex.RSMC.util.Config
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.pow
import net.minecraft.entity.item.EntityFireworkRocket
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraft.util.ChatComponentText
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge

class Skill(skillBase: SkillBase, val rsmcEntity: RSMCEntity, var mSkillList: SkillList) : SkillNBT(skillBase) {

    override fun onLevelChanged() {
        if (!isRemote) mSkillList.updateDataWatcher()
    }

    /**
     * Reports only to players, only on the server, and at most once a second through
     * mayNotifyTooLow. The message shows effective level over current level.
     */
    fun queueTooLowSkillChatMessage(reqLevel: Int) {
        val player = rsmcEntity.entity as? EntityPlayer ?: return
        if (isRemote || !mayNotifyTooLow(player)) return
        player.func_145747_a(ChatComponentText(String.format("Your %s level isn't high enough! (Have: %d/%d, Need: %d)",
                skillBase.displayName, effectiveLevel, currentLevel, reqLevel)))
    }

    /** A player is told this skill is too low at most once a second (a refused dig asks every tick); true marks it told now. */
    fun mayNotifyTooLow(player: EntityPlayer): Boolean {
        val notifyKey = "LastNotify." + skillBase.name
        val now = System.currentTimeMillis()
        if (now - player.entityData.func_74763_f(notifyKey) < 1000) return false
        player.entityData.func_74772_a(notifyKey, now)
        return true
    }

    /**
     * Rounds the level down to an even number: 7 gives 6 and 8 stays 8. An odd MAX_LEVEL instead
     * becomes MAX_LEVEL + 1. An effective level of 0 is treated as 1 and so gives 0. With skills
     * disabled, MAX_LEVEL is used instead.
     */
    fun getHalfEffectiveLevel(): Int {
        var level = if (effectiveLevel == 0) 1 else effectiveLevel
        if (!Config.enableSkills) level = SkillBase.MAX_LEVEL
        return if (level % 2 == 0) level else if (level == SkillBase.MAX_LEVEL) SkillBase.MAX_LEVEL + 1 else level - 1
    }

    fun getLevelProgressPercent(): Double {
        // A fraction, not a percent: 50 progress out of 200 needed gives 0.25.
        return currentXPProgress.toDouble() / levelXP.toDouble()
    }

    fun getXpMultiplier(): Double {
        val multiplier = Config.experienceScale
        return multiplier
    }

    fun getEffectiveness(): Float {
        // A logistic curve over the total worn bonus, ranging between 0 and 2. A bonus of 0 gives
        // 1.0, 100 gives about 1.46, and a negative bonus gives less than 1.
        return 2.0f / (1.0f + exp(-CombatCalculator.getTotalWorn(rsmcEntity, base) / 100.0).toFloat())
    }

    fun getCooldown(original: Long): Long {
        // Effectiveness 1 keeps the cooldown unchanged, 2 halves it and 0 doubles it. For example,
        // 100 at effectiveness 1.46 gives ceil(200 × 0.363) = 73.
        return ceil(2.0 * original * 0.5.pow(getEffectiveness().toDouble())).toLong()
    }

    private fun sendXPPacketToPlayer(xp: Double) {
        rsmcEntity.addXp(this, xp)
    }

    fun addXP(xp: Double) {
        addXP(xp, true)
    }

    fun addXP(xp: Double, multiply: Boolean) {
        addXP(xp, multiply, false)
    }

    fun addXP(xp: Double, multiply: Boolean, command: Boolean) {
        var xp = xp
        if (!Config.enableSkills || xp == 0.0) return //Don't add XP if the config is set to false
        // Returns early, before any event is posted or XP is added, when the entity is a player
        // with this capability flag set.
        if (rsmcEntity.entity is EntityPlayer && (rsmcEntity.entity as EntityPlayer).field_71075_bZ.field_75098_d) {
            return
        }
        //Fire the XPEvent for other Mods
        val xpEvent = XPEvent(this, xp)
        if (!command) {
            // Command grants skip the event. Listeners see the amount before the server multiplier
            // and may change xpEvent.exp.
            MinecraftForge.EVENT_BUS.post(xpEvent)
        }

        //Load the XPMultiplier Config for the Server
        if (multiply && !isRemote) {
            xpEvent.exp *= getXpMultiplier()
        }

        //Add the Experience to the Total Experience
        totalXP = Math.max(totalXP + xpEvent.exp, 0.0)
        updateCurrentProgress()

        //Send Packet to Player if on Server
        if (!isRemote) sendXPPacketToPlayer(xpEvent.exp) else showSkillGainHUD(xpEvent.exp) //Add to the next QUEUE to send to the Skill Hud
    }

    private fun showSkillGainHUD(xp: Double) {
        val message = Message()
        message.addXPMessage(skillBase.name, xp, getLevelProgressPercent().toDouble(), currentLevel, skillBase.primaryColor)
        mSkillList.XPMessages.add(message)
    }

    fun addLevels(levels: Int, multiplier: Boolean) {
        for (i in 0..levels - 1) {
            // levelXP is read again on each pass, so each pass adds the requirement at that moment
            // plus 0.01. Passing command = true means no XPEvent is posted.
            addXP(levelXP + 0.01, multiplier, true)
        }
    }

    private fun calculateRemainingXPToLevel(): Double {
        return calculateLevelXP(currentLevel) - currentXPProgress
    }

    fun getLevelFromTotalXP(): Int {
        var lvl = 1
        var remainingXP = totalXP

        // A level is counted only while XP remains after paying for it. If level 1 costs 10 and
        // level 2 costs 20, a total of 25 gives level 2, exactly 10 gives level 1, and 0 gives
        // level 1.
        while (remainingXP > 0) {
            remainingXP -= calculateLevelXP(lvl)
            if (remainingXP > 0) {
                lvl++
            }
        }
        return lvl
    }

    fun reset() {
        totalXP = 0.0
        currentLevel = 1
        currentXPProgress = 0.0
        effectiveLevel = 1
        levelXP = calculateLevelXP()
    }

    override fun levelUp() {
        // Level and effective level move together, and each step posts its own LevelEvent. The
        // onLevelUp reactions run once after the loop, even when several levels are gained.
        while (canLevelUp()) {
            currentLevel++
            effectiveLevel++
            currentXPProgress -= levelXP
            levelXP = calculateLevelXP()
            // Leftover progress is clamped at zero rather than carried as a deficit.
            if (currentXPProgress < 0) {
                currentXPProgress = 0.0
            }
            MinecraftForge.EVENT_BUS.post(LevelEvent(this, LevelEvent.Type.UP))
        }
        updateCurrentProgress()
        onLevelUp()
    }

    override fun levelDown() {
        while (canLevelDown()) {
            currentLevel--
            effectiveLevel--
            levelXP = calculateLevelXP()
            currentXPProgress += levelXP
            MinecraftForge.EVENT_BUS.post(LevelEvent(this, LevelEvent.Type.DOWN))
        }
        updateCurrentProgress()
        onLevelDown()
    }

    private fun onLevelDown() {
        if (isRemote) {
            return
        }
        rsmcEntity.overrideStats()
    }

    private fun onLevelUp() {
        val totalLevel = mSkillList.getTotalLevel()
        // A milestone is a total level of exactly 50 or any multiple of 100.
        val doMilestone = totalLevel == 50 || totalLevel % 100 == 0
        if (isRemote) {
            // On the client a level-up only queues chat messages. Guide notices, stat refresh,
            // healing and fireworks happen only on the server.
            mSkillList.messages.add(Message().addLevelMessage(skillBase.name, currentLevel, skillBase.primaryColor))
            if (doMilestone) mSkillList.messages.add(Message().addMilestoneMessage(totalLevel))
        } else {
            if (currentLevel == SkillBase.MAX_LEVEL / 2 || currentLevel == SkillBase.MAX_LEVEL) {
            }
            sendNewSkillGuideObjects(rsmcEntity)
            rsmcEntity.overrideStats()
            if (skillBase === SkillBase.constitution && rsmcEntity.entity.func_110143_aJ() <= rsmcEntity.entity.func_110138_aP()) {
                rsmcEntity.entity.func_70691_i(10f)
            }
            var rocketEntity: EntityFireworkRocket
            var rocketEntity2: EntityFireworkRocket
            var rocketEntity3: EntityFireworkRocket
            val worldObj: World = rsmcEntity.entity.field_70170_p
            val posX = rsmcEntity.entity.field_70165_t
            val posY = rsmcEntity.entity.field_70163_u
            val posZ = rsmcEntity.entity.field_70161_v
            try {
                if (!isRemote) {
                    var rocket: ItemStack = SkillBase.makeFirework(0, 1, 4, 0, intArrayOf(skillBase.primaryColor))
                    var rocket2: ItemStack = SkillBase.makeFirework(0, 1, 4, 1, intArrayOf(skillBase.secondaryColor))
                    // Three rockets are spawned at the entity: two in the primary colour and one
                    // in the secondary.
                    rocketEntity = EntityFireworkRocket(worldObj, posX, posY, posZ, rocket)
                    rocketEntity2 = EntityFireworkRocket(worldObj, posX, posY, posZ, rocket2)
                    rocketEntity3 = EntityFireworkRocket(worldObj, posX, posY, posZ, rocket)
                    worldObj.func_72838_d(rocketEntity)
                    worldObj.func_72838_d(rocketEntity2)
                    worldObj.func_72838_d(rocketEntity3)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            if (doMilestone) {
                try {
                    var rocket2: ItemStack = SkillBase.makeFirework(0, 1, 2, 1, intArrayOf(0xB3312C, 0x3B511A, 0x253192))
                    worldObj.func_72908_a(posX + 0.5, posY + 0.5, posZ + 0.5, "random.level_up", 2.0F, 0.5F * worldObj.field_73012_v.nextFloat() + 1.0F)
                    rocketEntity2 = EntityFireworkRocket(worldObj, posX, posY, posZ, rocket2)
                    worldObj.func_72838_d(rocketEntity2)
                } catch (ex: ConcurrentModificationException) {
                    RSMC.logger.warn("Skipping milestone rocket")
                }

            }

        }
    }

    private fun sendNewSkillGuideObjects(rsmcEntity: RSMCEntity) {
        val skillGuide = skillBase.skillGuide
        for (cat in skillGuide.categories) {
            for (guideObject in skillGuide.getGuideObjectsFromCategory(cat)) {
                // Only guides whose level equals the final current level are sent, so a
                // multi-level jump skips notices for the levels in between.
                if (guideObject is LevelledGuide && this.currentLevel == (guideObject as LevelledGuide).level) {
                    val component = guideObject.generateNotification()
                    rsmcEntity.sendMessage(component)
                }
            }
        }
    }

    private class OnLevelThread(internal var activeSkill: Skill, internal var doMilestone: Boolean?) : Thread() {

        override fun run() {
        }
    }

    private val isRemote: Boolean
        get() = if (rsmcEntity.entity.field_70170_p != null) rsmcEntity.entity.field_70170_p.field_72995_K else false

    companion object {

        var speedID = UUID.fromString("B9766B59-9566-4402-BC1F-2EE2A276D836")
        private val numberFormat = NumberFormat.getIntegerInstance(Locale.US)
        private val decimalFormat = DecimalFormat("########0.00")
        /**
         * A negative configured scale is stored as 0. Otherwise the config value is kept as is.
         */
        val XP_SCALE: Any = if (Config.experienceScale < 0) 0 else Config.experienceScale
        val FORMULA_BASE: Double = 1.296387471
        val FORMULA_DIV = 0.0102387896
    }
}
