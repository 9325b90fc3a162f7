/*
 * Builds the spell-selection menu: a staff slot, a 45-slot grid of spells from the current
 * spellbook, the player's main inventory and hotbar, and four button slots that cycle spellbooks
 * and pages. Spellbook names come from the spell manager's organized map. The current book's spell
 * list is looked up by name each time the book changes, and the view returns to its first page.
 * Clicking a spell binds its file name either to the staff in slot 0 or, if that slot is empty, as
 * the player's temporary bound spell. On close, the staff is handed back to the player.
 */
package io.gallemex.RSMC.inventory;

import com.google.common.collect.Lists;
import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;

import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * The Container for the spell selector menu. Tracks the page selector slots and the player's main inventory.
 */
public class ContainerSpellbook extends Container {
    private EntityPlayer usingPlayer;
    private InventorySpellbook spellbookInventory;

    private World worldObj;

    private Slot bookPrev;
    private Slot bookNext;

    private Slot pagePrev;
    private Slot pageNext;

    private int selectedSpellBookIndex = 0;
    private int selectedPageIndex = 0;

    private List<String> allSpellBooks;
    private String selectedSpellBookName;

    private List<ScriptSpell> spellBook;

    public ContainerSpellbook(EntityPlayer player, World world) {
        this.usingPlayer = player;
        this.worldObj = world;
        this.spellbookInventory = new InventorySpellbook(this.usingPlayer);

        //All spellbook names are grabbed from the SpellManager and stored in another collection.
        Set<String> books = MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().keySet();
        // swapSpellBook cycles through the books in this list's order, which follows the key set's
        // iteration order. Index 0 matches the starting value of selectedSpellBookIndex.
        allSpellBooks = Lists.newArrayList(books);
        // An empty map falls back to the name "Standard". If looking up that name finds nothing,
        // spellBook becomes an empty list, which flipPage counts as one page.
        selectedSpellBookName = allSpellBooks.size() > 0 ? allSpellBooks.get(0) : "Standard";
        spellBook = MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().get(selectedSpellBookName);
        if (spellBook == null) spellBook = Lists.newArrayList();

        this.initSlots();
    }

    public String getSpellBookName() {
        return selectedSpellBookName;
    }

    public int getSelectedPageIndex() {
        return selectedPageIndex;
    }

    public List<ScriptSpell> getSpellBook() {
        return spellBook;
    }

