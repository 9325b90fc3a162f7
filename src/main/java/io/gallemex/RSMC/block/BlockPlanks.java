/*
 * Defines one plank block whose metadata values stand for the lumber materials in the registry, in
 * registry order. The constructor adds a sub-block and an axe harvest level for each material. The
 * icon code then loads one texture per registered name and looks it up by metadata. The
 * per-position methods read the stored metadata back to find the material for display ticks and
 * light.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockPlanks extends BlockConstruction {
    private IIcon[] plankIcons;

    public BlockPlanks() {
        super(Material.field_151575_d, ItemBlockPlanks.class, "blockPlanks");
        List<io.gallemex.RSMC.registry.material.Material> entries = MaterialRegistry.getEntries(EnumMaterial.LUMBER);
        // The loop index is also the metadata given to setHarvestLevel, so harvest levels line up
        // with sub-blocks only while addBlock hands out ids in call order from zero.
        for (int x = 0; x < entries.size(); x++) {
            addPlanks(entries.get(x), x);
        }

        this.func_149672_a(Block.field_149766_f);
        this.func_149647_a(CreativeTab.tabLumber);
    }

    private void addPlanks(io.gallemex.RSMC.registry.material.Material entry, int meta) {
        addBlock(entry.getName(), entry.getHardness(), 0.3, new String[] { "Some planks for", "Construction" });
        setHarvestLevel("axe", entry.getHarvestLevel(), meta);
    }

    @Override
    public void func_149651_a(IIconRegister register) {
        // The array is sized from nameStackMap and filled by id from idNameMap. With three lumber
        // entries, ids 0, 1 and 2 each get a texture named planks_ followed by that entry's name.
        this.plankIcons = new IIcon[this.nameStackMap.size()];
        for (int i = 0; i < this.plankIcons.length; ++i) {
            this.plankIcons[i] = register.func_94245_a("rsmc:planks_" + this.idNameMap.get(Integer.valueOf(i)));
        }
    }

    @Override
    public float func_149712_f(World world, int x, int y, int z) {
        return 4.0f;
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Metadata past the last registered sub-block yields null instead of indexing past the
        // array.
        if (meta >= this.nameStackMap.size()) {
            return null;
        }

        return this.plankIcons[meta];
    }

    @Override
    public void func_149734_b(World world, int x, int y, int z, Random random) {
        int meta = world.func_72805_g(x, y, z);
        // Stored metadata resolves to a name and then to its lumber entry, so each wood type
        // supplies its own display effect.
        String name = this.idNameMap.get(meta);
        io.gallemex.RSMC.registry.material.Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, name);
        material.randomDisplayTick(world, x, y, z, random);
    }

    @Override
    public int func_149692_a(int meta) {
        return meta;
    }

    @Override
    public boolean isWood(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    @Override
    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        int meta = world.func_72805_g(x, y, z);
        // Only the sub-block registered as magic glows. Its id is read from the stack getBlock
        // returns, so the check follows whatever id magic was given.
        if (meta == getBlock("magic").func_77960_j()) {
            return 13;
        }

        return 0;
    }
}
