/*
 * Shop that sells a fixed list of metal armour pieces and buys metal bars, ores, melee armour and
 * metal links. The stock list is rebuilt on every request.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBar;
import io.gallemex.RSMC.item.ItemMeleeArmor;
import io.gallemex.RSMC.item.ItemMetalLinks;
import io.gallemex.RSMC.item.ItemOre;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerSmithing implements ShopHandler
{
    public int getItemMaxStock(ItemStack item)
    {
        return 64;
    }

    public boolean willShopBuy(ItemStack item)
    {
        // The instanceof checks also match subclasses of these four item classes.
        return item.func_77973_b() instanceof ItemBar || item.func_77973_b() instanceof ItemOre || item.func_77973_b() instanceof ItemMeleeArmor || item.func_77973_b() instanceof ItemMetalLinks;
    }

    public List<ItemStack> stockShop(EntityVillager shopOwner)
    {
        // The list is rebuilt on each call with 17 stacks: four bronze, four iron, and three each
        // of steel, black and mithril. shopOwner is not read.
        List<ItemStack> ret = new ArrayList<>();

        // Here getMetalItem is given the piece name first and the metal second.
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("boots", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("boots", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "steel")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "steel")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "steel")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "black")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "black")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "black")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "mithril")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "mithril")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "mithril")));

        return ret;
    }

    public String getShopName()
    {
        // Returns a name key rather than display text.
        return "container.shop.weaponsmith";
    }
}
