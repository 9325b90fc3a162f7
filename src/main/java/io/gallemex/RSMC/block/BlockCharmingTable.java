/*
 * Defines a block that always carries a TileEntityCharmingTable and opens GUI id 11 when
 * activated, in the branch where world.field_72995_K is false. When func_149718_j fails after a
 * neighbour change, func_149695_a removes the block and drops it as an item. Before it drops the
 * block, it calls func_149749_a, which empties every InventoryCharmer of the tile entity onto the
 * ground and then defers to the superclass. The skill hooks give no required level, no harvest XP
 * and no skill.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.WorldUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.inventory.InventoryCharmer;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockCharmingTable extends BlockAutoInject {

    private IIcon iconBottom;
    private IIcon iconTop;
    private IIcon iconSide;

    public BlockCharmingTable() {
        super(Material.field_151576_e, "blockCharmingTable", CreativeTab.tabMagic);

        // The value passed depends on Config.breakableCharmers: 3.5F when the option is set,
        // otherwise -1.
        func_149711_c(Config.breakableCharmers ? 3.5F : -1);
        func_149752_b(6000.0f);
    }

    @Override
    public void func_149651_a(IIconRegister register) {
        iconBottom = register.func_94245_a("rsmc:charmer_bottom");
        iconTop = register.func_94245_a("rsmc:charmer_top");
        iconSide = register.func_94245_a("rsmc:charmer_side");
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Side 0 maps to the bottom icon and side 1 to the top icon; every other side gets the
        // side icon, and meta is never consulted.
        return (side == 0) ? iconBottom : (side == 1) ? iconTop : iconSide;
    }

    @Override
    public boolean hasTileEntity(int meta) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new TileEntityCharmingTable();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float  hitY, float hitZ) {
        // The cast assumes any tile entity at this position is a TileEntityCharmingTable; if there
        // is none, false is returned and nothing opens.
        TileEntityCharmingTable table = (TileEntityCharmingTable) world.func_147438_o(x, y, z);

        if (table == null) {return false;}

        // The GUI call runs only when world.field_72995_K is false, yet true is returned on both
        // sides, so the click counts as handled either way.
        if (!world.field_72995_K) {
            player.openGui(RSMC.instance, 11, world, x, y, z);
        }

        return true;
    }

    @Override
    public boolean func_149742_c(World world, int x, int y, int z) {
        return func_149718_j(world, x, y, z);
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block block) {
        // The meta is read before the block is removed. func_149749_a is then called by hand so
        // the stored contents are dropped, and last one item of the block itself is dropped.
        if (!func_149718_j(world, x, y, z)) {
            int meta = world.func_72805_g(x, y, z);
            world.func_147468_f(x, y, z);
            func_149749_a(world, x, y, z, this, meta);
            ItemStack crucible = new ItemStack(this);
            WorldUtils.dropStackInWorldAsEntity(world, crucible, x, y, z);
        }
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta) {
        TileEntityCharmingTable charmer = (TileEntityCharmingTable) world.func_147438_o(x, y, z);

        // Every slot of every InventoryCharmer is passed to dropStackInWorldAsEntity at the
        // block's position, and then world.func_147453_f is called with the old block.
        if (charmer != null) {
            Collection<InventoryCharmer> inventories = charmer.getAllInventories();

            for (InventoryCharmer inv : inventories) {
                for (int slot = 0; slot < inv.func_70302_i_(); ++slot) {
                    ItemStack itemstack = inv.func_70301_a(slot);
                    WorldUtils.dropStackInWorldAsEntity(world, itemstack, x, y, z);
                }
            }

            world.func_147453_f(x, y, z, oldBlock);
        }

        // The superclass call runs whether or not a tile entity was found.
        super.func_149749_a(world, x, y, z, oldBlock, oldMeta);
    }

    /**
     * These three hooks keep the block out of the skill system: level 0, zero XP and a null skill.
     */
    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

}
