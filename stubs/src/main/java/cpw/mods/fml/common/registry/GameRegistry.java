// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.Loader;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

public class GameRegistry {

	private static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();
	private static final List<Integer> worldGeneratorWeights = new ArrayList<Integer>();

	private static String qualify(String name) {
		String modId = Loader.instance().activeModId();
		return (modId == null ? "minecraft" : modId) + ":" + name;
	}

	public static void registerItem(Item item, String name) {
		Item.field_150901_e.func_148756_a(-1, qualify(name), item);
	}

	public static Block registerBlock(Block block, String name) {
		return registerBlock(block, ItemBlock.class, name);
	}

	public static Block registerBlock(Block block, Class<? extends ItemBlock> itemclass, String name) {
		String fullName = qualify(name);
		Block.field_149771_c.func_148756_a(-1, fullName, block);
		if (itemclass != null) {
			try {
				ItemBlock item = itemclass.getConstructor(Block.class).newInstance(block);
				Item.field_150901_e.func_148756_a(Block.field_149771_c.func_148757_b(block), fullName, item);
			} catch (Exception e) {
				throw new RuntimeException("Cannot create " + itemclass.getName() + " for " + fullName, e);
			}
		}
		return block;
	}

	public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id) {
		TileEntity.func_145826_a(tileEntityClass, id);
	}

	public static Item findItem(String modId, String name) {
		return (Item) Item.field_150901_e.func_82594_a(modId + ":" + name);
	}

	public static UniqueIdentifier findUniqueIdentifierFor(Item item) {
		String name = Item.field_150901_e.func_148750_c(item);
		if (name == null) {
			return null;
		}
		int colon = name.indexOf(':');
		return new UniqueIdentifier(name.substring(0, colon), name.substring(colon + 1));
	}

	public static void registerWorldGenerator(IWorldGenerator generator, int modGenerationWeight) {
		int i = 0;
		while (i < worldGeneratorWeights.size() && worldGeneratorWeights.get(i) <= modGenerationWeight) {
			i++;
		}
		worldGenerators.add(i, generator);
		worldGeneratorWeights.add(i, modGenerationWeight);
	}

	public static void generateWorld(int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
		for (IWorldGenerator generator : worldGenerators) {
			// The seed comes from the chunk coordinates only, so chunk (1, 2) gets seed 4294967298
			// in every world, while FML also mixes in the world seed.
			generator.generate(new Random(((long) chunkX << 32) ^ chunkZ), chunkX, chunkZ, world, chunkGenerator, chunkProvider);
		}
	}

	public static class UniqueIdentifier {
		public final String modId;
		public final String name;

		public UniqueIdentifier(String modId, String name) {
			this.modId = modId;
			this.name = name;
		}
	}
}
