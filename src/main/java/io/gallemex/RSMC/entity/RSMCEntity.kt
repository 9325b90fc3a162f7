/*
 * Attaches RSMC data to a living entity through Forge's extended-properties hook and acts as the
 * base for RSMCPlayer. Named NBTData listeners are kept in a map that save and load walk, writing
 * or reading one compound per listener name; after loading, overrideStats recomputes max health
 * from effective constitution. The managers and skillList are built during construction from this
 * object, and the init block runs after them in declaration order, so MobSkillRegistry sees a
 * ready skill list. skillList refreshes from the data watcher on every read when the world's
 * field_72995_K flag is set, while the addXp overload pushes to the watcher when it is not.
 */
package io.gallemex.RSMC.entity

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.event.NBTData
import io.gallemex.RSMC.mobs.MobSkillRegistry
import io.gallemex.RSMC.player.EquipmentManager
import io.gallemex.RSMC.player.PointManager
import io.gallemex.RSMC.player.PrayerManager
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.player.SlayerManager
import io.gallemex.RSMC.skill.Skill
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.skill.SkillList

import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.IChatComponent
import net.minecraft.world.World
import net.minecraftforge.common.IExtendedEntityProperties

/**
 * Addon for mobs that allows them to contain our custom data.
 */
open class RSMCEntity(entity: EntityLivingBase) : IExtendedEntityProperties {

    /**
     * The entity this extension was added to.
     */
    var entity: EntityLivingBase = entity

    /**
     * This is initialized before the managers at 251 because Kotlin runs initializers in
     * declaration order, so the map exists if one of them registers a listener while being
     * constructed.
     */
    private val mNbtDataMap = HashMap<String, NBTData>()

    /**
     * Last known world, can be set by [init]
     */
    var mWorld : World? = null

    fun addDataListener(listener: NBTData) {
        // Listeners are keyed by name, so a second listener with the same name replaces the first.
        mNbtDataMap.put(listener.getName(), listener)
    }

    fun removeDataListener(listener: NBTData) {
        // Removal goes by name only, so whatever listener currently holds that name is dropped,
        // even if it is a different object.
        mNbtDataMap.remove(listener.getName())
    }

    override fun saveNBTData(baseTag: NBTTagCompound) {
        for (it in mNbtDataMap.values) {
            try {
                baseTag.func_74782_a(it.getName(), it.getTag())
            } catch (ex: Exception) {
                // A failing listener is logged, and the loop continues with the remaining ones.
                RSMC.logger.error("Encountered problem trying to write %s, aborting!", it.getName())
                ex.printStackTrace()
            }
        }
    }

    override fun loadNBTData(baseTag: NBTTagCompound) {
        for (it in mNbtDataMap.values) {
            try {
                val compound = baseTag.func_74775_l(it.getName())
                it.loadTag(compound)
            } catch (ex: Exception) {
                RSMC.logger.error("Encountered problem trying to read %s, aborting!", it.getName())
                ex.printStackTrace()
            }
        }
        // This runs even if some listeners failed to read.
        afterDataLoaded()
    }

    open fun getOwner(): String {
        return entity.func_70005_c_()
    }

    protected open fun afterDataLoaded() {
        overrideStats()
    }

    val slayerManager = SlayerManager(this)
    val combatManager = CombatManager(this)
    val equipmentManager = EquipmentManager(this)
    val prayerManager = PrayerManager(this)
    val pointManager = PointManager(this)

    override fun init(newEntity: Entity, world: World?) {
        if (newEntity is EntityPlayer) {
            RSMC.logger.debug("RSMCEntity player init(), " + hashCode())
            if (newEntity.func_146103_bH() == null) {
                RSMC.logger.debug("EntityPlayer with null GameProfile")
            } else {
                RSMC.logger.debug("entity: " + newEntity.toString())
            }
        }
        // A non-living entity here throws ClassCastException.
        this.entity = newEntity as EntityLivingBase

        mWorld = world
    }

