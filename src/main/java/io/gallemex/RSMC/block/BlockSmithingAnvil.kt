/*
 * Defines the smithing anvil block. It places like the smelter, with a four-way facing and a
 * TileEntitySmithingAnvil, opens GUI id 0 on right-click and drops its inventories on removal.
 * Striking it while holding an ItemHammer is the work path. The player's Smithing level is checked
 * against the hammer's requirements, and a cancellable HammerStrikeEvent may change the hit count.
 * The tile's updateProgress then decides whether the strike counted; if it did, the hammer is
 * damaged and particles and sounds play.
 */
package io.gallemex.RSMC.block

import com.teltavel.guffcore.utility.NumberUtils
import com.teltavel.guffcore.utility.WorldUtils

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.creativetab.CreativeTab
import io.gallemex.RSMC.entity.getRSMCPlayer
import io.gallemex.RSMC.event.skill.HammerStrikeEvent
import io.gallemex.RSMC.item.ItemHammer
import io.gallemex.RSMC.registry.item.ItemData
import io.gallemex.RSMC.skill.Skill
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.util.Config

import net.minecraft.block.Block
import net.minecraft.block.material.Material
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.ChatComponentText
import net.minecraft.util.MathHelper
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge

class BlockSmithingAnvil : BlockAutoInject(Material.field_151573_f, "blockAnvil", CreativeTab.tabSmithing) {

    init {
        func_149658_d("rsmc:blockSmelter")
        func_149711_c(if (Config.breakableAnvils) 3.5F else -1F)
        func_149752_b(6000F)
        func_149672_a(Block.field_149788_p)
        func_149647_a(CreativeTab.tabSmithing)
        setHarvestLevel("pickaxe", 2)
    }

    override fun func_149645_b(): Int = -1

    override fun func_149662_c(): Boolean = false

    override fun func_149699_a(world: World?, i: Int, j: Int, k: Int, player: EntityPlayer?) {
        // Strike handling runs only when field_72995_K is false and both world and player are
        // present.
        if(player != null && world != null && !world.field_72995_K) {
            // An empty hand or a non-hammer item ends the strike silently.
            val stack = player.func_71045_bC() ?: return
            if (stack.func_77973_b() !is ItemHammer) return
            val anvil = world.func_147438_o(i, j, k) as TileEntitySmithingAnvil
            val amt = (stack.func_77973_b() as ItemHammer).hitAmount
            val reqs = ItemData.Levels.get(stack)
            val smithing = SkillBase.smithing
            // The !! requires the hammer's level requirements to include smithing, so a hammer
            // without one throws here.
            val skillLevel = reqs[smithing]!!
            if(!skillLevel.hasLevel(player.getRSMCPlayer())) {
                // A player below the level gets LOW_SMITHING and no progress.
                return player.func_145747_a(LOW_SMITHING)
            }
            val rsmcPlayer = player.getRSMCPlayer()
            val event = HammerStrikeEvent(rsmcPlayer, stack, amt, world, i, j, k)
            // A handler that cancels the event stops the strike. Otherwise the event's hits value
            // is used, which handlers may have changed from amt.
            if(MinecraftForge.EVENT_BUS.post(event)) return
            val hits = event.hits
            // Durability loss and effects apply only when updateProgress returns true.
            if(anvil.updateProgress(rsmcPlayer, hits)) {
                stack.func_77972_a(1, player)
                // When the damaged stack's size reaches 0, func_71028_bD is called on the player.
                if (stack.field_77994_a == 0) {
                    player.func_71028_bD()
                }
                // Particle speed scales with hits. For example, 10 hits gives magnitude 0.5, so
                // horizontal components fall between -1 and 1 and the vertical one between 0 and
                // 1.
                val magnitude = hits / 20.0
                for(x in 0..15) {
                    val di = NumberUtils.randomNextSign(world.field_73012_v) * magnitude * world.field_73012_v.nextDouble() * 2
                    val dj = magnitude * world.field_73012_v.nextDouble() * 2
                    val dk = NumberUtils.randomNextSign(world.field_73012_v) * magnitude * world.field_73012_v.nextDouble() * 2
                    world.func_72869_a("crit", i + 0.5, j + 1.0, k + 0.5, di, dj, dk)
                }
                // Strikes of 10 or more hits add a thunder sound.
                if(hits >= 10)
                    world.func_72908_a((i + 0.5).toDouble(), (j + 0.5).toDouble(), (k + 0.5).toDouble(), "ambient.weather.thunder", 1.0f, 1.0f)

                // Plays on every counted strike, at volume 0.1 with pitch from 1.0 up to 1.5.
                world.func_72908_a((i + 0.5).toDouble(), (j + 0.5).toDouble(), (k + 0.5).toDouble(), "random.anvil_land", 0.1f, 0.5f * world.field_73012_v.nextFloat() + 1f)
            }
        }
    }

    override fun func_149727_a(world: World?, i: Int, j: Int, k: Int, player: EntityPlayer?, side: Int, f1: Float, f2: Float, f3: Float): Boolean {
        val anvil = world?.func_147438_o(i, j, k) as? TileEntitySmithingAnvil ?: return false
        player!!.openGui(RSMC.instance, 0, world, i, j, k)
        return true
    }

    override fun hasTileEntity(meta: Int): Boolean {
        return true
    }
    override fun createTileEntity(world: World, meta: Int): TileEntity {
        // Facings 0 to 3 map to -90, -180, -270 and -360.
        return TileEntitySmithingAnvil(meta * -90 - 90)
    }

    override fun func_149689_a(world: World?, i: Int, j: Int, k: Int, entity: EntityLivingBase?, stack: ItemStack?) {
        // Uses the same quadrant rounding as the smelter, so the result is always 0 to 3.
        val l = MathHelper.func_76128_c(entity!!.field_70177_z * 4.0F / 360.0F + 0.5) and 3
        world!!.func_72921_c(i, j, k, l, 0x02)

        world.func_147455_a(i, j, k, createTileEntity(world, l))
    }

    override fun func_149749_a(world: World, i: Int, j: Int, k: Int, oldBlock: Block?, oldMeta: Int) {
        val anvil = world.func_147438_o(i, j, k) as? TileEntitySmithingAnvil
        if(anvil != null) {
            // Inventory contents are dropped at the block position before the superclass call.
            anvil.getAllInventories().forEach { inv ->
                (0..inv.func_70302_i_() - 1).forEach { x ->
                    val itemStack = inv.func_70301_a(x)
                    WorldUtils.dropStackInWorldAsEntity(world, itemStack, i, j, k)
                }
            }
            world.func_147453_f(i, j, k, oldBlock)
        }
        super.func_149749_a(world, i, j, k, oldBlock, oldMeta)
    }

    override fun getRequiredLevel(metadata: Int, skill: Skill?): Int {
        return 0
    }

    override fun getSkillToLevel(player: EntityPlayer, meta: Int): Skill? {
        return null
    }

    override fun getXpGainOnHarvest(metadata: Int, skill: Skill?): Double {
        return 0.0
    }

    companion object {

        /**
         * Sent to the player when the hammer's smithing requirement is not met.
         */
        private val LOW_SMITHING = ChatComponentText("You lack the Smithing skill required to use this hammer!")

    }
}
