/*
 * Builds a fence that borrows its look from a parent block and metadata, and carries a lumber
 * Material whose name sets its light level. The constructor registers the block itself with
 * GameRegistry, so each name may only be constructed once. Harvesting splits into a silk-touch
 * path and a normal drop path. Both route every stack through dropItem, which either puts it into
 * the player's inventory or spawns it in the world, depending on Config.injectItems.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class BlockFenceAccess extends BlockFence {
	private final Block parentBlock;
	private final int parentMeta;
	private final Material material;

	public BlockFenceAccess(Block parent, int meta, Material m, String name) {
		// The fence takes on the parent block's material.
		super(name, parent.func_149688_o());
		GameRegistry.registerBlock(this, name);
		this.parentBlock = parent;
		this.parentMeta = meta;
		this.func_149663_c(name);

		this.func_149752_b(10000.0F);
		this.material = m;
		
		func_149647_a(CreativeTab.tabLumber);
	}

	/**
	 * No icons of its own are registered; func_149691_a below always answers with the parent's
	 * icon.
	 */
	@Override
	public void func_149651_a(IIconRegister iconRegister) {
	}

	@Override
	public IIcon func_149691_a(int par1, int par2) {
		// The requested metadata is ignored: the stored parentMeta always selects the parent's
		// texture variant, and only the side is passed on.
		return parentBlock.func_149691_a(par1, parentMeta);
	}


	@Override
	public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int metadata) {
		// Silk-touch path: the single stack from func_149644_j, if not null, is sent through
		// Forge's harvest event, whose handlers may alter the list. Every stack left in the list
		// is then delivered.
		if (this.canSilkHarvest(world, player, x, y, z, metadata) && EnchantmentHelper.func_77502_d(player)) {
			ArrayList<ItemStack> items = new ArrayList<>();
			ItemStack itemstack = this.func_149644_j(metadata);

			if (itemstack != null) {
				items.add(itemstack);
			}

			ForgeEventFactory.fireBlockHarvesting(items, world, this, x, y, z, metadata, 0, 1.0f, true, player);

			for (ItemStack stack : items) {
				dropItem(player, stack, world, x, y, z);
			}
		} else {
			// Otherwise the level from EnchantmentHelper.func_77517_e is passed as the fortune
			// argument to getDrops.
			int lootingLevel = EnchantmentHelper.func_77517_e(player);

			// Drops, the stat and the exhaustion only happen when world.field_72995_K is false.
			if (!world.field_72995_K) {
				List<ItemStack> items = this.getDrops(player, world, x, y, z, metadata, lootingLevel);

				// The stat and exhaustion apply only when there is at least one drop; null entries
				// in the list are skipped.
				if (items != null && !items.isEmpty()) {
					player.func_71064_a(StatList.field_75934_C[Block.func_149682_b(this)], 1);
					player.func_71020_j(0.025F);

					for (ItemStack item : items) {
						if (item != null) {
							dropItem(player, item, world, x, y, z);
						}
					}
				}
			}
		}
	}




	@Override
	public boolean func_149826_e(IBlockAccess world, int x, int y, int z) {
		// if the adjacent block in the desired direction is another fence of this kind, we can connect
		if (world.func_147439_a(x, y, z) instanceof BlockFenceAccess) {
			return true;
		}
		return super.func_149826_e(world, x, y, z);
	}

	private void dropItem(EntityPlayer player, ItemStack item, World world, int x, int y, int z) {
		// When true, the stack is added to the player's inventory through
		// InventoryUtils.addPlayerItem. When false, it is spawned at the broken block's position.
		if (Config.injectItems) {

			InventoryUtils.addPlayerItem(player, item, true);
		} else {
			this.func_149642_a(world, x, y, z, item);
		}
	}

    /**
     * The player is ignored and the call forwards to Forge's world-based getDrops, so drops never
     * depend on who broke the fence.
     */
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
	    return this.getDrops(world, x, y, z, meta, fortune);
    }

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		// Only a material named exactly "magic" gives light 13; every other name gives 0.
		return material.getName().equals("magic") ? 13 : 0;
	}
}