    fun addDataWatchedObject(value: Any): Int {
        var dataWatchId = -1

        // Indices are tried from 31 down to 0, and the first index that does not throw
        // IllegalArgumentException is taken; for example, if 31 and 30 are already used, 29 is
        // returned.
        for (i in 31 downTo 0) {
            try {
                entity.func_70096_w().func_75682_a(i, value)
                dataWatchId = i
                break
            } catch (ignored: IllegalArgumentException) { }
        }

        if (dataWatchId == -1)
            throw RuntimeException("Unable to set a DataWatcher object! Are all 31 slots full?")

        return dataWatchId
    }

    val skillList : SkillList = SkillList(this)
        get() {
            // The skill list is re-read from the data watcher on each access whenever the world's
            // field_72995_K flag is set.
            if (mWorld != null && mWorld!!.field_72995_K) {
                field.updateFromDataWatcher()
            }
            return field
        }

    init {
        mWorld = this.entity.field_70170_p

        // For mobs, we need to apply skill levels at creation.
        MobSkillRegistry.applySkills(this)
    }

    fun getNbtDataMap(): Map<String, NBTData> {
        return mNbtDataMap
    }

    /**
     * Sets the max health from the effective constitution level,
     * capping the current health to it.
     */
    open fun overrideStats() {
        val constitution = SkillBase.constitution
          val effectiveConstitution = skillList.getSkill(constitution).effectiveLevel
          // Example: an effective constitution of 10 gives a max health of 100, and a current
          // health of 120 is then cut to 100 below.
          val maxHealth = effectiveConstitution * 10
          entity.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(maxHealth.toDouble())

        if (entity.func_110143_aJ() > maxHealth)
            entity.func_70606_j(maxHealth.toFloat())

        combatManager.updateDataWatcher()
    }

    /**
     * Moves each skill's effective level one step towards its current level.
     */
    open fun restoreStatsByOne() {
        for (s in skillList) {
            // signum clamps the gap to one step: current 50 with effective 47 becomes 48,
            // effective 53 becomes 52, and equal levels stay unchanged.
            val diff = Math.signum((s.currentLevel - s.effectiveLevel).toFloat()).toInt()
            // overflow doesn't matter here!
            s.effectiveLevel = s.effectiveLevel + diff
        }
    }

    open fun refillStats() {
        for (it in skillList) {
            it.effectiveLevel = it.currentLevel
        }
        // Effective levels are restored first so that the max health computed here uses full
        // constitution before health is set below.
        overrideStats()
        pointManager.refillStamina()
        pointManager.refillPrayer()
        entity.func_70606_j(entity.func_110138_aP())
    }

    fun addXp(skillBase: SkillBase, amount: Double) {
        skillList.getSkill(skillBase).addXP(amount)
    }

    open fun addXp(skill: Skill, amount: Double) {
        // This overload adds no XP itself; it only pushes the skill list to the watcher when the
        // flag is unset, and subclasses may override it.
        if (mWorld != null && !mWorld!!.field_72995_K)
            skillList.updateDataWatcher()
    }

    fun getSkill(skillBase: SkillBase): Skill {
        return skillList.getSkill(skillBase)
    }

    /**
     * Whether this RSMCEntity represents a player
     */
    open fun isPlayer(): Boolean {
        return false
    }

    /**
     * Returns this RSMCEntity as an RSMCPlayer; fails for non-players.
     */
    open fun asPlayer(): RSMCPlayer {
        throw RuntimeException("Tried to get RSMCEntity as RSMCPlayer")
    }

    /**
     * The base versions drop messages, so canAttack's warning has no visible effect for non-player
     * entities.
     */
    open fun sendMessage(message: String) {

    }


    open fun sendMessage(message: IChatComponent) {

    }

    open fun canAttack(victim: RSMCEntity): Boolean {
        // The weapon check comes first; slayerManager is only consulted when the weapon is usable.
        return if (!combatManager.canUseWeapon()) {
            sendMessage("You lack the skill required to use this weapon!")
            false
        } else {
            slayerManager.canAttack(victim)
        }
    }

    open val wornItems: List<ItemStack>
        get() {
            val ret = ArrayList<ItemStack>()
            // Slots 1 to 4 are read here, the same range replaceEntityGear rewrites, and empty
            // slots are skipped, so the list holds zero to four stacks.
            for (i in 1..4) {
                val stack = entity.func_71124_b(i) ?: continue
                ret.add(stack)
            }
            return ret
        }
}
