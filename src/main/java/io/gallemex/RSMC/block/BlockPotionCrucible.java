/*
 * A crucible block that holds a tile entity with inventories and opens a GUI when used. It must
 * rest on, or beside, solid material. The same support test decides whether it can be placed and,
 * on a neighbour change, whether it pops off as an item. Breaking it or popping it off spills
 * every stack from every crucible inventory before the superclass break logic runs. It needs no
 * level and grants no skill experience.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.WorldUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.inventory.InventoryCrucible;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockPotionCrucible extends BlockAutoInject {

    private IIcon iconBottom;
    private IIcon iconTop;
    private IIcon iconSide;

    public BlockPotionCrucible() {
        super(Material.field_151592_s, "blockPotionCrucible", CreativeTab.tabHerblore);
        // The config choice sets either 3.5 or a negative -1.0 through the same call.
        this.func_149711_c(Config.breakableCrucibles ? 3.5F : -1.0F);
        this.func_149752_b(6000f);
    }

    @Override
    public void func_149651_a(IIconRegister register) {
        this.iconBottom = register.func_94245_a("rsmc:potionCrucibleBottom");
        this.iconTop = register.func_94245_a("rsmc:potionCrucibleTop");
        this.iconSide = register.func_94245_a("rsmc:potionCrucibleSide");
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Side 0 gets the bottom texture and side 1 the top. All other sides share one side
        // texture.
        return side == 0 ? iconBottom : (side == 1 ? iconTop : iconSide);
    }

    public boolean hasTileEntity(int meta) {
        return true;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return new TileEntityPotionCrucible();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // A missing tile entity makes the click report not handled instead of opening GUI id 8 at
        // this position.
        TileEntityPotionCrucible crucible = (TileEntityPotionCrucible) world.func_147438_o(x, y, z);
        if (crucible == null) {
            return false;
        }

        player.openGui(RSMC.instance, 8, world, x, y, z);
        return true;
    }

    @Override
    public boolean func_149742_c(World world, int x, int y, int z) {
        return this.func_149718_j(world, x, y, z);
    }

    public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
        // When support is gone, the block is removed. The break hook is then called directly with
        // the metadata read beforehand, so stored items spill. One crucible item is dropped at the
        // same spot.
        if (!this.func_149718_j(world, x, y, z)) {
            int meta = world.func_72805_g(x, y, z);
            world.func_147468_f(x, y, z);
            func_149749_a(world, x, y, z, this, meta);
            ItemStack stack = new ItemStack(this);
            WorldUtils.dropStackInWorldAsEntity(world, stack, x, y, z);
        }
    }

    @Override
    public boolean func_149718_j(World world, int x, int y, int z) {
        Block below = world.func_147439_a(x, y - 1, z);
        // Any block below other than Blocks.field_150350_a and the campfire decides alone: the
        // crucible stays only if that block's material is solid. Over those two, it needs a solid
        // block on one of the four horizontal sides instead.
        if (below != Blocks.field_150350_a && below != BlockLibrary.blockCampfire) return below.func_149688_o().func_76220_a();

        return world.func_147439_a(x - 1, y, z).func_149688_o().func_76220_a()
            || world.func_147439_a(x + 1, y, z).func_149688_o().func_76220_a()
            || world.func_147439_a(x, y, z + 1).func_149688_o().func_76220_a()
            || world.func_147439_a(x, y, z - 1).func_149688_o().func_76220_a();
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta) {
        TileEntityPotionCrucible crucible = (TileEntityPotionCrucible) world.func_147438_o(x, y, z);
        // Items are spilled only while the tile entity is still present. Every slot of every
        // inventory is handed to dropStackInWorldAsEntity.
        if (crucible != null) {
            Collection<InventoryCrucible> inventories = crucible.getAllInventories();
            for (InventoryCrucible inv : inventories) {
                for (int slot = 0; slot < inv.func_70302_i_(); ++slot) {
                    ItemStack itemstack = inv.func_70301_a(slot);
                    WorldUtils.dropStackInWorldAsEntity(world, itemstack, x, y, z);
                }
            }

            // Neighbours are notified only after all stacks have been dropped.
            world.func_147453_f(x, y, z, oldBlock);
        }
        // The superclass break logic runs whether or not a tile entity was found.
        super.func_149749_a(world, x, y, z, oldBlock, oldMeta);
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        // The crucible asks for no level, names no skill and awards no harvest experience.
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
}
