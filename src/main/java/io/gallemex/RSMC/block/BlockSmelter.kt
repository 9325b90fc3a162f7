/*
 * Defines the smelter block, a non-opaque block whose placement stores one of four facings in its
 * metadata and creates a TileEntitySmelter built from that facing. Right-clicking opens GUI id 1
 * when a TileEntitySmelter is present. Removing the block drops the stacks of each inventory the
 * tile holds, then hands off to the superclass. Skill hooks report no level, no skill and no
 * experience.
 */
package io.gallemex.RSMC.block

import com.teltavel.guffcore.utility.WorldUtils

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.creativetab.CreativeTab
import io.gallemex.RSMC.skill.Skill
import io.gallemex.RSMC.util.Config

import net.minecraft.block.Block
import net.minecraft.block.material.Material
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.MathHelper
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

class BlockSmelter : BlockAutoInject(Material.field_151576_e, "blockSmelter", CreativeTab.tabSmithing) {

    init {
        func_149715_a(0.825F)
        func_149658_d("rsmc:blockSmelter")
        func_149711_c(if (Config.breakableSmelters) 3.5F else -1F)
        func_149752_b(6000F)
        func_149672_a(Block.field_149769_e)
        func_149647_a(CreativeTab.tabSmithing)
        setHarvestLevel("pickaxe", 2)
    }

    override fun func_149645_b(): Int = -1

    override fun func_149662_c(): Boolean = false

    override fun func_149646_a(world: IBlockAccess, i: Int, j: Int, k: Int, side: Int): Boolean {
        // Accepts only metadata 0 to 3, the range that func_149689_a writes.
        return world.func_72805_g(i, j, k) >= 0 && world.func_72805_g(i, j, k) < 4
    }

    override fun hasTileEntity(meta: Int): Boolean {
        return true
    }
    override fun createTileEntity(world: World, i: Int): TileEntity {
        // Maps the facing quadrant to a value in steps of 90: 0 gives 180, 1 gives 90, 2 gives 0
        // and 3 gives -90.
        return TileEntitySmelter(i * -90 + 180)
    }

    override fun func_149689_a(world: World?, i: Int, j: Int, k: Int, entity: EntityLivingBase?, stack: ItemStack?) {
        // Turns field_70177_z into a quadrant from 0 to 3. For 100 it is floor(1.11 + 0.5) = 1.
        // For -100 it is floor(-0.61) = -1, which and 3 folds to 3.
        val l = MathHelper.func_76128_c(entity!!.field_70177_z * 4.0F / 360.0F + 0.5) and 3
        world!!.func_72921_c(i, j, k, l, 0x02)

        // The tile entity is built from the same l that was stored, so metadata and tile agree.
        world.func_147455_a(i, j, k, createTileEntity(world, l))
    }

    override fun func_149727_a(world: World?, i: Int, j: Int, k: Int, player: EntityPlayer?, side: Int, f1: Float, f2: Float, f3: Float): Boolean {
        val smelter = world?.func_147438_o(i, j, k) as? TileEntitySmelter ?: return false
        player!!.openGui(RSMC.instance, 1, world, i, j, k)
        return true
    }

    override fun func_149749_a(world: World, i: Int, j: Int, k: Int, oldBlock: Block?, oldMeta: Int) {
        val smelter = world.func_147438_o(i, j, k) as? TileEntitySmelter
        if(smelter != null) {
            // Iterates slots 0 until func_70302_i_ of each inventory and passes each stack as
            // read, before the superclass call.
            smelter.getAllInventories().forEach { inv ->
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
}
