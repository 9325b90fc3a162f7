/*
 * Brews potions in a crucible, one brew per player, on top of the per-player counters of
 * TileEntityMultiInventory. Slots 0, 1 and 2 of a player's InventoryCrucible hold the liquid, herb
 * and ingredient. A player progresses only while a burning campfire sits directly below, this
 * crucible is the nearest one to them within 3 blocks, an output slot is empty and their herblore
 * level meets the recipe. A CrucibleEvent.Ticks posted on the Forge bus sets the required tick
 * count, and on completion a CrucibleEvent.Brew either yields the potion and XP or is cancelled.
 */
package io.gallemex.RSMC.block

import io.gallemex.RSMC.event.skill.CrucibleEvent
import io.gallemex.RSMC.init.BlockLibrary
import io.gallemex.RSMC.inventory.InventoryCrucible
import io.gallemex.RSMC.item.ItemPotion
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.registry.item.ItemData
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.util.LevelHelper
import net.minecraft.block.Block
import net.minecraft.entity.EntityLivingBase
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.tileentity.TileEntity
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge

class TileEntityPotionCrucible : TileEntityMultiInventory<InventoryCrucible>("ProgressTime", "ProgressTimers") {
    /**
     * Scans the cube of side 2*radius+1 around the entity's floored position for blocks equal to
     * thisBlock, sorts their tile entities by distance from the entity, keeps only the closest and
     * tests whether tileEntity is that one. Example: radius 3 checks 7*7*7 = 343 positions, and
     * with crucibles 1.5 and 2.9 away only the first passes. An empty scan returns false.
     */
    private fun checkTERadius(world: World, tileEntity: TileEntity, entity: EntityLivingBase, thisBlock: Block, radius: Int): Boolean {
        val x = entity.field_70165_t
        val y = entity.field_70163_u
        val z = entity.field_70161_v

        var tileEntities = mutableListOf<TileEntity>()

        for (i in -radius..radius) {
            for (j in -radius..radius) {
                for (k in -radius..radius) {
                    val block = world.func_147439_a(Math.floor(x).toInt() + i, Math.floor(y).toInt() + j, Math.floor(z).toInt() + k)
                    if (block == thisBlock) {
                        val tile = world.func_147438_o(Math.floor(x).toInt() + i, Math.floor(y).toInt() + j, Math.floor(z).toInt() + k)
                        tileEntities.add(tile)
                    }
                }
            }
        }

        if (tileEntities.size > 1)
            tileEntities.sortBy { Math.sqrt(Math.pow(x - it.field_145851_c, 2.0) + Math.pow(y - it.field_145848_d, 2.0) + Math.pow(z - it.field_145849_e, 2.0)) }
        if (tileEntities.size > 1)
            tileEntities = tileEntities.subList(0, 1)

        return tileEntities.contains(tileEntity)
    }

    /**
     * Returns the first empty index from 3 upward, or -1 when every slot from 3 on is filled;
     * slots 0 to 2 are inputs.
     */
    private fun firstFreeSlot(inv: InventoryCrucible): Int {
        for (i in 3..inv.func_70302_i_()-1)
            if (inv.func_70301_a(i) == null)
                return i


        return -1
    }

    override fun newInventory(playerUuid: String): InventoryCrucible {
        return InventoryCrucible(playerUuid, this)
    }

    override fun newInventory(nbt: NBTTagCompound): InventoryCrucible {
        return InventoryCrucible.readFromNBT(nbt, this)
    }

