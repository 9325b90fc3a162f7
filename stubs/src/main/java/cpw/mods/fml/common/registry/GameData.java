// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class GameData {

	/**
	 * These wrap vanilla's registries; in FML, vanilla's fields are these objects.
	 */
	private static final FMLControlledNamespacedRegistry<Item> ITEMS = new FMLControlledNamespacedRegistry<Item>(Item.field_150901_e);
	private static final FMLControlledNamespacedRegistry<Block> BLOCKS = new FMLControlledNamespacedRegistry<Block>(Block.field_149771_c);

	public static FMLControlledNamespacedRegistry<Item> getItemRegistry() {
		return ITEMS;
	}

	public static FMLControlledNamespacedRegistry<Block> getBlockRegistry() {
		return BLOCKS;
	}
}
