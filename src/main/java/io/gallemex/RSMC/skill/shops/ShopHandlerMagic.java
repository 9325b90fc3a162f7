/*
 * Wizard shop whose stock is built once from the material registry's rune entries. It buys runes,
 * talismans and essence.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerMagic implements ShopHandler
{
    private final List<ItemStack> shopStock = new ArrayList<>();

    public ShopHandlerMagic()
    {
        // The first pass adds the rune item for every registered rune, whatever its level.
        for (Material rune : MaterialRegistry.getEntries(EnumMaterial.RUNE))
            shopStock.add(ItemLibrary.itemRune.getItem(rune.getName()));

        // The second pass adds talismans only for runes at level 40 or below. A level-41 rune is
        // sold as a rune but gets no talisman, and every talisman is listed after all the runes.
        for (Material rune : MaterialRegistry.getEntries(EnumMaterial.RUNE))
            if (rune.getLevel() <= 40)
                shopStock.add(ItemLibrary.itemTalisman.getItem(rune.getName()));
    }

    public int getItemMaxStock(ItemStack item)
    {
        return 64;
    }

    public boolean willShopBuy(ItemStack item)
    {
        return item.func_77973_b() == ItemLibrary.itemRune || item.func_77973_b() == ItemLibrary.itemTalisman || item.func_77973_b() == ItemLibrary.itemEssence;
    }

    public List<ItemStack> stockShop(EntityVillager shopOwner)
    {
        // Returns the same list instance on every call.
        return shopStock;
    }

    public String getShopName()
    {
        return "container.shop.wizard";
    }
}
