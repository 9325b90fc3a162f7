package io.gallemex.RSMC.registry;

import com.teltavel.guffcore.utility.StackMap;

import io.gallemex.RSMC.skill.item.IItemWeight;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.skill.item.ItemData;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemDataRegistry
{

    public final static List<String> allStats = Arrays.asList("attack, strength, defence, defence_attack, defence_magic, defence_range, ranged, ranged_strength, magic, constitution, prayer, summoning, slayer, mining, smithing, woodcutting, firemaking, fletching, fishing, cooking, hunter, farming, herblore, runecrafting, crafting, construction, thieving, agility".split(", "));

    private static StackMap<Item, Integer, ItemData> itemData = new StackMap<Item, Integer, ItemData>();

    private static StackMap<Item, Integer, Double> itemWeights = new StackMap<Item, Integer, Double>();

    private static StackMap<Item, Integer, List<String>> itemInfo = new StackMap<Item, Integer, List<String>>();

    /**
     * Register item data for an ItemStack whose item does not implement <code>ILeveledItem</code> itself.
     * Only the first registration for an item and metadata is kept.
     */
    public static void registerItemData(ItemStack itemStack, ItemData data)
    {
        if (itemStack != null && data != null && itemData.get(itemStack.func_77973_b(), itemStack.func_77960_j()) == null) itemData.put(itemStack.func_77973_b(), itemStack.func_77960_j(), data);
    }

    /**
     * Obtain an ILeveledItem for a given ItemStack. If the ItemStack has the ILeveledItem interface this can be simplified to a cast.
     */
    public static ILeveledItem getLeveledItemData(ItemStack item)
    {
        if (item != null)
        {
            if (item.func_77973_b() instanceof ILeveledItem)
            {
                return (ILeveledItem)item.func_77973_b();
            } else
            {
                return getItemData(item);
            }
        }

        return null;
    }

    /**
     * Obtain an ItemData instance for the given ItemStack. ItemData is an implementation of the ILeveledItem interface. 
     * This will return null if no ItemData was registered for the given ItemStack.
     */
    private static ItemData getItemData(ItemStack itemStack)
    {
        if (itemStack != null && itemData.get(itemStack.func_77973_b(), itemStack.func_77960_j()) != null)
        {
            return itemData.get(itemStack.func_77973_b(), itemStack.func_77960_j());
        }

        return null;
    }

    /**
     * Register the weight for an ItemStack. If the ItemStack has the IItemWeight interface, this does not need to be done.
     */
    public static void registerItemWeight(ItemStack itemStack, double weight)
    {
        if (itemStack != null && weight > 0)
        {
            if (itemWeights.get(itemStack.func_77973_b(), itemStack.func_77960_j()) == null) itemWeights.put(itemStack.func_77973_b(), itemStack.func_77960_j(), weight);
        }
    }

    /**
     * Get the weight of an amount of an ItemStack. Works for ItemStacks registered as well as IItemWeight.
     */
    public static double getItemWeight(ItemStack itemStack, int amt)
    {
        if (itemStack != null)
        {
            if (itemStack.func_77973_b() instanceof IItemWeight) { return ((IItemWeight)itemStack.func_77973_b()).getItemWeight(itemStack) * amt; }

            // Damageable items are looked up with metadata 0
            int meta = itemStack.func_77984_f() ? 0 : itemStack.func_77960_j();

            if (itemWeights.get(itemStack.func_77973_b(), meta) != null) { return (itemWeights.get(itemStack.func_77973_b(), meta) * amt); }
        }
        return 0;
    }

    /**
     * Get the weight of an ItemStack. Works for ItemStacks registered, as well as IItemWeight.
     */
    public static double getItemWeight(ItemStack item)
    {
        return getItemWeight(item, item.field_77994_a);
    }

    /**
     * Register item info for the given ItemStack.
     */
    public static void registerItemInfo(ItemStack stack, String... strings)
    {
        registerItemInfo(stack, Arrays.asList(strings));
    }

    /**
     * Register a list of item info for the given ItemStack.
     */
    public static void registerItemInfo(ItemStack stack, List<String> strings)
    {
        if (stack != null && strings != null && !strings.isEmpty())
        {
            if (itemInfo.get(stack.func_77973_b(), stack.func_77960_j()) == null)
            {
                itemInfo.put(stack.func_77973_b(), stack.func_77960_j(), strings);
            }
        }
    }

    /**
     * Get the item info for an ItemStack. Returns a list of strings representing the info registered for the ItemStack. Returns null if no item info exists.
     */
    public static List<String> getItemInfo(ItemStack stack)
    {
        if (itemInfo.get(stack.func_77973_b(), stack.func_77960_j()) != null) return itemInfo.get(stack.func_77973_b(), stack.func_77960_j());

        return null;
    }

}
