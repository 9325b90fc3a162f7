/*
 * Provides a one-per-slot knife that fletches from a 3x3 wall of blockLog blocks lying in the
 * plane of the clicked side face. Matching logs are copied into a crafting grid and a
 * FletchingRecipeManager recipe is looked up for it. When the posted FletchItemEvent is not
 * cancelled, the logs are cleared, the knife is damaged, the event's results are given, XP is
 * added and a "lastFletch" cooldown end is stored. As a container item in recipes it yields a copy
 * damaged by one, or null once that copy breaks.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.FletchItemEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.FletchingRecipeManager;
import io.gallemex.RSMC.recipes.ICraftingRecipe;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemKnife extends ItemBase implements SpecialContainerItem
{
    public ItemKnife()
    {
        super("itemKnife", CreativeTab.tabLumber);
        func_77625_d(1); //max stack size
        // Durability equals the value IRON's func_77997_a reports.
        func_77656_e(Item.ToolMaterial.IRON.func_77997_a());
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        // During the cooldown the use is reported as handled (true) although nothing happens.
        if (player.getEntityData().func_74763_f("lastFletch") > System.currentTimeMillis()) return true;

        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
        Block log = world.func_147439_a(x, y, z);
        int meta = world.func_72805_g(x, y, z);

        if (log == BlockLibrary.blockLog)
        {
            // Sides 2 and 3 make the wall run along x (dX 0), and sides 4 and 5 make it run along
            // z (dX 1). Any other side, such as 0 or 1, leaves -1 and is refused.
            int dX = -1;
            if (side == 2 || side == 3) dX = 0; //N or S
            else if (side == 4 || side == 5) dX = 1; //E or W

            if (dX <= -1)
            {
                if (!world.field_72995_K)
                {
                    player.func_145747_a(IMPROPER_TECHNIQUE);
                }
                return false;
            }

            InventoryCraftingItem inv = new InventoryCraftingItem(player, null);
            for (int dY = -1; dY <= 1; dY++) //3x3
            {
                for (int x2 = -1; x2 <= 1; x2++) //3x3
                {
                    // x2 moves along x when dX is 0 and along z when dX is 1, while dY always
                    // moves vertically.
                    int posX = dX == 0 ? x + x2 : x;
                    int posZ = dX == 1 ? z + x2 : z;
                    Block block = world.func_147439_a(posX, y + dY, posZ);
                    if (block == BlockLibrary.blockLog)
                    {
                        int m = world.func_72805_g(posX, y + dY, posZ);
                        ItemStack blockStack = new ItemStack(block, 1, m);
                        // Rows are stored top-down: dY 1 fills slots 0-2, dY 0 fills 3-5 and dY -1
                        // fills 6-8, for example dY -1 with x2 1 gives 6 - 0 + 2 = 8. Logs of any
                        // metadata enter the grid here.
                        inv.func_70299_a(6 - ((dY + 1) * 3) + (x2 + 1), blockStack);
                    }
                }
            }


            ICraftingRecipe recipe = FletchingRecipeManager.getInstance().findMatchingRecipe(inv);
            if (recipe == null)
            {
                // A second lookup at SkillBase.MAX_LEVEL tells a pattern with no recipe at all
                // apart from one that only needs a higher level, so the right message is sent;
                // false is returned either way.
                ICraftingRecipe r = FletchingRecipeManager.getInstance().findMatchingRecipe(inv, SkillBase.fletching, SkillBase.MAX_LEVEL);
                if (r == null)
                {
                    if (!world.field_72995_K)
                    {
                        player.func_145747_a(INVALID_RECIPE);
                    }
                } else
                {
                    int req = FletchingRecipeManager.getInstance().getRecipeLevel(r);
                    if (rsmcPlayer.getSkillList().getSkill(SkillBase.fletching).getEffectiveLevel() < req && !world.field_72995_K)
                    {
                        player.func_145747_a(new ChatComponentText("You need a Fletching level of " + req + " to make this!"));
                    }
                }
                return false;
            }

            ItemStack[] output = recipe.getCraftingResult(inv);
            if (output == null) return false;
            long base = 2000L;
            // With effectiveness 1 this is ceil(2000*2*0.5) = 2000 ms. The value stored at the end
            // is this local one, not anything read back from the event.
            long cooldown = (long) Math.ceil(base * 2F * Math.pow(0.5, rsmcPlayer.getSkill(SkillBase.fletching).getEffectiveness()));

            FletchItemEvent event = new FletchItemEvent(rsmcPlayer, output, stack, recipe.getExperienceValue(inv), cooldown);
            if (!MinecraftForge.EVENT_BUS.post(event))
            {
                for (int i = 0; i < 9; i++)
                {
                    // Each i maps back to a grid cell: i 0 gives dY -1 and x2 -1, i 5 gives dY 0
                    // and x2 1, and i 8 gives dY 1 and x2 1.
                    int dY = (int) Math.floor(i / 3.0) - 1;
                    int x2 = i - ((dY + 1) * 3);
                    x2--;

                    if (dX == 0)
                    {
                        Block block = world.func_147439_a(x + x2, y + dY, z);
                        // Only logs with the clicked block's metadata are cleared, so logs of
                        // another metadata that took part in matching stay in place.
                        if (block == log && world.func_72805_g(x + x2, y + dY, z) == meta)
                        {
                            world.func_147449_b(x + x2, y + dY, z, Blocks.field_150350_a);
                        }
                    } else
                    {
                        Block block = world.func_147439_a(x, y + dY, z + x2);
                        if (block == log && world.func_72805_g(x, y + dY, z + x2) == meta)
                        {
                            world.func_147449_b(x, y + dY, z + x2, Blocks.field_150350_a);
                        }
                    }
                }

                //add knife damage
                stack.func_77972_a(1, player);

                // Results are read from the event so listeners can replace what is given.
                for (ItemStack out : event.getResults())
                {
                    InventoryUtils.addPlayerItem(player, out, true);
                }
                if (!world.field_72995_K)
                    rsmcPlayer.getSkillList().getSkill(SkillBase.fletching).addXP(event.getExp());
                player.getEntityData().func_74772_a("lastFletch", System.currentTimeMillis() + cooldown);
                return true;
            }
        }
        return false;
    }

    @Override
    public ItemStack getSpecialContainerItemStack(ItemStack operative)
    {
        // The copy takes one point of damage through func_96631_a. If that pushes it past
        // func_77958_k, null is returned, meaning no container item. A copy already past the limit
        // is returned without further damage.
        ItemStack ret = operative.func_77946_l();
        int damage = ret.func_77960_j();
        if (damage <= ret.func_77958_k())
        {
            ret.func_96631_a(1, new Random());
            if (ret.func_77960_j() > ret.func_77958_k())
            {
                return null;
            }
        }
        return ret;
    }

    private static final ChatComponentText INVALID_RECIPE = new ChatComponentText("You can't fletch anything from this!");

    private static final ChatComponentText IMPROPER_TECHNIQUE = new ChatComponentText("You can only fletch items from the side!");
}
