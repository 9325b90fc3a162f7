/*
 * Describes one villager shop: its stock limit per item, what it buys, what it sells and its name
 * key.
 */
package io.gallemex.RSMC.skill.shops;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public interface ShopHandler
{
    int getItemMaxStock(ItemStack item);
    boolean willShopBuy(ItemStack item);
    List<ItemStack> stockShop(EntityVillager shopOwner);
    String getShopName();
}
