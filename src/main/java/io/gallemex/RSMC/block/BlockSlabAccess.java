/*
 * Makes a half-slab block that borrows its icons from a parent block and metadata, and its
 * hardness, mass and light from a lumber Material. When broken, the slab builds its drops either
 * through the silk-harvest path, which goes through Forge's harvesting event, or through the
 * normal getDrops path. Each drop then goes to dropItem, which puts it straight into the player's
 * inventory or drops it in the world, depending on Config.injectItems.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class BlockSlabAccess extends BlockSlab {

    /*
     * Parent block for purpose of icon loading.
     */
    public final Block parentBlock;
    public final int parentMeta;
    /**
     * Kept for getLightValue; hardness and mass read it only once, in the constructor.
     */
    private final Material materialType;

    public BlockSlabAccess(Block parent, int metadata, Material materialType, String name) {
        // Passing false builds a single slab, and it takes its Material from the parent block.
        super(false, parent.func_149688_o());
        this.parentBlock = parent;
        // Registration happens inside the constructor, so each instance registers itself under the
        // given name once, when it is created.
        parentMeta = metadata;

        // Register stuff
        GameRegistry.registerBlock(this, ItemBlockSlab.class, name);
        func_149663_c(name);

        // Set properties
        func_149752_b(10000F);
        func_149711_c(materialType.getHardness());

        // Set weight by item stack
        ItemData.Mass.set(new ItemStack(this, 1, 0), materialType.getMass() * 0.5D);

        func_149647_a(CreativeTab.tabLumber);

        this.materialType = materialType;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister icon) {
        // Icons are taken from the parent block
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int metadata) {
        // The slab's own side and metadata are ignored for the texture; only parentMeta picks the
        // parent's icon.
        return parentBlock.func_149691_a(side, parentMeta);
    }

    @Override
    public String func_150002_b(int metadata) {
        return "I'm Not sure what this Does";
    }

    @Override
    protected ItemStack func_149644_j(int metadata) {
        // Keeps only the low three bits of the metadata and gives a stack of 2. For example,
        // metadata 8 becomes 0, so both halves of a slab give the same item.
        return new ItemStack(Item.func_150898_a(this), 2, metadata & 7);
    }

    @Override
    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int metadata) {
        // Silk harvest builds the drop list from func_149644_j. Listeners on Forge's harvesting
        // event may change that list before it is dropped.
        if (this.canSilkHarvest(world, player, x, y, z, metadata) && EnchantmentHelper.func_77502_d(player)) {
            ArrayList<ItemStack> items = new ArrayList<>();
            ItemStack itemstack = func_149644_j(metadata);

            if (itemstack != null) {
                items.add(itemstack);
            }

            ForgeEventFactory.fireBlockHarvesting(items, world, this, x, y, z, metadata, 0, 1.0f, true, player);
            for (ItemStack drop : items) {
                dropItem(player, drop, world, x, y, z);
            }
        } else {
            // The normal path runs only on the server. It adds the mining stat and 0.025
            // exhaustion only when the drop list is non-empty, and it skips null entries.
            int fortune = EnchantmentHelper.func_77517_e(player);

            if (!world.field_72995_K) {
                List<ItemStack> items = this.getDrops(player, world, x, y, z, metadata, fortune);

                if ((items != null) && !items.isEmpty()) {
                    player.func_71064_a(StatList.field_75934_C[net.minecraft.block.Block.func_149682_b(this)], 1);
                    player.func_71020_j(0.025F);

                    for (ItemStack item : items) {
                        if (item != null) {
                            dropItem(player, item, world, x, y, z);
                        }
                    }
                }
            }
        }
    }

    private void dropItem(EntityPlayer player, ItemStack item, World world, int x, int y, int z) {
        // When Config.injectItems is set, the item goes straight into the player's inventory
        // instead of being spawned at the block.
        if (Config.injectItems) {
            InventoryUtils.addPlayerItem(player, item, true);
        } else {
            this.func_149642_a(world, x, y, z, item);
        }
    }

    /**
     * Returns the normal drops of this block; the player is not taken into account.
     */
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int metadata, int fortune) {
        // Ignores the player argument and defers to the world-based getDrops, so fortune still
        // applies.
        return this.getDrops(world, x, y, z, metadata, fortune);
    }

    @Override
    public Item func_149650_a(int par1, Random par2Random, int par3) {
        // Every drop is this block's own item, whatever the metadata or random values.
        return Item.func_150898_a(this);
    }

    @Override
    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        // Slabs made of the material named "magic" give light 13; all others give none.
        return (this.materialType.getName().equals("magic")) ? 13 : 0;
    }
}