    /**
     * Returns 0, which makes updateProgress refuse, when any input slot is empty or the Ticks
     * event is cancelled. Otherwise it returns the event's requiredTicks, with negative values
     * raised to 0. The event starts from the herblore skill's getCooldown(200) value.
     */
    override fun getRequiredProgress(rsmcPlayer: RSMCPlayer): Int {
        val inv = this.getPlayerInventory(rsmcPlayer)

        val liquid = inv.func_70301_a(0) ?: return 0
        val herb = inv.func_70301_a(1) ?: return 0
        val ingr = inv.func_70301_a(2) ?: return 0

        val skills = rsmcPlayer.skillList
        val herblore = SkillBase.herblore

        val ret = (skills.getSkill(herblore).getCooldown(200).toInt())
        val potion = ItemPotion.makePotion(liquid, herb, ingr, 3)

        val liquidData = ItemData.Herblore.Liquids[liquid]
        val herbData = ItemData.Herblore.Herbs[herb]
        val ingredientData = ItemData.Herblore.Ingredients[ingr]

        val expLiquid = liquidData.experience
        val expHerb = herbData.experience
        val expIngr = ingredientData.experience

        // Experience is the sum of the three inputs' experience passed through
        // LevelHelper.getPotionExp; onProgressFinished repeats the same computation.
        val exp = LevelHelper.getPotionExp(expHerb + expLiquid + expIngr)

        val ticks = CrucibleEvent.Ticks(rsmcPlayer, potion, exp, ret)

        if (!MinecraftForge.EVENT_BUS.post(ticks)) {
            return if (ticks.requiredTicks > 0) ticks.requiredTicks else 0
        }

        return 0
    }

    override fun canProgressIncrement(rsmcPlayer: RSMCPlayer): Boolean {
        // The block directly below must be the campfire, and its TileEntityFiremaking must be
        // burning.
        if (field_145850_b.func_147439_a(field_145851_c, field_145848_d - 1, field_145849_e) != BlockLibrary.blockCampfire)
            return false

        val entity = field_145850_b.func_147438_o(field_145851_c, field_145848_d - 1, field_145849_e)
        val fire = entity as TileEntityFiremaking
        if (!fire.isBurning)
            return false
        val entTarget = rsmcPlayer.entity
        val block = this.func_145838_q()
        if (!checkTERadius(field_145850_b, this, entTarget, block, 3))
            return false

        val inv = getPlayerInventory(rsmcPlayer)
        // firstFreeSlot yields -1 or an index of 3 or more, so this refuses only when no output
        // slot is empty.
        if (this.firstFreeSlot(inv) <= 0) {
            return false
        }
        val liquid = inv.func_70301_a(0) ?: return false
        val herb = inv.func_70301_a(1) ?: return false
        val ingr = inv.func_70301_a(2) ?: return false

        val herblore = rsmcPlayer.skillList.getSkill(SkillBase.herblore)
        val levelReq = ItemPotion.getRequiredLevel(liquid, herb, ingr)

        // Needs both a high enough effective level and a non-null potion; the 3 matches the value
        // passed to makePotion in getRequiredProgress and onProgressFinished.
        return herblore.effectiveLevel >= levelReq && ItemPotion.makePotion(liquid, herb, ingr, 3) != null

    }

    /**
     * Always returns the overflow past required, so extra progress carries over; a cancelled Brew
     * event still lowers the counter this way, with no potion, XP or clearing. Example: required
     * 150 and a sum of 151 stores 1.
     */
    override fun onProgressFinished(rsmcPlayer: RSMCPlayer, required: Int, newProgressCounter: Int): Int {
        val inv = getPlayerInventory(rsmcPlayer)

        val liquid = inv.func_70301_a(0)
        val herb = inv.func_70301_a(1)
        val ingr = inv.func_70301_a(2)

        val potion = ItemPotion.makePotion(liquid, herb, ingr, 3)
        val liquidData = ItemData.Herblore.Liquids[liquid]
        val herbData = ItemData.Herblore.Herbs[herb]
        val ingredientData = ItemData.Herblore.Ingredients[ingr]

        val expLiquid = liquidData.experience
        val expHerb = herbData.experience
        val expIngr = ingredientData.experience

        val exp = LevelHelper.getPotionExp(expHerb + expLiquid + expIngr)

        val event = CrucibleEvent.Brew(rsmcPlayer, potion, exp)

        if (!MinecraftForge.EVENT_BUS.post(event)) {
            // Merges the potion into the inventory with bounds 3 and 23, awards event.exp rather
            // than the local exp, then clears the input slots.
            inv.mergeItems(potion, 3, 23, false)
            rsmcPlayer.getSkill(SkillBase.herblore).addXP(event.exp)
            inv.clearInputs(rsmcPlayer.uuid)
        }

        return newProgressCounter - required
    }

}
