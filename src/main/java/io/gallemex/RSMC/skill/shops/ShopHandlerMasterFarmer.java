/*
 * Master farmer shop whose stock is built once, in the constructor, from five material categories
 * in the registry. For each category it adds that category's seed item for every entry at level 40
 * or below.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ShopHandlerMasterFarmer implements ShopHandler
{
    /**
     * Filled once in the constructor. It holds crop, herb, bush, tree and fruit seeds, in that
     * order.
     */
    private final List<ItemStack> shopStock = new ArrayList<>();

    public ShopHandlerMasterFarmer()
    {
        // Each loop applies the same level cap, so an entry at level 40 is sold and one at level
        // 41 is left out. The tree seeds come from the LUMBER category.
        for (Material crop : MaterialRegistry.getEntries(EnumMaterial.CROP))
            if (crop.getLevel() <= 40) shopStock.add(ItemLibrary.itemCropSeed.getItem(crop.getName()));

        for (Material herb : MaterialRegistry.getEntries(EnumMaterial.HERB))
            if (herb.getLevel() <= 40) shopStock.add(ItemLibrary.itemHerbSeed.getItem(herb.getName()));

        for (Material bush : MaterialRegistry.getEntries(EnumMaterial.BUSH))
            if (bush.getLevel() <= 40) shopStock.add(ItemLibrary.itemBushSeed.getItem(bush.getName()));

        for (Material tree : MaterialRegistry.getEntries(EnumMaterial.LUMBER))
            if (tree.getLevel() <= 40) shopStock.add(ItemLibrary.itemTreeSeed.getItem(tree.getName()));

        for (Material fruit : MaterialRegistry.getEntries(EnumMaterial.FRUIT))
            if (fruit.getLevel() <= 40) shopStock.add(ItemLibrary.itemFruitSeed.getItem(fruit.getName()));
    }

    public int getItemMaxStock(ItemStack item)
    {
        return 64;
    }

    public boolean willShopBuy(ItemStack item)
    {
        // Accepts items classed as seed or organic by ItemTypeDictionary, plus the item form of
        // the compost block, obtained through Item.func_150898_a.
        return ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.seed) || item.func_77973_b() == Item.func_150898_a(BlockLibrary.blockCompost) || ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.organic);
    }

    public List<ItemStack> stockShop(EntityVillager shopOwner)
    {
        // Returns the same list instance on every call.
        return shopStock;
    }

    public String getShopName()
    {
        return "container.shop.masterfarmer";
    }
}
