/*
 * Librarian shop that builds its stock once in the constructor: a spellbook, a prayer book and
 * five log staffs. It buys staffs, as classed by ItemTypeDictionary, and the two books.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerLibrarian implements ShopHandler
{
    /**
     * This list is filled once per handler instance and handed out unchanged by stockShop.
     */
    private final List<ItemStack> shopStock = new ArrayList<>();

    public ShopHandlerLibrarian()
    {
        shopStock.add(new ItemStack(ItemLibrary.itemSpellbook));
        shopStock.add(new ItemStack(ItemLibrary.itemPrayerBook));

        shopStock.add(new ItemStack(ItemLibrary.getStaff("log", "no_element")));
        shopStock.add(new ItemStack(ItemLibrary.getStaff("log", "air")));
        shopStock.add(new ItemStack(ItemLibrary.getStaff("log", "water")));
        shopStock.add(new ItemStack(ItemLibrary.getStaff("log", "earth")));
        shopStock.add(new ItemStack(ItemLibrary.getStaff("log", "fire")));
    }
    public int getItemMaxStock(ItemStack item)
    {
        // The cap is read from the stack's own field_77994_a, so it follows the stack passed in
        // rather than a fixed number.
        return item.field_77994_a;
    }

    public boolean willShopBuy(ItemStack item)
    {
        // Accepts a stack if its item is in the staff type or is either of the two book items.
        return ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.staff) || item.func_77973_b() == ItemLibrary.itemSpellbook || item.func_77973_b() == ItemLibrary.itemPrayerBook;
    }

    public List<ItemStack> stockShop(EntityVillager shopOwner)
    {
        // Returns the same list instance on every call, so any change a caller makes to it shows
        // up for later callers.
        return shopStock;
    }

    public String getShopName()
    {
        return "container.shop.librarian";
    }
}
