/*
 * Defines a single sapling block whose metadata values stand for the lumber materials in
 * MaterialRegistry, one value per material. Random ticks on the server roll a growth chance that
 * depends on the material's level. On success, growTree swaps a 2x2 patch for a tree from
 * MaterialLibrary's generator for that name. Icons, light and display effects are all looked up
 * through idNameMap by metadata. Shape and rendering are copied from the vanilla block in
 * Blocks.field_150345_g.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockSapling extends BlockAutoInject {

    /**
     * Filled by func_149651_a and indexed directly by metadata, so its length is the number of
     * entries in nameStackMap.
     */
    private IIcon[] icons;

    public BlockSapling() {
        super(Material.field_151585_k, ItemBlockSapling.class, "blockSapling");
        float radius = 0.4F;

        // With radius 0.4 the box runs from 0.1 to 0.9 across and from 0 to 0.8 high.
        func_149676_a(0.5F - radius, 0.0F, 0.5F - radius, 0.5F + radius, radius * 2.0F, 0.5F + radius);

        // Registers every lumber material with hardness 0, in the order MaterialRegistry returns
        // them.
        for (io.gallemex.RSMC.registry.material.Material m : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            addBlock(m.getName(), 0F);
        }

        // Random ticks drive sapling growth
        func_149675_a(true);

        // Mode 2 calls func_149722_s; any other mode sets hardness to zero.
        if (Config.saplingReplantMode == 2) {
            func_149722_s();
        } else {
            func_149711_c(0F);
        }

        func_149672_a(net.minecraft.block.Block.field_149779_h);

        func_149647_a(CreativeTab.tabLumber);
    }

    /**
     *
     * Get a sapling stack for a given tree name
     *
     * @param treeName
     *            the name of the tree (lumbertype)
     * @return ItemStack of a sapling, or null if that tree cannot be found
     */
    public ItemStack getSapling(String treeName) {
        // Keys in nameStackMap must be lowercase for any name to match, since the lookup always
        // lowercases first.
        treeName = treeName.toLowerCase();
        ItemStack ret = nameStackMap.get(treeName);
        if (ret == null) {
            return null;
        }
        // Returns a copy, so callers can change the stack without altering the shared template in
        // the map.
        return ret.func_77946_l();
    }

    /**
     * Compost, dirt and grass
     */
    @Override
    public boolean func_149742_c(World world, int blockX, int blockY, int blockZ) {
        // Only the block directly below the sapling is checked.
        Block block = world.func_147439_a(blockX, blockY - 1, blockZ);
        return (block == Blocks.field_150346_d) || (block == Blocks.field_150349_c) || block == BlockLibrary.blockCompost;
    }

    @Override
    public int getLightValue(IBlockAccess world, int blockX, int blockY, int blockZ) {
        int metadata = world.func_72805_g(blockX, blockY, blockZ);
        // The metadata must map to a name in idNameMap, or equals is called on null.
        if (idNameMap.get(metadata).equals("magic")) {
            return 8;
        }
        return 0;
    }

    @Override
    public void func_149674_a(World world, int blockX, int blockY, int blockZ, Random random) {
        // Growth runs only on the server side.
        if (world.field_72995_K) {
            return;
        }

        int metadata = world.func_72805_g(blockX, blockY, blockZ);
        int levelReq = MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(metadata)).getLevel();

        // The block above must read at least 9, and then the chance is 1 in (getLumberId(levelReq)
        // * 5). If that product is 2 * 5 = 10, each random tick has a 1 in 10 chance. The product
        // must be positive, because Random.nextInt rejects a bound of zero or less.
        if (((world.func_72957_l(blockX, blockY + 1, blockZ) >= 9) && (random.nextInt((int) (LevelHelper.getLumberId(levelReq) * 5)) == 0))) {
            growTree(world, blockX, blockY, blockZ, random);
        }
    }

    @Override
    public void func_149734_b(World world, int x, int y, int z, Random random) {
        // Get metaData
        int metadata = world.func_72805_g(x, y, z);
        String lumberType = (idNameMap.get(metadata));

        // Get metaData material
        io.gallemex.RSMC.registry.material.Material m = MaterialRegistry.getEntry(EnumMaterial.LUMBER, lumberType);
        // Particle and sound effects belong to each lumber material, not to the block.
        m.randomDisplayTick(world, x, y, z, random);
    }

    @Override
    public IIcon func_149691_a(int side, int metadata) {
        return icons[metadata];
    }

    @Override
    public void func_149651_a(IIconRegister icon) {
        icons = new IIcon[nameStackMap.size()];

        for (int i = 0; i < icons.length; i++) {
            // Each metadata value i loads the texture "rsmc:sapling_" followed by its name, so the
            // icon names must match the material names.
            icons[i] = icon.func_94245_a("rsmc:sapling_" + idNameMap.get(i));
        }
    }

    /**
     * Grow a tree at the given coords.
     *
     * @param world
     *            the world
     * @param blockX
     *            x coord
     * @param blockY
     *            y coord
     * @param blockZ
     *            z coord
     * @param rand
     *            world rand
     */
    public void growTree(World world, int blockX, int blockY, int blockZ, Random rand) {
        int metadata = world.func_72805_g(blockX, blockY, blockZ);

        // The generator is chosen by the material name of the sapling at the given spot, so the
        // metadata must be read before any cell is cleared.
        WorldGenTreeBase tree = MaterialLibrary.getTreeGenerator(idNameMap.get(metadata));
        int xOffset = 0;
        int zOffset = 0;

        // With both offsets at 0, the sapling's own cell is set to air, and so are its +x, +z and
        // diagonal neighbours where they hold the same sapling.
        boolean clearX = isSameSapling(world, blockX + xOffset + 1, blockY, blockZ + zOffset, metadata);
        boolean clearZ = isSameSapling(world, blockX + xOffset, blockY, blockZ + zOffset + 1, metadata);
        boolean clearXZ = isSameSapling(world, blockX + xOffset + 1, blockY, blockZ + zOffset + 1, metadata);
        world.func_147468_f(blockX + xOffset, blockY, blockZ + zOffset);
        if (clearX) {
            world.func_147468_f(blockX + xOffset + 1, blockY, blockZ + zOffset);
        }
        if (clearZ) {
            world.func_147468_f(blockX + xOffset, blockY, blockZ + zOffset + 1);
        }
        if (clearXZ) {
            world.func_147468_f(blockX + xOffset + 1, blockY, blockZ + zOffset + 1);
        }

        // If generation fails, every cleared cell gets this block with the original metadata and
        // flag 2.
        if (!tree.generateTree(world, rand, blockX + xOffset, blockY, blockZ + zOffset)) {
            world.func_147465_d(blockX + xOffset, blockY, blockZ + zOffset, this, metadata, 2);
            if (clearX) {
                world.func_147465_d(blockX + xOffset + 1, blockY, blockZ + zOffset, this, metadata, 2);
            }
            if (clearZ) {
                world.func_147465_d(blockX + xOffset, blockY, blockZ + zOffset + 1, this, metadata, 2);
            }
            if (clearXZ) {
                world.func_147465_d(blockX + xOffset + 1, blockY, blockZ + zOffset + 1, this, metadata, 2);
            }
        }
    }

    private boolean isSameSapling(World world, int x, int y, int z, int metadata) {
        return world.func_147439_a(x, y, z) == this && world.func_72805_g(x, y, z) == metadata;
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int blockX, int blockY, int blockZ) {
        // The collision box and the three render overrides below defer to the vanilla block. Its
        // shape and rendering therefore apply, not the bounds set in the constructor.
        return Blocks.field_150345_g.func_149668_a(world, blockX, blockY, blockZ);
    }

    @Override
    public int func_149645_b() {
        return Blocks.field_150345_g.func_149645_b();
    }

    @Override
    public boolean func_149662_c() {
        return Blocks.field_150345_g.func_149662_c();
    }

    @Override
    public boolean func_149686_d() {
        return Blocks.field_150345_g.func_149686_d();
    }

    @Override
    public int func_149692_a(int metaData) {
        // The dropped item keeps the metadata, so a broken sapling returns the same lumber type.
        return metaData;
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        // Saplings have no level requirement, give no skill and give zero XP when harvested.
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int metadata) {
        return null;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }
}
