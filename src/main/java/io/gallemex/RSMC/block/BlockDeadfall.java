/*
 * Defines a trap block whose TileEntityDeadfall records the player who placed it, and only that
 * player can break it. Placement and survival share one check, func_149718_j: func_149742_c
 * consults it when the block is placed, and func_149695_a uses it in the branch where
 * world.field_72995_K is false. When the check fails there, the block is removed and spawned as a
 * single item. Icons are borrowed from BlockLibrary.blockLog, and the skill hooks give no level,
 * XP or skill.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class BlockDeadfall extends BlockAutoInject {

    public BlockDeadfall() {
        super(Material.field_151575_d, "blockDeadfall", CreativeTab.tabLumber);
        func_149676_a(0.4f, 0.0f, 0.4f, 0.6f, 1.0f, 0.6f);
    }

    /**
     * Valid only on solid ground with exactly one adjacent cobblestone, at least one
     * non-air block in the surrounding 5x5 layer, and a layer above that is all air
     * except for an optional cobblestone directly on top.
     */
    @Override
    public boolean func_149718_j(World world, int x, int y, int z) {
        // Only the block directly below is examined, for a solid upward face.
        if (!world.func_147439_a(x, y - 1, z).isSideSolid(world, x, y - 1, z, ForgeDirection.UP)) {
            return false;
        }

        int sumCobble = 0;
        // Sides 2 to 5 are the four horizontal neighbours; the loop stops as soon as a second
        // cobblestone is counted.
        for (int side = 2; side < 6; side++) {
            ForgeDirection dir = ForgeDirection.getOrientation(side);
            Block block = world.func_147439_a(x + dir.offsetX, y, z + dir.offsetZ);

            if (block == Blocks.field_150347_e) {
                ++sumCobble;
            }

            if (sumCobble > 1) {
                return false;
            }
        }

        int radius = 2;
        int sumAir = 0;
        // The 25 cells of this 5x5 layer include the trap's own position; a 25th air cell aborts
        // at once.
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                if (world.func_147437_c(x + dx, y, z + dz)) {
                    ++sumAir;
                }
                if (sumAir > 24) {
                    return false;
                }
            }
        }

        int sumAirUp = 0;
        // A cobblestone directly above fills the one non-air cell the upper layer may have, so 24
        // air cells plus cobbleUp 1 reaches 25. Any other block above, or any block elsewhere in
        // that layer, leaves the sum below 25.
        int cobbleUp = (world.func_147439_a(x, y + 1, z) == Blocks.field_150347_e) ? 1 : 0;
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                if (world.func_147437_c(x + dx, y + 1, z + dz)) {
                    ++sumAirUp;
                }
            }
        }

        // sumAir <= 24 is already guaranteed by the early return. sumCobble must be exactly 1, so
        // a spot with no adjacent cobblestone also fails.
        return sumAir <= 24 && sumCobble == 1 && cobbleUp + sumAirUp == 25;
    }

    @Override
    public boolean hasTileEntity(int metadata) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new TileEntityDeadfall();
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack) {
        // setVars is reached only in the branch where world.field_72995_K is false and only when
        // the placer is an EntityPlayer.
        TileEntityDeadfall trap = (TileEntityDeadfall) world.func_147438_o(x, y, z);
        if (!world.field_72995_K && entity instanceof EntityPlayer) {
            trap.setVars((EntityPlayer) entity);
        }
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
        // No break hook is called here; the block is removed and a new single item of this block
        // is spawned at x, y, z.
        if (!world.field_72995_K && !func_149718_j(world, x, y, z)) {
            world.func_147468_f(x, y, z);
            ItemStack stack = new ItemStack(this);
            EntityItem item = new EntityItem(world, x, y, z, stack);
            world.func_72838_d(item);
        }
    }

    @Override
    public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
        TileEntityDeadfall trap = (TileEntityDeadfall) world.func_147438_o(x, y, z);
        // The owner UUID string is compared with the player's UUID string. Non-owners get -1, and
        // the owner always gets a fixed 5.0f.
        if (!player.func_110124_au().toString().equals(trap.getOwnerUUID())) {
            return -1;
        }
        return 5.0f;
    }

    @Override
    public boolean func_149742_c(World world, int x, int y, int z) {
        return func_149718_j(world, x, y, z);
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Both side and meta are passed to BlockLibrary.blockLog, so this block's meta selects
        // which log icon is shown.
        return BlockLibrary.blockLog.func_149691_a(side, meta);
    }

    /**
     * The skill hooks give level 0, zero XP and a null skill.
     */
    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

}
