/*
 * A cap block placed beside a prayer altar, sharing the altar's lumber sub-blocks and plank
 * textures. Its bounds shrink to the half of the cell next to the altar, found by checking the
 * four horizontal neighbours. Breaking a cap removes the neighbouring altar block. It carries no
 * level, skill or harvest experience.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;

import java.util.function.BiFunction;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class BlockPrayerAltarCap extends BlockAutoInject {

    public BlockPrayerAltarCap() {
        super(Material.field_151575_d, ItemBlockPrayerAltar.class, "blockPrayerAltarCap");
        MaterialRegistry.getEntries(EnumMaterial.LUMBER).forEach(log -> {
            // Caps get no description lines. Each lumber material still gets a sub-block, so
            // metadata copied from the altar maps to the same wood.
            addBlock(log.getName(), log.getHardness(), log.getMass(), new String[0]);
        });
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public int func_149645_b() {
        return -1;
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        return BlockLibrary.blockPlanks.func_149691_a(side, meta);
    }

    @Override
    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
        // Orientations 2 to 5 are the four horizontal directions. The first one with an altar sets
        // the bounds; with none found, the bounds are left unchanged.
        for (int orientation = 2; orientation < 6; ++orientation) {
            ForgeDirection dir = ForgeDirection.getOrientation(orientation);
            if (world.func_147439_a(x + dir.offsetX, y, z + dir.offsetZ) == BlockLibrary.blockPrayerAltar) {
                // Bounds cover the half of the block facing the adjacent altar
                BiFunction<Integer, Integer, Float> min = (first, second) -> 0.25F * (1 + first - Math.abs(second));
                // With the altar to the east (offsetX 1, offsetZ 0), x runs from 0.25 * 2 = 0.5 to
                // 0.25 * 4 = 1.0 and z from 0 to 1. To the west (offsetX -1), x runs from 0 to
                // 0.5.
                BiFunction<Integer, Integer, Float> max = (first, second) -> 0.25F * (3 + first + Math.abs(second));
                float xMin = min.apply(dir.offsetX, dir.offsetZ);
                float xMax = max.apply(dir.offsetX, dir.offsetZ);
                float zMin = min.apply(dir.offsetZ, dir.offsetX);
                float zMax = max.apply(dir.offsetZ, dir.offsetX);

                this.func_149676_a(xMin, 0, zMin, xMax, 1, zMax);
                return;
            }
        }
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta) {
        // Only the first neighbouring altar found, in orientation order 2 to 5, is removed.
        for (int orientation = 2; orientation < 6; ++orientation) {
            ForgeDirection dir = ForgeDirection.getOrientation(orientation);
            if (world.func_147439_a(x + dir.offsetX, y, z + dir.offsetZ) == BlockLibrary.blockPrayerAltar) {
                world.func_147468_f(x + dir.offsetX, y, z + dir.offsetZ);
                return;
            }
        }
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        // No level, skill or harvest experience is tied to the cap.
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }
}
