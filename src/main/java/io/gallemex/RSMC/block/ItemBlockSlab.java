/*
 * Item form of a slab that can merge two matching slabs into its parent full block. On use, it
 * first tries to stack onto the slab that was clicked. If that fails, func_150946_a tries the
 * neighbouring cell on the clicked side, and only then does normal placement run. func_150936_a
 * mirrors these checks so that merge targets count as valid placements. Merging onto the clicked
 * slab is refused while WorldDataManager holds a compound for that position.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class ItemBlockSlab extends ItemBlock {

	private final Block parentBlock;
	private final int parentMeta;

	public ItemBlockSlab(Block theSlab) {
		super(theSlab);
		// The slab block must be a BlockSlabAccess, or these casts throw; the parent block and
		// meta are what a merged pair becomes.
		this.parentBlock = ((BlockSlabAccess) theSlab).parentBlock;
		this.parentMeta = ((BlockSlabAccess) theSlab).parentMeta;
		func_77656_e(0);
		func_77627_a(true);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_77617_a(int meta) {
		return Block.func_149634_a(this).func_149691_a(2, meta);
	}

	public int func_77647_b(int meta) {
		return meta;
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		// Unlike the other item blocks, every variant shares the block's single name, with no
		// idNameMap suffix.
		return field_150939_a.func_149739_a();
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y,
			int z, int meta, float hitX, float hitY, float hitZ) {
		if (stack.field_77994_a == 0) {
			return false;
		} else if (!player.func_82247_a(x, y, z, meta, stack)) {
			return false;
		} else {
			Block block = world.func_147439_a(x, y, z);
			int worldMeta = world.func_72805_g(x, y, z);
			// The low three bits hold the slab variant and bit 8 the upper flag. For example,
			// world meta 10 gives variant 2 in the upper position.
			int blockMeta = worldMeta & 7;
			boolean isUpper = (worldMeta & 8) != 0;

			// A merge onto the clicked slab needs the top face of a lower slab (side 1) or the
			// bottom face of an upper slab (side 0), with the same block and a variant equal to
			// the stack's func_77960_j value.
			if ((meta == 1 && !isUpper || meta == 0 && isUpper) && block == this.field_150939_a
					&& blockMeta == stack.func_77960_j()) {

				// Only slabs without stored data may be merged into the full block
				NBTTagCompound nbt = WorldDataManager.getCompoundAt(x, y, z, false);
				// The parent block replaces the slab only if the world accepts its collision box.
				// The stack shrinks only on success, yet true is returned either way, so normal
				// placement never runs here.
				if (nbt == null) {
					if (world.func_72855_b(parentBlock.func_149668_a(world, x, y, z))
							&& world.func_147465_d(x, y, z, parentBlock, parentMeta, 3)) {

						world.func_72908_a(x + 0.5F, y + 0.5F, z + 0.5F,
								parentBlock.field_149762_H.func_150496_b(),
								(parentBlock.field_149762_H.func_150497_c() + 1.0F) / 2.0F,
								parentBlock.field_149762_H.func_150494_d() * 0.8F);
						--stack.field_77994_a;
					}
				} else {
					if (!world.field_72995_K) {
						// A slab with stored data is never merged; instead ALREADY_BUILT is handed
						// to player.func_145747_a, but only when field_72995_K is false.
						player.func_145747_a(ALREADY_BUILT);
					}
				}
				return true;
			} else {
				// When the clicked slab does not match, the cell beyond the clicked face is tried
				// next, and only then does the default placement run.
				return this.func_150946_a(stack, player, world, x, y, z, meta) ? true
						: super.func_77648_a(stack, player, world, x, y, z, meta, hitX, hitY, hitZ);
			}
		}
	}

	private static final ChatComponentText ALREADY_BUILT = new ChatComponentText(
			"This slab has already been hammered!");

	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_150936_a(World world, int x, int y, int z, int side, EntityPlayer player,
			ItemStack stack) {
		// The coordinates are saved because x, y and z are shifted toward the clicked side below,
		// while the fallback to super needs the clicked position.
		int originalX = x;
		int originalY = y;
		int originalZ = z;
		Block block = world.func_147439_a(x, y, z);
		int worldMeta = world.func_72805_g(x, y, z);
		int blockMeta = worldMeta & 7;
		boolean isUpper = (worldMeta & 8) != 0;

		if ((side == 1 && !isUpper || side == 0 && isUpper) && block == this.field_150939_a
				&& blockMeta == stack.func_77960_j()) {
			return true;
		} else {
			ForgeDirection dir = ForgeDirection.getOrientation(side);
			x += dir.offsetX;
			y += dir.offsetY;
			z += dir.offsetZ;

			Block neighbor = world.func_147439_a(x, y, z);
			int neighborMeta = world.func_72805_g(x, y, z);
			blockMeta = neighborMeta & 7;

			// A same-variant slab in the adjacent cell also counts as a valid target, matching
			// what func_150946_a will merge.
			return neighbor == this.field_150939_a && blockMeta == stack.func_77960_j() ? true
					: super.func_150936_a(world, originalX, originalY, originalZ, side, player,
							stack);
		}
	}

	/**
	 * Shifts by the clicked side and merges into a matching slab there, regardless of its upper
	 * flag or any stored data. It returns true whenever a match is found, even if setting the
	 * parent block fails.
	 */
	private boolean func_150946_a(ItemStack stack, EntityPlayer player, World world, int x, int y,
			int z, int side) {
		ForgeDirection dir = ForgeDirection.getOrientation(side);
		x += dir.offsetX;
		y += dir.offsetY;
		z += dir.offsetZ;
		Block block = world.func_147439_a(x, y, z);
		int worldMeta = world.func_72805_g(x, y, z);
		int blockMeta = worldMeta & 7;

		if (block == this.field_150939_a && blockMeta == stack.func_77960_j()) {

			if (world.func_72855_b(parentBlock.func_149668_a(world, x, y, z))
					&& world.func_147465_d(x, y, z, parentBlock, parentMeta, 2)) {

				world.func_72908_a(x + 0.5F, y + 0.5F, z + 0.5F,
						parentBlock.field_149762_H.func_150496_b(),
						(parentBlock.field_149762_H.func_150497_c() + 1.0F) / 2.0F,
						parentBlock.field_149762_H.func_150494_d() * 0.8F);
				--stack.field_77994_a;
			}
			return true;
		} else {
			return false;
		}
	}
}
