/*
 * Builds one compost-bin sub-block for each LUMBER material in MaterialRegistry, using that wood's
 * name and mass. Each bin gets a TileEntityCompostBin created from its metadata. On right-click,
 * the player's current farming level is compared with the level of the wood that matches the bin's
 * metadata: at or above it, GUI 7 opens; below it, a chat message is sent instead. When the block
 * is broken, every InventoryIndividual of the tile entity is emptied onto the ground before the
 * superclass runs.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.WorldUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;

import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockCompostBin extends BlockConstruction {

    public BlockCompostBin() {
        super(Material.field_151575_d, ItemBlockCompostBin.class, "blockCompostBin");
        for (io.gallemex.RSMC.registry.material.Material wood : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            // The second argument is 4 when Config.breakableCompostBins is set, otherwise -1. The
            // wood's mass is reused, and every bin shares the same two tooltip lines.
            addBlock(wood.getName(), Config.breakableCompostBins ? 4 : -1, wood.getMass(), "Turns organic matter",
                    "into plant food");
        }

        func_149658_d("rsmc:blockPlanks");
        func_149647_a(CreativeTab.tabFarming);
    }

    private IIcon[] icons;
    private IIcon[] topIcons;

    @Override
    public void func_149651_a(IIconRegister register) {
        // Both arrays are sized from nameStackMap and filled by idNameMap index, so slot i holds
        // the textures for meta i. The texture names are built as rsmc:planks_<name> and
        // rsmc:compost_<name>_top.
        icons = new IIcon[nameStackMap.size()];
        topIcons = new IIcon[nameStackMap.size()];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = register.func_94245_a("rsmc:planks_" + idNameMap.get(i));
            topIcons[i] = register.func_94245_a("rsmc:compost_" + idNameMap.get(i) + "_top");
        }
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // A meta outside the registered range falls back to the first wood's plank icon on every
        // side, including the top. A valid meta uses the top icon only on side 1.
        if (meta >= nameStackMap.size()) {
            return icons[0];
        }
        if (side == 1) {
            return topIcons[meta];
        }
        return icons[meta];
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY,
            float hitZ) {
        TileEntityCompostBin bin = (TileEntityCompostBin) world.func_147438_o(x, y, z);

        if (bin == null) {
            return false;
        }

        // The current level is used here, not the effective level. Example: a bin whose wood has
        // level 20 opens for a player at level 20 and refuses a player at level 19.
        int level = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming)
                .getCurrentLevel();
        int meta = world.func_72805_g(x, y, z);

        // The wood entry is looked up by the name stored for this meta, so the meta must be a
        // registered index.
        if (level >= MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(meta)).getLevel()) {
            player.openGui(RSMC.instance, 7, world, x, y, z);
        } else if (!world.field_72995_K) {
            player.func_145747_a(LOW_LEVEL);
        }

        return true;
    }

    /**
     * A single message instance is shared by every refusal.
     */
    private static final ChatComponentText LOW_LEVEL = new ChatComponentText(
            "You need a higher Farming level to use this!");

    @Override
    public boolean hasTileEntity(int meta) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        // The tile entity is built from the placed metadata.
        return new TileEntityCompostBin(meta);
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta) {
        TileEntityCompostBin smelter = (TileEntityCompostBin) world.func_147438_o(x, y, z);

        // If a tile entity is present, every slot of every inventory is dropped at the block's
        // position and world.func_147453_f is called. The superclass call runs in all cases.
        if (smelter != null) {

            Collection<InventoryIndividual> inventories = smelter.getAllInventories();

            for (InventoryIndividual inv : inventories) {
                for (int slot = 0; slot < inv.func_70302_i_(); ++slot) {
                    ItemStack itemStack = inv.func_70301_a(slot);
                    WorldUtils.dropStackInWorldAsEntity(world, itemStack, x, y, z);
                }
            }

            world.func_147453_f(x, y, z, oldBlock);
        }

        super.func_149749_a(world, x, y, z, oldBlock, oldMeta);
    }

}
