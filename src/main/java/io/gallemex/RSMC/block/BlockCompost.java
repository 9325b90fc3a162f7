/*
 * Registers eight compost variants as sub-blocks of a single block. They share the same two
 * numeric values, and each has one or two tooltip lines describing its farming effect. When a
 * BlockFarming plant sits directly above, func_149737_a returns -1 for anyone but the player
 * stored on that plant's tile entity. getDrops returns null, and the skill hooks give no level, no
 * XP and no skill.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.skill.Skill;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class BlockCompost extends BlockAutoInject {

    public BlockCompost() {
        super(Material.field_151578_c, ItemBlockCompost.class, "blockCompost", CreativeTab.tabFarming);

        // Each call adds one variant; the trailing strings are its tooltip lines, so some
        // variants, such as super, have two lines.
        addBlock("regular", 1.0f, 0.3D, "Allows plants to grow");
        addBlock("super", 1.0f, 0.3D, "Reduces plant disease", "chance by 25%");
        addBlock("swift", 1.0f, 0.3D, "Reduces growth time by 10%");
        addBlock("potent", 1.0f, 0.3D, "Reduces plant disease", "chance by 50%");
        addBlock("rapid", 1.0f, 0.3D, "Reduces growth time by 20%");
        addBlock("immune", 1.0f, 0.3D, "Reduces plant disease", "chance by 75%");
        addBlock("mega", 1.0f, 0.3D, "Reduces growth time by 30%");
        addBlock("ultra", 1.0f, 0.3D, "Reduces growth time by 10%", "and disease chance by 25%");

        func_149658_d("rsmc:compost_side_regular");
    }

    @Override
    public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
        // Only the block at y + 1 is checked. If it is a BlockFarming, its tile entity is cast to
        // TileEntityPlant and the stored UUID string is compared with the player's UUID string. A
        // mismatch gives -1; otherwise the superclass value is used.
        Block block = world.func_147439_a(x, y + 1, z);
        if (block instanceof BlockFarming) {
            TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(x, y + 1, z);

            if (!player.func_110124_au().toString().equals(plant.getPlayerUUID())) {
                return -1f;
            }
        }
        return super.func_149737_a(player, world, x, y, z);
    }

    @Override
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
        // Null is returned instead of a list, so this method supplies no drop stacks.
        return null;
    }

    /**
     * The skill hooks report level 0, zero XP and a null skill, so compost gives no skill
     * progress.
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