    /**
     * The order in which slots are added sets their container indices: staff slot 0, spell slots
     * 1-45, main inventory 46-72, hotbar 73-81, then the four buttons at 82-85. func_82846_b's
     * ranges depend on this.
     */
    private void initSlots() {
        this.func_75146_a(new SlotStaff(this.spellbookInventory, 0, 80, 109));
        //all slots use this height
        int height = 18;

        //ITEM SLOTS
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 9; i++) {
                this.func_75146_a(new SlotSpell(this, i + (j * 9), 8 + (i * height), 12 + 1 + (j * height)));
            }
        }

        //PLAYER INVENTORY
        for (int x = 0; x < 3; ++x) {
            for (int y = 0; y < 9; ++y) {
                this.func_75146_a(new Slot(this.usingPlayer.field_71071_by, y + x * 9 + 9, 8 + y * height, 131 + 1 + x * height));
            }
        }

        //PLAYER HOTBAR
        for (int x = 0; x < 9; ++x) {
            this.func_75146_a(new Slot(this.usingPlayer.field_71071_by, x, 8 + x * height, 189 + 1));
        }

        int bookX = 8;
        int pageX = 116;
        int slotY = 108 + 1;
        int pageXOff = 36;

        bookPrev = new SlotSpellbookButton(this, -1, bookX, slotY, "Previous Spellbook");
        bookNext = new SlotSpellbookButton(this, -1, bookX + pageXOff, slotY, "Next Spellbook");

        pagePrev = new SlotSpellbookButton(this, -1, pageX, slotY, "Previous Page");
        pageNext = new SlotSpellbookButton(this, -1, pageX + pageXOff, slotY, "Next Page");

        this.func_75146_a(bookPrev);
        this.func_75146_a(bookNext);
        this.func_75146_a(pagePrev);
        this.func_75146_a(pageNext);
        func_75142_b();
    }

    public InventorySpellbook getSpellbookInventory() {
        return this.spellbookInventory;
    }

    /**
     * With a staff in slot 0, the name is written to its tag under spellInfo / activeSpell and the
     * combat manager is left untouched. The name goes to the combat manager only when slot 0 is
     * empty.
     */
    public void bindItem(String spell) {
        ItemStack staff = spellbookInventory.func_70301_a(0);
        if (staff != null) {
            TaggingUtility.setString(staff, "spellInfo", "activeSpell", spell);
        } else {
            //If no item is present, allow the player to set a temporary bound spell
            ExtensionMethodsKt.getRSMCPlayer(usingPlayer).getCombatManager().setBoundSpell(spell);
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    /**
     * After the default close handling, slot 0 is emptied and any staff in it is given to the
     * player, so it does not stay in the menu's inventory.
     */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        ItemStack itemstack = spellbookInventory.func_70304_b(0);
        if (itemstack != null) {
            InventoryUtils.addPlayerItem(player, itemstack, true);
        }
    }

    /**
     * Called to transfer a stack from one inventory to the other eg. when shift clicking.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        ItemStack stackCopy = null;
        Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        int size = 9 * 5;

        if (slot != null && slot.func_75216_d()) {
            ItemStack inSlot = slot.func_75211_c();

            stackCopy = inSlot.func_77946_l();

            // From the staff slot, the stack merges into indices 46-81, the main inventory and
            // hotbar, and skips the spell grid; the end index size + 37 = 82 is exclusive.
            if (slotIndex == 0) {
                if (!this.func_75135_a(inSlot, size + 1, size + 36 + 1, false)) {
                    return null;
                } else slot.func_75220_a(inSlot, stackCopy);

            } else {
                // From elsewhere, only staff-type items move, into slot 0 alone. Any other item
                // keeps its count, so the count check below returns null to report that nothing
                // moved.
                boolean canPutStaff = ItemTypeDictionary.itemIsOfType(inSlot.func_77973_b(), ItemType.staff);

                if (canPutStaff) {

                    if (!this.func_75135_a(inSlot, 0, 1, false)) {
                        return null;
                    } else slot.func_75220_a(inSlot, stackCopy);
                }
            }

            if (inSlot.field_77994_a == 0) slot.func_75215_d(null);
            else slot.func_75218_e();

            if (inSlot.field_77994_a == stackCopy.field_77994_a) return null;

            slot.func_82870_a(player, inSlot);
        }

        return stackCopy;
    }

    /**
     * With 0 or 1 books nothing changes. Otherwise the index wraps: from 0 with dir -1 and 4
     * books, (-1 % 4 + 4) % 4 = 3. The page resets to 0 because the new book may have fewer pages
     * than the old page index.
     */
    private void swapSpellBook(int dir) {
        int total = allSpellBooks.size();
        if (total > 1) {
            selectedSpellBookIndex = ((selectedSpellBookIndex + dir) % total + total) % total;

            selectedSpellBookName = allSpellBooks.get(selectedSpellBookIndex);
            spellBook = MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().get(selectedSpellBookName);
            selectedPageIndex = 0;
        }
    }

    private void flipPage(int dir) {
        int numPages = ((spellBook.size() - 1) / 45) + 1;
        if (numPages > 1) {
            selectedPageIndex = ((selectedPageIndex + dir) % numPages + numPages) % numPages;
        }
    }

    /**
     * Slot -999, a click outside the window, goes to the default handling, and other out-of-range
     * numbers are ignored. Buttons and spell binding have no side check, so each side that handles
     * the click updates its own state. Every in-range click still ends in the default handling.
     */
    @Override
    public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {
        if (slotNumber == -999) return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
        if (slotNumber < 0 || slotNumber >= field_75151_b.size()) return null;
        Slot slot = func_75139_a(slotNumber);
        if (slot == bookPrev) {
            swapSpellBook(-1);
            func_75142_b();
        }

        if (slot == bookNext) {
            swapSpellBook(1);
            func_75142_b();
        }

        if (slot == pagePrev) {
            flipPage(-1);
            func_75142_b();
        }

        if (slot == pageNext) {
            flipPage(1);
            func_75142_b();
        }
        if (slot instanceof SlotSpell) {
            ScriptSpell spell = ((SlotSpell) slot).getSpell();

            if (spell != null) bindItem(spell.getFileName());
        }
        return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
    }

    /**
     * Limits slot 0 to items that ItemTypeDictionary reports as staff type.
     */
    private static class SlotStaff extends Slot {

        public SlotStaff(IInventory inv, int id, int x, int y) {
            super(inv, id, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return ItemTypeDictionary.itemIsOfType(stack.func_77973_b(), ItemType.staff);
        }
    }
}
