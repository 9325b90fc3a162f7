/*
 * Defines a herb shrub block with one variant per herb material. All variants share one texture
 * and are told apart by the herb's material colour, both as an item and in the world. Every placed
 * herb gets a tile entity, has no collision box and is left out of normal block rendering.
 * Breaking it yields grimy herbs in an amount that grows with farming level, plus an occasional
 * seed. Required level and experience come from the herb registry entry, found through idNameMap.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockHerb extends BlockAutoInject {
	
	/**
	 * Constructs a new BlockHerb.
	 */
	public BlockHerb() {
		super(Material.field_151575_d, ItemBlockHerb.class, "blockHerb", CreativeTab.tabFarming);
		for (io.gallemex.RSMC.registry.material.Material herb : MaterialRegistry.getEntries(EnumMaterial.HERB)) {
			addBlock(herb.getName(), 5.0f, 5d, new String[] {"A healthy herb shrub"});
		}
		// One texture serves every herb, because the colour methods below tint it per variant.
		func_149658_d("rsmc:blockHerb");
	}
	
	@Override
	public int getRequiredLevel(int metadata, Skill skill) {
		String name = idNameMap.get(metadata);
		return MaterialRegistry.getEntry(EnumMaterial.HERB, name).getLevel();
	}

	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta) {
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming);
	}
	
	/**
	 * Get xp for harvesting a herb.
	 * @param metadata The metadata of the block.
	 * @param skill The skill being trained.
	 * @return The xp amount.
	 */
	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill) {
		String name = idNameMap.get(metadata);
		io.gallemex.RSMC.registry.material.Material herb = MaterialRegistry.getEntry(EnumMaterial.HERB, name);
		// Example: at effective level 150 the multiplier is 2, so the result is 20 times the base
		// harvest experience.
		double exp = LevelHelper.getHarvestExp(herb.getExp()) * 10d; // 10x harvest xp
		int mult = 1 + (skill.getEffectiveLevel() / 100);
		return (mult) * exp;
	}

	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
        int farmingLevel = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming).getEffectiveLevel();
        // Only the random part is multiplied, due to operator precedence. At level 100: min 7, max
        // 12, mult 2, so the yield is 7 + (0..5) * 2, giving 7 to 17. At level 0 the yield is 5 to
        // 8.
        int min = 5 + (farmingLevel / 50);
        int max = 8 + (farmingLevel / 25);
        int mult = (farmingLevel / 100) + 1;
        
        int yield = (min) + (world.field_73012_v.nextInt(max - min + 1)) * mult;
        
        ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        list.add(new ItemStack(ItemLibrary.itemHerbGrimy, yield, meta));
		// One chance in five adds a seed of the same herb variant.
		if (world.field_73012_v.nextInt(5) == 0)
			list.add(ItemLibrary.itemHerbSeed.getItem(meta));
		return list;
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#getRenderColor(int)
	 */
	@Override
	public int func_149741_i(int meta) {
		String name = idNameMap.get(meta);
		// Item colour comes from metadata alone. The world colour below reads metadata from the
		// placed block instead.
		return MaterialRegistry.getEntry(EnumMaterial.HERB, name).getMaterialColor();
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#getRenderType()
	 */
	@Override
	public int func_149645_b() {
		// A render type of -1 keeps the block out of standard block rendering.
		return -1;
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#createTileEntity(net.minecraft.world.World, int)
	 */
	@Override
	public TileEntity createTileEntity(World world, int metadata) {
		// Every metadata gets a fresh TileEntityHerb, matching hasTileEntity always returning
		// true.
		return new TileEntityHerb();
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#hasTileEntity(int)
	 */
	@Override
	public boolean hasTileEntity(int metadata) {
		return true;
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#getCollisionBoundingBoxFromPool(net.minecraft.world.World, int, int, int)
	 */
	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		// A null box lets entities walk through the shrub.
		return null;
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#isOpaqueCube()
	 */
	@Override
	public boolean func_149662_c() {
		return Blocks.field_150345_g.func_149662_c(); // Use sapling because that's a transparent single-block
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#renderAsNormalBlock()
	 */
	@Override
	public boolean func_149686_d() {
		return Blocks.field_150345_g.func_149686_d(); // Use sapling because that's a transparent single-block
	}

	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#colorMultiplier(net.minecraft.world.IBlockAccess, int, int, int)
	 */
	@Override
	public int func_149720_d(IBlockAccess access, int x, int y, int z) {
		// Tints each placed herb by its own variant, so one texture shows every herb type.
		int meta = access.func_72805_g(x, y, z);
		String name = idNameMap.get(meta);
		return MaterialRegistry.getEntry(EnumMaterial.HERB, name).getMaterialColor();
	}
	
}
