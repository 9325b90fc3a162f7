/*
 * Fishmonger shop that sells seven itemFish entries looked up by name. It buys only stacks whose
 * item is itemFish.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerFish implements ShopHandler
{
    public int getItemMaxStock(ItemStack item)
    {
        // Every item is capped at 64, whatever the stack passed in.
        return 64;
    }

    public boolean willShopBuy(ItemStack item)
    {
        return item.func_77973_b() == ItemLibrary.itemFish;
    }

    public List<ItemStack> stockShop(EntityVillager shopOwner)
    {
        // A fresh list is built on each call, and shopOwner is not read.
        List<ItemStack> ret = new ArrayList<>();

        ret.add(ItemLibrary.itemFish.getItem("shrimp"));
        ret.add(ItemLibrary.itemFish.getItem("crayfish"));
        ret.add(ItemLibrary.itemFish.getItem("sardine"));
        ret.add(ItemLibrary.itemFish.getItem("herring"));
        ret.add(ItemLibrary.itemFish.getItem("anchovies"));
        ret.add(ItemLibrary.itemFish.getItem("mackerel"));
        ret.add(ItemLibrary.itemFish.getItem("trout"));
        return ret;
    }

    public String getShopName()
    {
        return "container.shop.fisherman";
    }
}
