/*
 * A storage block for a material type that, on top of the superclass setup from type, name and
 * render pass, applies the given texture name and places itself in the crafting creative tab.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.material.EnumMaterial;

public class BlockGemStorage extends BlockStorage {

  /**
   * Constructs a new Gem Storage Block.
   *
   * @param storageType
   *            The type of object being stored.
   * @param name
   *            The name of the block.
   * @param pass
   *            The max render pass the block can have.
   * @param texture
   *            The texture name of the block.
   */
  public BlockGemStorage(EnumMaterial storageType, String name, int pass, String texture) {
    super(storageType, name, pass);
    func_149658_d(texture);
    func_149647_a(CreativeTab.tabCrafting);
  }
  
}
