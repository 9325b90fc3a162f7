/*
 * Defines a leaf block with one metadata variant per fruit material, whose drops and harvest
 * experience grow with the breaking player's farming level. The constructor adds a variant for
 * each fruit registry entry. Icon registration fills an array indexed by each variant's item
 * damage, and icon lookup reads that array by metadata, so registration must run before any
 * lookup. Drops roll a fruit stack plus an occasional bird-nest seed and fruit seed. Required
 * level and experience come from the fruit registry entry, found by mapping metadata to a name
 * through idNameMap.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockFruitTreeLeaves extends BlockAutoInject {
	private IIcon[] icons;
	
	/**
	 * Constructs a new BlockFruitTreeLeaves.
	 */
	public BlockFruitTreeLeaves() {
		super(Material.field_151584_j, ItemBlockFruitTreeLeaves.class, "blockFruitTreeLeaves", CreativeTab.tabFarming);
		// The icon array is later sized from this same entry list, so the variant count and the
		// icon slot count match.
		for (io.gallemex.RSMC.registry.material.Material entry : MaterialRegistry.getEntries(EnumMaterial.FRUIT)) {
			addBlock(entry.getName(), 0.3f, new String[] {"Leaves full of fruit"});
		}
		func_149711_c(2.0f);
		func_149752_b(10f);
		func_149672_a(Block.field_149779_h);
	}
	
	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#registerBlockIcons(net.minecraft.client.renderer.texture.IIconRegister)
	 */
	@Override
	public void func_149651_a(IIconRegister iconRegister) {
		// Sized by the number of fruit entries, so every variant's item damage must be below that
		// count or the store below throws.
		icons = new IIcon[MaterialRegistry.getEntries(EnumMaterial.FRUIT).size()];
		for (String name : nameStackMap.keySet()) {
			// Each variant's texture is "rsmc:blockFruitTreeLeaves." followed by its registered
			// name, stored at the slot equal to its item damage.
			icons[nameStackMap.get(name).func_77960_j()] = iconRegister.func_94245_a("rsmc:blockFruitTreeLeaves." + name);
		}
	}
	
	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#getIcon(int, int)
	 */
	@Override
    public IIcon func_149691_a(int side, int meta) {
        // Metadata with no registered fruit falls outside the array and throws, and the array is
        // null until icon registration has run.
        return icons[meta];
    }
	
	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#shouldSideBeRendered(net.minecraft.world.IBlockAccess, int, int, int, int)
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_149646_a(IBlockAccess access, int x, int y, int z, int side) {
		Block block = access.func_147439_a(x, y, z);
        // A face that borders another block of this same type is still drawn, because the leaves
        // are see-through. Any other neighbour uses the base rule.
        return block == this ? true : super.func_149646_a(access, x, y, z, side);
    }
	
	/* (non-Javadoc)
	 * @see net.minecraft.block.Block#isOpaqueCube()
	 */
	@Override
	public boolean func_149662_c() {
		// Not opaque, so faces of neighbouring blocks are drawn behind the leaves.
		return false;
	}
	
	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
        // Needs a non-null player, since the yield is driven by that player's effective farming
        // level.
        int farmingLevel = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming).getEffectiveLevel();
        int min = 1;
        // Example at farming level 120: max = 2 + 2 = 4 and mult = 2, so the yield is (1 + 0..3) *
        // 2, giving 2 to 8 fruit. At level 0 the yield is 1 or 2.
        int max = 2 + (farmingLevel / 50);
        int mult = (farmingLevel / 100) + 1;
        int yield = (((min) + (world.field_73012_v.nextInt(max - min + 1))) * mult);
        ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        list.add(new ItemStack(ItemLibrary.itemFruit, yield, meta));
		// One chance in 25 adds a bird-nest item, picked uniformly by index from all of the nest's
		// variants.
		if (world.field_73012_v.nextInt(25) == 0) {
        	int index = world.field_73012_v.nextInt(ItemLibrary.itemSeedBirdNest.nameStackMap.size());
    		list.add(ItemLibrary.itemSeedBirdNest.getItem(index));
        }
		// A separate one-in-17 roll adds a fruit seed of the same variant as the leaves.
		if (world.field_73012_v.nextInt(17) == 0)
			list.add(ItemLibrary.itemFruitSeed.getItem(meta));
		return list;
	}

    /* ****************************************
     * FARMING CODE **************************************
     * ******************************************
     */
	
	/**
	 * Gets the required level for the specified material.
	 * @param metadata The metadata of the block.
	 * @param skill The skill to level.
	 * @return The required level.
	 */
	@Override
	public int getRequiredLevel(int metadata, Skill skill) {
		// Looks up the fruit name for this metadata, then returns that fruit entry's level. The
		// skill argument is not used.
		return MaterialRegistry.getEntry(EnumMaterial.FRUIT, idNameMap.get(metadata)).getLevel();
	}

	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta) {
		// Always the farming skill, whatever the variant.
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming);
	}

	/**
	 * Get xp for harvesting this fruit plant.
	 * @param metadata The metadata of the block.
	 * @param skill The skill being trained.
	 * @return The xp amount.
	 */
	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill) {
		String name = idNameMap.get(metadata);
		io.gallemex.RSMC.registry.material.Material fruit = MaterialRegistry.getEntry(EnumMaterial.FRUIT, name);
		double exp = LevelHelper.getHarvestExp(fruit.getExp());
		// Each full hundred levels adds one to the multiplier. For example, effective level 250
		// gives 3 times the base harvest experience.
		int mult = 1 + (skill.getEffectiveLevel() / 100);
		return (mult) * exp;
	}

}
