/*
 * A stone altar block with a blank sub-block followed by one per rune material. Each non-blank
 * altar records itself in WorldDataManager when added, and drops that record when broken or when
 * func_149664_b fires. Metadata 0 is never tracked. Only the top face shows the rune texture;
 * every other face uses the texture at index 0.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockRuneAltar extends BlockAutoInject {

    public IIcon[] icons;

    public BlockRuneAltar() {
        super(Material.field_151576_e, ItemBlockAltar.class, "blockRuneAltar");
        // Blank is added before any rune, and the icon and world-data code treat id 0 as the
        // plain, untracked altar.
        addBlock("blank", -1.0F);
        for (io.gallemex.RSMC.registry.material.Material entry : MaterialRegistry.getEntries(EnumMaterial.RUNE)) {
            addBlock(entry.getName(), -1.0F);
        }

        this.func_149722_s();
        this.func_149752_b(10000f);
        this.func_149672_a(Block.field_149769_e);
        this.func_149647_a(CreativeTab.tabMagic);
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public ItemStack getBlock(String blockName) {
        // The name is lowercased before lookup. An unknown name gives null, and a match returns
        // func_77946_l of the stored stack.
        blockName = blockName.toLowerCase();
        ItemStack ret = this.nameStackMap.get(blockName);
        if (ret == null) {
            return null;
        }

        return ret.func_77946_l();
    }

    @Override
    public void func_149651_a(IIconRegister register) {
        this.icons = new IIcon[this.nameStackMap.size()];
        for (int i = 0; i < this.icons.length; ++i) {
            // Texture names are altar_ followed by each id's name, so the blank entry loads
            // altar_blank.
            this.icons[i] = register.func_94245_a("rsmc:altar_" + this.idNameMap.get(i));
        }
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Side 1 shows the texture for this metadata, and all other sides show icons[0], the blank
        // texture.
        return side == 1 ? this.icons[meta] : this.icons[0];
    }

    @Override
    public void func_149726_b(World world, int x, int y, int z) {
        int meta = world.func_72805_g(x, y, z);
        // Only metadata above 0 registers this position with WorldDataManager.
        if (meta > 0) {
            WorldDataManager.setData(x, y, z, this, meta);
        }
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta) {
        // Removal keys on the old block and metadata, matching what the add step stored, and again
        // skips metadata 0.
        if (oldMeta > 0) {
            WorldDataManager.removeData(x, y, z, oldBlock, oldMeta);
        }
    }

    @Override
    public void func_149664_b(World world, int x, int y, int z, int meta) {
        // This hook clears the stored entry for this position the same way, using the metadata it
        // is given.
        if (meta > 0) {
            WorldDataManager.removeData(x, y, z, this, meta);
        }
    }
}
