/*
 * Makes a stairs block built on a parent block and metadata, which takes its hardness, mass and
 * light from a lumber Material. Breaking it follows the same two harvest paths as BlockSlabAccess.
 * The silk path fires Forge's harvesting event, and the normal path goes through getDrops on the
 * server. Both send each item through dropItem, which Config.injectItems steers into the player's
 * inventory or onto the ground.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class BlockStairsAccess extends BlockStairs {

    private final Material materialType;

    public BlockStairsAccess(Block parent, int meta, Material materialType, String name) {
        super(parent, meta);

        // Each instance registers itself with its default item block under the given name when it
        // is constructed.
        GameRegistry.registerBlock(this, name);
        func_149663_c(name);

        func_149752_b(10000F);
        func_149647_a(CreativeTab.tabLumber);
        func_149711_c(materialType.getHardness());

        // Stairs use the material's weight times 0.75, on the metadata-0 stack, where slabs use
        // mass times 0.5.
        ItemData.Mass.set(new ItemStack(this, 1, 0), materialType.getWeight() * 0.75D);
        this.materialType = materialType;
    }

    @Override
    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int metadata) {
        // On silk harvest, the stack from func_149644_j is offered to Forge's harvesting event
        // listeners, which may change the list before each entry is dropped.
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
            int fortune = EnchantmentHelper.func_77517_e(player);

            // Drops, the mining stat and the 0.025 exhaustion happen only on the server and only
            // when getDrops returns items.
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
        // Config.injectItems decides between giving the item to the player and spawning it in the
        // world at the stairs.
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
        // Ignores the player and uses the world-based getDrops with the given fortune.
        return this.getDrops(world, x, y, z, metadata, fortune);
    }

    @Override
    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        // Only the material named "magic" gives light, at level 13.
        return (this.materialType.getName().equals("magic")) ? 13 : 0;
    }
}
