/*
 * Holds one slayer assignment: monster name, total kills, reward points, kills left and entity ID.
 * It is built from a SlayerData with a random kill count, from explicit values, or from saved NBT,
 * and writeToNBT and readFromNBT store and restore all five fields. Remaining starts equal to the
 * kill count and changes only through setRemaining.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import java.util.Random
import net.minecraft.entity.EntityLivingBase
import net.minecraft.nbt.NBTTagCompound

class SlayerTask {
    private var monsterName: String? = null
    private var killNumber: Int = 0
    private var rewardPoints: Int = 0
    private var remaining: Int = 0
    private var entityID: String? = null

    companion object {
        /**
         * These tag keys are shared by writeToNBT and readFromNBT; renaming one stops older tags
         * from reading back.
         */
        val KEY_MONSTER: String = "Monster"
        val KEY_AMOUNT: String = "Amount"
        val KEY_REWARD_POINTS: String = "RewardPoints"
        val KEY_REMAINING: String = "Remaining"
        val KEY_ENTITY_ID: String = "EntityID"
    }

    fun writeToNBT(nbt: NBTTagCompound) {

        nbt.func_74778_a(KEY_MONSTER, monsterName)
        nbt.func_74768_a(KEY_AMOUNT, killNumber)
        nbt.func_74768_a(KEY_REWARD_POINTS, rewardPoints)
        nbt.func_74768_a(KEY_REMAINING, remaining)
        nbt.func_74778_a(KEY_ENTITY_ID, entityID)
    }

    fun readFromNBT(nbt: NBTTagCompound) {
        monsterName = nbt.func_74779_i(KEY_MONSTER)
        killNumber = nbt.func_74762_e(KEY_AMOUNT)
        rewardPoints = nbt.func_74762_e(KEY_REWARD_POINTS)
        remaining = nbt.func_74762_e(KEY_REMAINING)
        entityID = nbt.func_74779_i(KEY_ENTITY_ID)
    }

    constructor(slayerData: SlayerData<EntityLivingBase>, rsmcEntity: RSMCEntity, r: Random) {
        val min = slayerData.getMinAmount(rsmcEntity)
        val max = slayerData.getMaxAmount(rsmcEntity)
        // nextInt's bound is exclusive, so +1 makes max reachable: min 30, max 60 gives
        // nextInt(31), 0..30, plus 30 is 30..60. If max is below min, the bound is 0 or less and
        // nextInt throws.
        val amt = r.nextInt((max - min) + 1) + min
        this.monsterName = slayerData.getTaskName(rsmcEntity)
        this.killNumber = amt
        this.rewardPoints = slayerData.getRewardPoints(rsmcEntity)
        this.remaining = this.killNumber
        this.entityID = slayerData.entityID
    }

    constructor(name: String, amt: Int, pts: Int, id: String) {
        this.monsterName = name
        this.killNumber = amt
        this.rewardPoints = pts
        this.remaining = amt
        this.entityID = id
    }

    constructor(tag: NBTTagCompound){
        readFromNBT(tag)
    }
    /**
     * Leaves both names null and every count 0 until readFromNBT or setRemaining fills them.
     */
    constructor()

    fun getMonsterName():String? = monsterName

    fun getKillNumber(): Int = killNumber

    fun getRewardPoints(): Int = rewardPoints

    fun getEntityID(): String? = entityID

    fun getRemaining(): Int = this.remaining

    /**
     * Stores the value as given, with no clamping to zero or killNumber.
     */
    fun setRemaining(r: Int) {
        this.remaining = r
    }
}
