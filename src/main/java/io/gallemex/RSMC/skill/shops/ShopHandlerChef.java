/*
 * Chef shop that sells a fixed list of seven itemFood entries looked up by name. It buys only
 * stacks whose item is itemFood.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerChef implements ShopHandler
{
    public int getItemMaxStock(ItemStack item)
    {
        // Every item is capped at 64, whatever the stack passed in.
        return 64;
    }

    public boolean willShopBuy(ItemStack item)
    {
        return item.func_77973_b() == ItemLibrary.itemFood;
    }

    public List<ItemStack> stockShop(EntityVillager shopOwner)
    {
        // A fresh list is built on each call, and shopOwner is not read.
        List<ItemStack> ret = new ArrayList<>();

        ret.add(ItemLibrary.itemFood.getItem("shrimp"));
        ret.add(ItemLibrary.itemFood.getItem("crayfish"));
        ret.add(ItemLibrary.itemFood.getItem("sardine"));
        ret.add(ItemLibrary.itemFood.getItem("herring"));
        ret.add(ItemLibrary.itemFood.getItem("anchovies"));
        ret.add(ItemLibrary.itemFood.getItem("mackerel"));
        ret.add(ItemLibrary.itemFood.getItem("trout"));
        return ret;
    }

    public String getShopName()
    {
        return "container.shop.chef";
    }
}
