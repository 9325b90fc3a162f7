/*
 * General store that sells a fixed mix of blocks, vanilla items, tools and metal tools, and will
 * buy any item at all. The stock list is rebuilt on every request, so callers never share it.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class ShopHandlerGeneralStore implements ShopHandler
{
    public int getItemMaxStock(ItemStack item)
    {
        // Unlike the other shops' fixed 64, the cap comes from the item stack's own func_77976_d,
        // so it can vary from one item to another.
        return item.func_77976_d();
    }

    public boolean willShopBuy(ItemStack item)
    {
        // Returns true for every stack, so this shop accepts anything offered.
        return true;
    }

    public List<ItemStack> stockShop(EntityVillager shopOwner)
    {
        // The list is rebuilt on each call with 20 single-count stacks, and shopOwner is not read.
        List<ItemStack> ret = new ArrayList<>();

        ret.add(new ItemStack(BlockLibrary.blockAnvil));
        ret.add(new ItemStack(BlockLibrary.blockSmelter));
        ret.add(new ItemStack(BlockLibrary.blockPotionCrucible));
        ret.add(new ItemStack(Items.field_151033_d));// Flint and steel
        ret.add(new ItemStack(Items.field_151133_ar));// Empty bucket
        ret.add(new ItemStack(ItemLibrary.itemKnife));
        ret.add(new ItemStack(ItemLibrary.itemChisel));
        ret.add(new ItemStack(ItemLibrary.itemVial));
        // Metal tools are fetched by two string keys through ItemLibrary.getMetalItem, here a
        // material followed by a tool name.
        ret.add(new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("bronze", "hammer")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("iron", "hammer")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("bronze", "spade")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("iron", "spade")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("steel", "spade")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("bronze", "pickaxe")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("iron", "pickaxe")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("steel", "pickaxe")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("bronze", "hatchet")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("iron", "hatchet")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("steel", "hatchet")));

        return ret;
    }

    public String getShopName()
    {
        return "container.shop.merchant";
    }
}
