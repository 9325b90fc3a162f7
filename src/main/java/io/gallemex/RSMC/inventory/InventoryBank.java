/*
 * Stores a player's bank as a paged inventory of 54-stack pages, each created the first time it is
 * touched. A flat slot index is split into a page and an in-page slot, so every read and write
 * goes through getPage, which grows the page list as needed. The number of pages the player may
 * browse comes from their total skill level, while the slot count stays fixed at the maximum page
 * count. readFromNBT and writeToNBT store each non-empty slot with its index, using the static
 * saveStack and loadStack that InventoryEquipment also calls.
 */
package io.gallemex.RSMC.inventory;

import cpw.mods.fml.common.registry.GameData;

import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryBank implements IInventory {

    private RSMCPlayer owningPlayer;


    /**
     * How many slots in a page (should be 9 x 6)
     **/
    public static final int PAGE_WIDTH = 9;
    public static final int PAGE_HEIGHT = 6;
    public static final int PAGE_SIZE = PAGE_WIDTH * PAGE_HEIGHT;

    /**
     * Both settings are read from Config once, when the class loads, so later changes to Config do
     * not reach these constants.
     */
    private static final int PAGE_LEVEL = Config.bankPageLevel;
    private static final int PAGE_START = Config.bankPageStart;

    /**
     * Fixed page count for the highest possible total level, used to size the inventory; with 100
     * levels per page, a start of 1 and a maximum total of 2000, it is 2000 / 100 + 1 = 21 pages.
     */
    private static final int MAXIMUM_PAGES = (SkillBase.getMaxTotal() / PAGE_LEVEL) + PAGE_START;

    /**
     * Grows only by appending empty pages in getPage, so entry n is always page n; pages are never
     * removed.
     */
    private List<ItemStack[]> pageList;

    /**
     * Held only in memory; writeToNBT saves the items but not this index.
     */
    private int currentPageIndex = 0;


    public InventoryBank(RSMCPlayer player) {
        owningPlayer = player;
        pageList = new ArrayList<ItemStack[]>();
    }

    /**
     * An entry whose Name no longer matches a registered item loads as null, which clears that
     * slot; Slot values past the inventory size are dropped by func_70299_a.
     */
    public void readFromNBT(NBTTagCompound nbt) {
        NBTTagList items = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < items.func_74745_c(); ++i) {
            NBTTagCompound itemNBT = items.func_150305_b(i);
            int slot = itemNBT.func_74765_d("Slot");
            ItemStack stack = InventoryBank.loadStack(itemNBT);
            this.func_70299_a(slot, stack);
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList items = new NBTTagList();
        // Loops over every slot up to the maximum page count; each read goes through getPage, so
        // saving creates any pages not yet touched.
        for (int i = 0; i < this.func_70302_i_(); ++i) {
            ItemStack stack = this.func_70301_a(i);
            if (stack != null) {
                NBTTagCompound itemNBT = new NBTTagCompound();
                itemNBT.func_74777_a("Slot", (short) i);
                InventoryBank.saveStack(stack, itemNBT);
                items.func_74742_a(itemNBT);
            }
        }
        nbt.func_74782_a("Items", items);
    }

    public static void saveStack(ItemStack stack, NBTTagCompound itemNBT) {
        // The item is saved by its registry name rather than a numeric id, with the count as a
        // byte and the damage as a short; tag is written only when the stack carries one.
        itemNBT.func_74778_a("Name", GameData.getItemRegistry().func_148750_c(stack.func_77973_b()));
        itemNBT.func_74774_a("Count", (byte) stack.field_77994_a);
        itemNBT.func_74777_a("Damage", (short) stack.func_77960_j());
        if (stack.func_77978_p() != null) {
            itemNBT.func_74782_a("tag", stack.func_77978_p());
        }
    }

    public static ItemStack loadStack(NBTTagCompound itemNBT) {
        // A compound holding an "id" key is read by ItemStack.func_77949_a instead; only compounds
        // without it use the Name, Count and Damage keys written by saveStack.
        if (itemNBT.func_74764_b("id")) {
            return ItemStack.func_77949_a(itemNBT);
        }
        String name = itemNBT.func_74779_i("Name");
        Item item = (Item) GameData.getItemRegistry().func_82594_a(name);
        if (item != null) {
            byte count = itemNBT.func_74771_c("Count");
            short meta = itemNBT.func_74765_d("Damage");
            ItemStack ret = new ItemStack(item, count, meta);
            if (itemNBT.func_74764_b("tag")) {
                ret.func_77982_d(itemNBT.func_74775_l("tag"));
            }
            return ret;
        }
        // Reached when Name matches no registered item.
        return null;
    }

    // Bank-related methods.

    public int getCurrentPageIndex() {
        // If the player's total level drops so that fewer pages are allowed, an index past the end
        // falls back to the first page.
        if (currentPageIndex >= getTotalPages()) {
            currentPageIndex = 0;
        }
        return currentPageIndex;
    }


    /**
     * Changes the page to the adjacent page
     *
     * @param offset -1 for previous page (left), 1 for next page (right)
     * @return The current page index
     */
    public int flipPages(int offset) {
        int total = getTotalPages();
        // Adding total before the second modulo keeps the result non-negative: with 3 pages,
        // flipping left from page 0 gives ((0 - 1) % 3 + 3) % 3 = 2, the last page, and flipping
        // right from page 2 gives 0.
        currentPageIndex = (((currentPageIndex + offset) % total) + total) % total;
        return getCurrentPageIndex();
    }

    public int getTotalPages() {
        // Integer division: with 100 levels per page and a start of 1, a total level of 250 gives
        // 250 / 100 + 1 = 3 pages.
        int pages = (owningPlayer.getSkillList().getTotalLevel() / PAGE_LEVEL) + PAGE_START;
        return pages;
    }


    /**
     * Here Comes The Standard Minecraft Inventory Overrides
     *
     */
    @Override
    public int func_70302_i_() {
        // The slot count covers every possible page, not just the pages the player can currently
        // browse.
        return MAXIMUM_PAGES * PAGE_SIZE;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // Indexes past the last slot read as empty.
        if (index >= func_70302_i_()) {
            return null;
        }
        // Index 60 lands on page 60 / 54 = 1, slot 60 % 54 = 6.
        int slot = index % PAGE_SIZE;
        int page = index / PAGE_SIZE;
        ItemStack[] stacks = getPage(page);
        return stacks[slot];
    }

    public ItemStack[] getPage(int pageIndex) {
        if (pageIndex < pageList.size())
            return pageList.get(pageIndex);
        // Appends empty pages until pageIndex exists, so asking for page 3 on an empty list adds
        // pages 0 to 3.
        while (pageList.size() <= pageIndex)
            pageList.add(new ItemStack[PAGE_SIZE]);
        return pageList.get(pageIndex);
    }

    @Override
    public ItemStack func_70298_a(int index, int amount) {
        if (func_70301_a(index) != null) {
            // A request for at least the whole stack removes and returns the stack itself;
            // otherwise func_77979_a takes amount from it, so taking 4 from 10 leaves 6 in the
            // slot, and the slot is cleared if the remainder reads zero.
            if (func_70301_a(index).field_77994_a <= amount) {
                ItemStack taken = func_70301_a(index);
                func_70299_a(index, null);
                return taken;
            } else {
                ItemStack taken = func_70301_a(index).func_77979_a(amount);
                if (func_70301_a(index).field_77994_a == 0) {
                    func_70299_a(index, null);
                }
                return taken;
            }
        } else {
            return null;
        }
    }    //index is slot # and amount is amount taken out

    /**
     * Returns the stack without removing it from the slot.
     */
    public ItemStack func_70304_b(int index) {
        return func_70301_a(index);
    } //return item in slot

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Writes past the last slot are ignored.
        if (index < func_70302_i_()) {
            int slot = index % PAGE_SIZE;
            int page = index / PAGE_SIZE;
            getPage(page)[slot] = stack;
        }
    }

    public int func_70297_j_() {
        return 64;
    }    //max items in one slot

    public String func_145825_b() { //returns the name of the inventory when viewing
        // Builds the title from the owning player's display name followed by "'s Bank".
        return owningPlayer.getThePlayer().getDisplayName() + "'s Bank";
    }

    public boolean func_145818_k_() { //returns true if the inventory has a custom name
        return false;
    }

    public void func_70296_d() {

    }    //called when a change is made do something

    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }    //can the player access the inventory

    public void func_70295_k_() {
    } //when inventory is open do something

    @Override
    public void func_70305_f() {
    } //when inventory is closed do something

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

}
