/*
 * Builds a storage block whose metadata values are the registry entries of one EnumMaterial, in
 * list order. Each value gets its hardness, pickaxe harvest level and tint colour from its entry.
 * A single shared texture is tinted per metadata through func_149741_i and func_149720_d. The
 * render pass given at construction also decides whether the block counts as opaque.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

public class BlockStorage extends BlockConstruction {

    /**
     * Expected to be RENDER_PASS_SOLID or RENDER_PASS_TRANS; any value other than 0 makes
     * func_149662_c return false.
     */
    private int renderPass;
    private EnumMaterial materialType;

    public static final int RENDER_PASS_SOLID = 0;
    public static final int RENDER_PASS_TRANS = 1;

    /**
     * @param storageType
     *            The enumerated material type (like steel, or iron)
     * @param name
     *            Block name
     * @param pass
     *            Pass of render, use BlockStorage.RENDER_PASS_SOLID or BlockStorage.RENDER_PASS_TRANS
     */
    public BlockStorage(EnumMaterial storageType, String name, int pass) {
        super(Material.field_151573_f, ItemBlockStorage.class, name);
        renderPass = pass;
        materialType = storageType;

        List<io.gallemex.RSMC.registry.material.Material> entries = MaterialRegistry.getEntries(materialType);

        for (int x = 0; x < entries.size(); x++) {
            // The list index becomes the metadata for the harvest level, so entry 0 gets meta 0,
            // entry 1 gets meta 1, and so on.
            addBlock(entries.get(x), x);
        }

        func_149672_a(Block.field_149777_j);
        func_149658_d("rsmc:block_storage");
        func_149647_a(CreativeTab.tabSmithing);
    }

    protected void addBlock(io.gallemex.RSMC.registry.material.Material entry, int meta) {
        addBlock(entry.getName(), entry.getHardness());
        this.setHarvestLevel("pickaxe", entry.getHarvestLevel(), meta);
    }

    /**
     *
     * Return the blocks render pass<br>
     * If it is a transparent material this should return BlockStorage.RENDER_PASS_TRANS<br>
     *
     * @return the render pass
     */
    public int func_149701_w() {
        return renderPass;
    }

    @Override
    public boolean func_149662_c() {
        // Only the solid pass is opaque.
        return renderPass == RENDER_PASS_SOLID;
    }

    @Override
    public int func_149741_i(int metadata) {
        // The colour comes from the registry entry whose name idNameMap holds for this metadata,
        // so every metadata used must be mapped.
        return MaterialRegistry.getEntry(materialType, idNameMap.get(metadata)).getMaterialColor();
    }

    @Override
    public int func_149720_d(IBlockAccess world, int x, int y, int z) {
        // Reads the placed block's metadata and reuses the per-metadata colour, so blocks in the
        // world and item icons tint alike.
        return func_149741_i(world.func_72805_g(x, y, z));
    }
}
