/*
 * Defines a flax plant that can only stay on Blocks.field_150349_c and borrows its collision box,
 * render type and rendering flags from BlockLibrary.blockSapling. It is listed in the crafting
 * creative tab. Harvesting needs no level and grants no skill or experience.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class BlockFlax extends BlockAutoInject {

    public BlockFlax() {
        // Register the block as a plant, with a custom name
        super(Material.field_151585_k, "blockFlax", CreativeTab.tabCrafting);
        // Set the block's bounding box
        float size = 0.4F; // Half the width of the bounding box
        // With size 0.4 the box spans 0.1 to 0.9 on x and z and reaches 0.8 in height.
        this.func_149676_a(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, size * 2.0F, 0.5F + size);

        this.func_149658_d("rsmc:block_flax");
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        // Collision is whatever the sapling reports for the same position, which can differ from
        // the selection bounds set above.
        return BlockLibrary.blockSapling.func_149668_a(world, x, y, z);
    }

    @Override
    public int func_149645_b() {
        return BlockLibrary.blockSapling.func_149645_b();
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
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

    @Override
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean func_149662_c() {
        return BlockLibrary.blockSapling.func_149662_c();
    }

    @Override
    public boolean func_149686_d() {
        return BlockLibrary.blockSapling.func_149686_d();
    }

    /**
     * @param world The current world
     * @param x     X Position
     * @param y     Y Position
     * @param z     Z Position
     * @return If this block can stay at this position. Similar to
     * canPlaceBlockAt except gets checked often with plants.
     */
    @Override
    public boolean func_149718_j(World world, int x, int y, int z) {
        // The block stays only when the block directly below is Blocks.field_150349_c; any other
        // block, including another flax, fails this check.
        return world.func_147439_a(x, y - 1, z) == Blocks.field_150349_c;
    }

}
