/*
 * Berry bush leaves with one variant per BUSH material, gated on and rewarding the Farming skill.
 * Breaking one drops berries of the same metadata, in an amount scaled by Farming level. There is
 * also a 1-in-25 chance of a random bird-nest seed and an independent 1-in-18 chance of a seed for
 * the same bush. The required level comes from the bush's material. XP is the material's harvest
 * XP from LevelHelper multiplied by 1 + level / 100.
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

public class BlockBushLeaves extends BlockAutoInject
{
	private IIcon[] icons;

	public BlockBushLeaves()
	{
		super(Material.field_151584_j, ItemBlockBushLeaves.class, "blockBushLeaves", CreativeTab.tabFarming);

		for (io.gallemex.RSMC.registry.material.Material entry : MaterialRegistry.getEntries(EnumMaterial.BUSH))
		{
			addBlock(entry.getName(), 0.3F, new String[] { "A bush full of berries" });
		}

		func_149711_c(2.0F);
		func_149752_b(10.0F);
		func_149672_a(field_149779_h);
	}

	@Override
	public void func_149651_a(IIconRegister register)
	{
		// The array is sized by the number of BUSH entries and filled at each stack's metadata.
		// This holds as long as each entry was added once in the constructor, giving ids below
		// that count.
		icons = new IIcon[MaterialRegistry.getEntries(EnumMaterial.BUSH).size()];
		for (String name : this.nameStackMap.keySet())
		{
			this.icons[this.nameStackMap.get(name).func_77960_j()] = register.func_94245_a("rsmc:blockBushLeaves." + name);
		}
	}

	@Override
	public IIcon func_149691_a(int side, int meta)
	{
		// The metadata indexes the icon array directly, with no bounds check.
		return this.icons[meta];
	}

	@SideOnly(Side.CLIENT)
	@Override
	public boolean func_149646_a(IBlockAccess world, int x, int y, int z, int side)
	{
		Block block = world.func_147439_a(x, y, z);
		return block == this ? true : super.func_149646_a(world, x, y, z, side);
	}

	@Override
	public boolean func_149662_c()
	{
		return false;
	}

	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune)
	{
		int farmingLevel = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming).getEffectiveLevel();

		int min = 1;
		int max = 2;
		// Integer division sets the multiplier: levels 0 to 99 give 1 and 100 to 199 give 2. At
		// level 150 the yield is 1 or 2 berries doubled, so 2 or 4.
		int mult = farmingLevel / 100 + 1;
		int yield = (min + world.field_73012_v.nextInt(max - min + 1)) * mult;
		ArrayList<ItemStack> list = new ArrayList<ItemStack>();
		list.add(new ItemStack(ItemLibrary.itemBerry, yield, meta));

		if (world.field_73012_v.nextInt(25) == 0)
		{
			// Picks a uniformly random bird-nest seed index among the registered seed variants.
			int index = world.field_73012_v.nextInt(ItemLibrary.itemSeedBirdNest.nameStackMap.size());
			list.add(ItemLibrary.itemSeedBirdNest.getItem(index));
		}

		if (world.field_73012_v.nextInt(18) == 0)
		{
			// The seed uses the same metadata as the bush, so it matches this bush variant.
			list.add(ItemLibrary.itemBushSeed.getItem(meta));
		}

		return list;
	}

	@Override
	public int getRequiredLevel(int metadata, Skill skill)
	{
		// The required level is the bush material's level for the name mapped from the metadata.
		return MaterialRegistry.getEntry(EnumMaterial.BUSH, this.idNameMap.get(metadata)).getLevel();
	}

	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta)
	{
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming);
	}

	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill)
	{
		String name = this.idNameMap.get(metadata);
		io.gallemex.RSMC.registry.material.Material bush = MaterialRegistry.getEntry(EnumMaterial.BUSH, name);
		double exp = LevelHelper.getHarvestExp(bush.getExp());
		// Uses the same per-100-level multiplier as the berry yield. At effective level 250 the
		// multiplier is 3, tripling the base harvest XP.
		int mult = 1 + skill.getEffectiveLevel() / 100;
		return mult * exp;
	}
}
