// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.event.world;

import java.util.ArrayList;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class BlockEvent extends Event {

	public final int x;
	public final int y;
	public final int z;
	public final World world;
	public final Block block;
	public final int blockMetadata;

	public BlockEvent(int x, int y, int z, World world, Block block, int blockMetadata) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.world = world;
		this.block = block;
		this.blockMetadata = blockMetadata;
	}

	public static class HarvestDropsEvent extends BlockEvent {
		public final ArrayList<ItemStack> drops;
		public final EntityPlayer harvester;
		public float dropChance;

		/**
		 * Forge's event also records the fortune level and the silk-touch flag, but this stub
		 * drops both.
		 */
		public HarvestDropsEvent(int x, int y, int z, World world, Block block, int blockMetadata, float dropChance, ArrayList<ItemStack> drops, EntityPlayer harvester) {
			super(x, y, z, world, block, blockMetadata);
			this.dropChance = dropChance;
			this.drops = drops;
			this.harvester = harvester;
		}
	}

	@Cancelable
	public static class BreakEvent extends BlockEvent {
		private final EntityPlayer player;

		/**
		 * Forge also works out the experience to drop here, but this stub tracks none.
		 */
		public BreakEvent(int x, int y, int z, World world, Block block, int blockMetadata, EntityPlayer player) {
			super(x, y, z, world, block, blockMetadata);
			this.player = player;
		}

		public EntityPlayer getPlayer() {
			return player;
		}
	}

	@Cancelable
	public static class PlaceEvent extends BlockEvent {
		public final EntityPlayer player;

		public PlaceEvent(int x, int y, int z, World world, Block block, int blockMetadata, EntityPlayer player) {
			super(x, y, z, world, block, blockMetadata);
			this.player = player;
		}
	}
}
