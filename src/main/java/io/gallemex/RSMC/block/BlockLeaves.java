/*
 * Defines leaves for every lumber material. A random tick on the server scans a sphere of radius 3
 * for any block that sustains leaves and, finding none, drops the leaves' items and clears the
 * block. Drops ignore the player: a sapling, governed by config, and a rare bird nest. Shears
 * instead return the leaf block itself. The "magic" variant emits light, display effects are
 * delegated to the material entry, and the block carries no skill requirement or experience.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;

public class BlockLeaves extends BlockAutoInject implements IShearable {
	private IIcon[] icons;
	
	/**
	 * Constructs a new BlockLeaves.
	 */
	public BlockLeaves() {
		super(Material.field_151584_j, ItemBlockLeaves.class, "blockLeaves");
		func_149675_a(true); // leaves tick randomly to check for decay
		for (io.gallemex.RSMC.registry.material.Material entry : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
			// Unlike the fruit leaves, no description lines are given.
			addBlock(entry.getName(), 0.3f);
		}
		func_149711_c(0.0f);
		func_149752_b(10f);
		func_149672_a(Block.field_149779_h);
		func_149647_a(CreativeTab.tabLumber);
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#getLightValue(net.minecraft.world.IBlockAccess, int, int, int)
	 */
	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		// Only the variant whose metadata equals the "magic" block's item damage gives light level
		// 12. All other variants give 0.
		return world.func_72805_g(x, y, z) == getBlock("magic").func_77960_j() ? 12 : 0;
	}
	
	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#randomDisplayTick(net.minecraft.world.World, int, int, int, java.util.Random)
	 */
	@Override
	public void func_149734_b(World world, int x, int y, int z, Random random) {
		int meta = world.func_72805_g(x, y, z);
		String name = idNameMap.get(meta);
		io.gallemex.RSMC.registry.material.Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, name);
		// Each lumber material supplies its own display effects for its leaves.
		material.randomDisplayTick(world, x, y, z, random);
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#updateTick(net.minecraft.world.World, int, int, int, java.util.Random)
	 */
	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		// Runs only on the server, so removal and drops happen once.
		if (!world.field_72995_K) {
			boolean hasTreeBlock = false;
            // Opens a named section that is closed after the scan. Both calls sit inside the same
            // branch, so they always stay paired.
            world.field_72984_F.func_76320_a("leaf_update_tick");
            int rad = 3;
            for (int dx = -rad; dx <= rad; ++dx) {
                for (int dy = -rad; dy <= rad; ++dy) {
                    for (int dz = -rad; dz <= rad; ++dz) {
                        // Keeps only offsets within the sphere. For example, (2,2,1) squares to 9
                        // and is scanned, while (2,2,2) squares to 12 and is skipped. The loop
                        // does not stop at the first match, so all 343 offsets are always checked.
                        if (dx * dx + dy * dy + dz * dz <= rad * rad) {
                            Block block = world.func_147439_a(x + dx, y + dy, z + dz);
                            if (block != null && block.canSustainLeaves(world, x + dx, y + dy, z + dz)) {
                                hasTreeBlock = true;
                            }
                        }
                    }
                }
            }
            if (!hasTreeBlock) {
				removeLeaves(world, x, y, z);
            }
            world.field_72984_F.func_76319_b();
		}
	}
	
	/**
	 * Removes the given leaves.
	 * @param world Server world reference.
	 * @param x X location
	 * @param y Y location
	 * @param z Z location
	 */
	private void removeLeaves(World world, int x, int y, int z) {
		// Drops are spawned using the current metadata before the block is cleared, because
		// clearing first would lose the variant.
		func_149697_b(world, x, y, z, world.func_72805_g(x, y, z), 0);
		world.func_147468_f(x, y, z);
	}

	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
		ArrayList<ItemStack> ret = new ArrayList<ItemStack>();
    	// Replant mode 3 disables sapling drops entirely. Otherwise a roll in [0,1) against
    	// saplingDropChance adds the sapling of the same lumber name.
    	if (Config.saplingReplantMode != 3 && world.field_73012_v.nextDouble() <= Config.saplingDropChance) {
    		ret.add(BlockLibrary.blockSapling.getBlock(idNameMap.get(metadata)));
    	}
    	// The same one-in-25 bird-nest roll as the fruit leaves.
    	if (world.field_73012_v.nextInt(25) == 0) {
        	int index = world.field_73012_v.nextInt(ItemLibrary.itemSeedBirdNest.nameStackMap.size());
    		ret.add(ItemLibrary.itemSeedBirdNest.getItem(index));
        }
		return ret;
	}

	/* (non-Javadoc)
	 * @see io.gallemex.RSMC.block.BlockAutoInject#getDrops(net.minecraft.entity.player.EntityPlayer, net.minecraft.world.World, int, int, int, int, int)
	 */
	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
		// The player is ignored, so the leaves drop the same items whoever breaks them.
		return getDrops(world, x, y, z, meta, fortune);
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#isOpaqueCube()
	 */
	@Override
	public boolean func_149662_c() {
		return false;
	}

	/**
	 * Can be exposed per-side
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_149646_a(IBlockAccess access, int x, int y, int z, int side) {
		Block block = access.func_147439_a(x, y, z);
        // Faces between two of these leaf blocks are still drawn, because the leaves are not
        // opaque.
        return block == this ? true : super.func_149646_a(access, x, y, z, side);
    }
	
	@Override
    public IIcon func_149691_a(int side, int meta) {
        // Reads the icon array filled by icon registration, so metadata without a lumber entry
        // throws.
        return icons[meta];
    }
	
	@Override
	public void func_149651_a(IIconRegister iconRegister) {
		icons = new IIcon[MaterialRegistry.getEntries(EnumMaterial.LUMBER).size()];
		for (String name : nameStackMap.keySet()) {
			// Each variant's texture is "rsmc:leaves_" followed by its name, stored at its item
			// damage.
			icons[nameStackMap.get(name).func_77960_j()] = iconRegister.func_94245_a("rsmc:leaves_" + name);
		}
	}
	
	
	/* (non-Javadoc)
	 * @see net.minecraftforge.common.IShearable#isShearable(net.minecraft.item.ItemStack, net.minecraft.world.IBlockAccess, int, int, int)
	 */
	@Override
	public boolean isShearable(ItemStack item, IBlockAccess world, int x, int y, int z) {
        return true;
    }
	
	/* (non-Javadoc)
	 * @see net.minecraftforge.common.IShearable#onSheared(net.minecraft.item.ItemStack, net.minecraft.world.IBlockAccess, int, int, int, int)
	 */
	@Override
	public ArrayList<ItemStack> onSheared(ItemStack item, IBlockAccess world, int x, int y, int z, int fortune) {
        ArrayList<ItemStack> ret = new ArrayList<ItemStack>();
        // Returns one block of this variant, keeping the metadata read from the world.
        ret.add(new ItemStack(this, 1, world.func_72805_g(x, y, z)));
        return ret;
    }
	
	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#isLeaves(net.minecraft.world.IBlockAccess, int, int, int)
	 */
	@Override
	public boolean isLeaves(IBlockAccess world, int x, int y, int z) {
		return true;
	}

	@Override
	public int getRequiredLevel(int metadata, Skill skill) {
		// Level 0, a null skill and zero experience together mean breaking leaves neither needs
		// nor trains any skill. Callers of getSkillToLevel receive null.
		return 0;
	}

	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta) {
		return null;
	}

	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill) {
		return 0.0;
	}

	// Decay is handled in the random update tick instead
	@Override
	public void beginLeavesDecay(World world, int x, int y, int z) {}

}
