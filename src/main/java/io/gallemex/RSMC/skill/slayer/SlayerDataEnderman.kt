/*
 * Configures the Enderman slayer target, whose attack check looks at what the player is wearing.
 * getAttackFailReason reads the equipment at func_71124_b(4) and refuses damage unless that slot
 * holds the pumpkin item. Base experience adds a 1.1 factor to the floored func_110138_aP() /
 * 10.0, and all other values are constants.
 */
package io.gallemex.RSMC.skill.slayer

import io.gallemex.RSMC.entity.RSMCEntity
import net.minecraft.entity.EntityList
import net.minecraft.entity.monster.EntityEnderman
import net.minecraft.init.Blocks
import net.minecraft.item.Item
import kotlin.math.floor

class SlayerDataEnderman : SlayerData<EntityEnderman> {

    override fun getAttackFailReason(rsmcEntity: RSMCEntity, entity: EntityEnderman): String? {
        val helmet = rsmcEntity.entity.func_71124_b(4)
        // If the slot is empty, helmet is null and the safe call compares null with the item, so
        // an empty slot also returns the failure message.
        if (helmet?.func_77973_b() != Item.func_150898_a(Blocks.field_150423_aK)) {
            return "You need to be wearing a pumpkin to deal any damage!"
        }
        return null
    }

    override fun canGetAsTask(rsmcEntity: RSMCEntity): Boolean {
        return true
    }

    override fun getBaseExp(rsmcEntity: RSMCEntity, entity: EntityEnderman): Double {
        // The floor is taken before multiplying, so 40 gives 4.0 and then about 4.4, and the
        // result need not be a whole number.
        return floor(entity.func_110138_aP() / 10.0) * 1.1
    }

    override fun getLevel(rsmcEntity: RSMCEntity): Int {
        return 30
    }

    override fun getMaxAmount(rsmcEntity: RSMCEntity): Int {
        return 40
    }

    override fun getMinAmount(rsmcEntity: RSMCEntity): Int {
        return 20
    }

    override fun getTaskName(rsmcEntity: RSMCEntity): String {
        return "Enderperson"
    }

    override fun onMonsterSlain(rsmcEntity: RSMCEntity, entity: EntityEnderman) {
    }

    override fun getRewardPoints(rsmcEntity: RSMCEntity): Int {
        return 13
    }

    override val entityID: String
        get() = EntityList.field_75626_c[EntityEnderman::class.java] as String
}
