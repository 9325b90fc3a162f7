/*
 * Shop that sells swords and scimitars in five metals and buys any weapon that is an
 * ItemWeaponBase or ItemScimitarLayered. Its stock list is rebuilt on every request.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemScimitarLayered;
import io.gallemex.RSMC.item.ItemWeaponBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerWeapons implements ShopHandler
{
    public int getItemMaxStock(ItemStack item)
    {
        return 64;
    }

    public boolean willShopBuy(ItemStack item)
    {
        // Because of instanceof, subclasses of either weapon class are accepted too.
        return item.func_77973_b() instanceof ItemWeaponBase || item.func_77973_b() instanceof ItemScimitarLayered;
    }

    public List<ItemStack> stockShop(EntityVillager shopOwner)
    {
        // The list is rebuilt on each call with 10 stacks: five swords, then five scimitars, in
        // the same metal order. shopOwner is not read.
        List<ItemStack> ret = new ArrayList<>();

        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "steel")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "black")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "mithril")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "steel")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "black")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "mithril")));

        return ret;
    }

    public String getShopName()
    {
        return "container.shop.armorsmith";
    }
}
