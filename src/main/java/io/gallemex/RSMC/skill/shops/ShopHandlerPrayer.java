/*
 * Prayer shop whose stock list is created empty and returned as the same instance on every call.
 * It refuses to buy any item.
 */
package io.gallemex.RSMC.skill.shops;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerPrayer implements ShopHandler
{
    private final List<ItemStack> shopStock = new ArrayList<>();

    public int getItemMaxStock(ItemStack item)
    {
        return 64;
    }

    public boolean willShopBuy(ItemStack item)
    {
        // Returns false for every stack.
        return false;
    }

    public List<ItemStack> stockShop(EntityVillager shopOwner)
    {
        return shopStock;
    }

    public String getShopName()
    {
        return "container.shop.prayer";
    }
}
