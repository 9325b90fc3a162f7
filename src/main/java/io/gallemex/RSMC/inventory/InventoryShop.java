/*
 * Presents a shop's stock as an inventory, backed by a list that ShopHandler.stockShop fills for
 * the given villager. The slot count follows the list size, so adding or removing entries changes
 * it. Index reads and writes pass through getAdjustedIndex, which scales the index by the current
 * page.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.skill.shops.ShopHandler;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryShop implements IInventory{

	private List<ItemStack> itemsForSale;
	private int currentPage;
	private ShopHandler theShop;
	private EntityVillager shopOwner;
	
	public InventoryShop(ShopHandler theShop, EntityVillager shopOwner){
		this.itemsForSale = theShop.stockShop(shopOwner);
		// Starts at 1, so adjusted indexes equal the raw ones.
		this.currentPage = 1;
		this.theShop = theShop;
		this.shopOwner = shopOwner;
	}

	private int getAdjustedIndex(int index){
		// Multiplies rather than offsets, so index 3 stays 3 on page 1 and becomes 6 on page 2.
		return index*currentPage;
	}

	@Override
	public int func_70302_i_() {
		return itemsForSale.size();
	}

	@Override
	public boolean func_94041_b(int index, ItemStack stack) {
		return true;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return true;
	}

	@Override
	public void func_70295_k_() {}

	@Override
	public void func_70305_f() {}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public void func_70296_d() {}

	@Override
	public void func_70299_a(int index, ItemStack stack) {
		
		// A non-null stack at an index past the end is appended, landing at the list's end rather
		// than at that index. A null stack removes the entry, which shifts every later item down
		// one slot.
		if(index >= itemsForSale.size() && stack != null){
			itemsForSale.add(stack);
		} else if(stack != null) {
			itemsForSale.set(this.getAdjustedIndex(index), stack);
		} else {
			if (index < itemsForSale.size())
				itemsForSale.remove(this.getAdjustedIndex(index));
		}
	}

	@Override
	public ItemStack func_70298_a(int index, int amount) {
        if (itemsForSale.get(getAdjustedIndex(index)) != null) {
            // Taking at least the whole stack removes its entry from the list and shifts later
            // items; a smaller amount is split off with func_77979_a.
            if (itemsForSale.get(getAdjustedIndex(index)).field_77994_a <= amount) {
                ItemStack taken = itemsForSale.get(getAdjustedIndex(index));
                itemsForSale.remove(getAdjustedIndex(index));
                return taken;
            } else {
                ItemStack taken = itemsForSale.get(getAdjustedIndex(index)).func_77979_a(amount);
                if (itemsForSale.get(getAdjustedIndex(index)).field_77994_a == 0) {
                    itemsForSale.remove(getAdjustedIndex(index));
                }
                return taken;
            }
        } else {
            return null;
        }
	}

	@Override
	public String func_145825_b() {
		return theShop.getShopName();
	}

	@Override
	public ItemStack func_70304_b(int index) {
		// Has none of the bounds checks in func_70301_a, so the index must fall within the list.
		return itemsForSale.get(this.getAdjustedIndex(index));
	}

	@Override
	public ItemStack func_70301_a(int index) {
		// The raw index is checked against the size before it is scaled.
		if(index >= itemsForSale.size()) return null;
		int adjusted = getAdjustedIndex(index);
		if(adjusted < 0) return null;
		return itemsForSale.get(adjusted);
	}

	@Override
	public boolean func_145818_k_() {
		return false;
	}
}
