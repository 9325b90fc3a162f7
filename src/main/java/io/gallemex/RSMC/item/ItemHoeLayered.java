/*
 * Provides a farming tool whose block use is allowed only at or above its required farming level.
 * It turns field_150349_c, field_150391_bh and field_150458_ak into field_150346_d for 1 XP,
 * removes blockCompost when the block above passes func_147437_c, and lifts field_150346_d into
 * the inventory at double durability cost. The usefulBlocks set is handed to the base tool class
 * along with the skill and requirement.
 */
package io.gallemex.RSMC.item;

import com.google.common.collect.Sets;
import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemHoeLayered extends ItemToolBase
{
    public ItemHoeLayered(Item.ToolMaterial toolMaterial, int color, int combatLevel, int att, int str, int def, int skillReq, String itemIdentifier)
    {
        // Arguments are reordered for ItemToolBase: def comes before att and str, and skillReq
        // follows the identifier.
        super(toolMaterial, color, combatLevel, def, att, str, itemIdentifier, skillReq, SkillBase.farming, "Hoe", usefulBlocks);
    }

    /**
     * The BlockLibrary fields are read once, when this class is initialised, so whatever they hold
     * at that moment is what the set contains.
     */
    private static final Set usefulBlocks = Sets.newHashSet(new Block[]{Blocks.field_150362_t, BlockLibrary.blockFarmingBush, BlockLibrary.blockFarmingCrop, BlockLibrary.blockFarmingFruit, BlockLibrary.blockFarmingHerb, BlockLibrary.blockFarmingTree, BlockLibrary.blockCrop, BlockLibrary.blockFruitTreeLeaves, BlockLibrary.blockBushLeaves, BlockLibrary.blockLeaves});

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float modX, float modY, float modZ)
    {
        // Every branch depends on this check; a player below skillLevelReq always gets false and
        // the world is untouched.
        if (ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(skill).getEffectiveLevel() >= skillLevelReq)
        {
            Block block = world.func_147439_a(x, y, z);
            if (block == Blocks.field_150349_c || block == Blocks.field_150391_bh || block == Blocks.field_150458_ak)
            {
                // Each conversion gives 1 XP, added only when world.field_72995_K is false, and
                // costs 1 durability.
                world.func_147449_b(x, y, z, Blocks.field_150346_d);
                if (!world.field_72995_K) ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(skill)
                        .addXP(1.0);
                stack.func_77972_a(1, player);
                return true;
            } else if (block == BlockLibrary.blockCompost)
            {
                // Compost is removed only when func_147437_c is true for the block above;
                // otherwise control falls through to return false.
                if (world.func_147437_c(x, y + 1, z))
                {
                    world.func_147468_f(x, y, z);
                    stack.func_77972_a(1, player);
                    return true;
                }
            } else if (block == Blocks.field_150346_d)
            {
                // Lifting the block costs 2 durability and hands the player a single
                // field_150346_d item.
                world.func_147468_f(x, y, z);
                stack.func_77972_a(2, player);
                ItemStack hoed = new ItemStack(Blocks.field_150346_d);
                InventoryUtils.addPlayerItem(player, hoed, true);
                return true;
            }
        }
        return false;
    }

    public float getStrVsBlockFromLevel(ItemStack stack, Block block, int meta, float strength)
    {
        // Blocks made of the two listed materials keep the strength passed in, and all others fall
        // back to func_150893_a.
        return block.func_149688_o() == Material.field_151584_j || block.func_149688_o() == Material.field_151585_k ? strength : func_150893_a(stack, block);
    }
}
