/*
 * Brazier block with one variant per METAL material. Each variant's mass is the metal's mass × 5 ×
 * 0.9, so a metal mass of 10 gives 45. Ownership is a "player" string stored in WorldDataManager
 * at the block's position. The owner can load a registered herb if their Herblore level meets the
 * herb's level, or light the brazier with Items.field_151033_d if their Firemaking level meets the
 * metal's level. The TileEntityBrazier keeps the herb, the metal, the burning state and the
 * rotation. No skill is attached, so breaking the block is never level-gated and gives no XP.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockBrazier extends BlockAutoInject
{
	public BlockBrazier()
	{
		super(Material.field_151575_d, ItemBlockBrazier.class, "blockBrazier", CreativeTab.tabMagic);
		MaterialRegistry.getEntries(EnumMaterial.METAL).forEach(bar -> addBlock(bar.getName(), bar.getHardness(), bar.getMass() * 5 * 0.9,
				new String[] { "A brazier for", "burning Herbs" }));
	}

	@Override
	public int func_149645_b()
	{
		return -1;
	}

	@Override
	public boolean func_149662_c()
	{
		return false;
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		ItemStack stack = player.func_70694_bm();
		if (stack != null)
		{
			// The stored compound must exist and its "player" value must equal the interacting
			// player's func_70005_c_ for any action to apply.
			NBTTagCompound nbtAt = WorldDataManager.getCompoundAt(x, y, z, true);
			boolean playerOwns = nbtAt != null && nbtAt.func_74779_i("player").equals(player.func_70005_c_());
			if (stack.func_77973_b() == ItemLibrary.itemHerb)
			{
				if (playerOwns)
				{
					// A brazier that already holds a herb takes no second herb, but the click is
					// still consumed.
					if (((TileEntityBrazier) world.func_147438_o(x, y, z)).herbMaterial != null) return true;

					String name = ItemLibrary.itemHerb.idNameMap.get(stack.func_77960_j());
					io.gallemex.RSMC.registry.material.Material material = MaterialRegistry.getEntry(EnumMaterial.HERB, name);

					// The herb's material is looked up by the name mapped from the stack's damage
					// value, and its level is compared with the effective Herblore level.
					if (ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.herblore).getEffectiveLevel() >= material.getLevel())
					{
						((TileEntityBrazier) world.func_147438_o(x, y, z)).setHerb(material);
						InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);
					}
					else
					{
						// Chat replies are sent only when field_72995_K is false, so the player
						// sees each message once.
						if (!world.field_72995_K)
						{
							player.func_145747_a(new ChatComponentText("You need a Herblore level of " + material.getLevel() + " to use this herb for incense!"));
						}
					}
				}
				else
				{
					if (!world.field_72995_K)
					{
						player.func_145747_a(new ChatComponentText("This brazier doesn't belong to you!"));
					}
				}
				// Any herb click ends here and returns true, whether or not it succeeded, so the
				// inherited behaviour never runs for herbs.
				return true;
			}
			else if (stack.func_77973_b() == Items.field_151033_d)
			{
				if (playerOwns)
				{
					TileEntityBrazier brazier = (TileEntityBrazier) world.func_147438_o(x, y, z);
					// Lighting a brazier that is already burning does nothing.
					if (brazier.isBurning()) return true;

					io.gallemex.RSMC.registry.material.Material material = brazier.metalMaterial;
					if (ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.firemaking).getEffectiveLevel() >= material.getLevel())
					{
						((TileEntityBrazier) world.func_147438_o(x, y, z)).setBurning();
						// Lighting costs one point of damage on the held item.
						stack.func_77972_a(1, player);
					}
					else
					{
						if (!world.field_72995_K)
						{
							player.func_145747_a(new ChatComponentText("You need a Firemaking level of " + material.getLevel() + " to light this!"));
						}
					}
				}
				else
				{
					if (!world.field_72995_K)
					{
						player.func_145747_a(new ChatComponentText("This brazier doesn't belong to you!"));
					}
				}
				return true;
			}
		}
		// Other held items, and an empty hand, fall through to the inherited behaviour.
		return super.func_149727_a(world, x, y, z, player, side, hitX, hitY, hitZ);
	}

	@Override
	public boolean hasTileEntity(int meta)
	{
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta)
	{
		return new TileEntityBrazier();
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack)
	{
		// Snap the placer's yaw to one of four rotations
		int rotationIndex = MathHelper.func_76128_c((180.0F - entity.field_70177_z) / 90.0F + 0.5D) & 3;
		int meta = world.func_72805_g(x, y, z);
		((TileEntityBrazier) world.func_147438_o(x, y, z)).rotation = 90 * rotationIndex;
		((TileEntityBrazier) world.func_147438_o(x, y, z)).setVars(meta);
	}

	@Override
	public IIcon func_149691_a(int side, int meta)
	{
		// Icons come from BlockLibrary.blockStorageMetal with the same side and metadata.
		return BlockLibrary.blockStorageMetal.func_149691_a(side, meta);
	}

	@Override
	public int getRequiredLevel(int metadata, Skill skill)
	{
		return 0;
	}

	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta)
	{
		return null;
	}

	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill)
	{
		return 0.0;
	}
}
