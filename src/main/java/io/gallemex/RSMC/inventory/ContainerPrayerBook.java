/*
 * Builds a prayer-selection menu: every registered prayer is copied, sorted by level and shown 45
 * per page in a grid of prayer slots above the player's main inventory and hotbar. Two button
 * slots move through the pages. Clicking a prayer slot on the server runs trySelectPrayer, which
 * checks the player's current Prayer level. If the level is high enough, it toggles off any
 * selected prayer that shares a group with the clicked one, then toggles the clicked prayer.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.player.PrayerManager;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.prayer.PrayerBase;
import io.gallemex.RSMC.skill.prayer.PrayerGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class ContainerPrayerBook extends Container {
    private EntityPlayer usingPlayer;
    private InventoryPrayerBook prayerBookInventory;

    private World worldObj;

    private Slot pagePrev;
    private Slot pageNext;

    private int selectedPageIndex = 0;

    private List<PrayerBase> prayerBook;

    public ContainerPrayerBook(EntityPlayer player, World world) {
        this.usingPlayer = player;
        this.worldObj = world;
        this.prayerBookInventory = new InventoryPrayerBook(this.usingPlayer);
        prayerBook = new ArrayList<>(PrayerBase.getPrayers());
        // Integer.compare orders prayers by ascending level without the overflow risk of
        // subtracting levels. List.sort is stable, so prayers of equal level keep the order
        // getPrayers gave them; the sort only affects the copy.
        prayerBook.sort((first, second) -> Integer.compare(first.getLevel(), second.getLevel()));
        initSlots();
    }

    public int getSelectedPageIndex() {
        return selectedPageIndex;
    }

    public List<PrayerBase> getPrayerBook() {
        return prayerBook;
    }

    /**
     * The order in which slots are added sets their container indices: prayer slots 0-44, main
     * inventory 45-71, hotbar 72-80, then the page buttons at 81 and 82. func_82846_b's ranges
     * depend on this order.
     */
    private void initSlots() {
        //all slots use this height
        int height = 18;

        //ITEM SLOTS
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 9; i++) {
                // The slot number i + 9j is the position on the current page; for j = 2 and i = 4
                // it is 22, drawn at x = 8 + 72 = 80, y = 13 + 36 = 49.
                this.func_75146_a(new SlotPrayer(this, i + (j * 9), 8 + (i * height), 12 + 1 + (j * height)));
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

        int pageX = 116;
        int slotY = 108 + 1;
        int pageXOff = 36;

        pagePrev = new SlotPrayerBookButton(this, -1, pageX, slotY, "Previous Page");
        pageNext = new SlotPrayerBookButton(this, -1, pageX + pageXOff, slotY, "Next Page");

        this.func_75146_a(pagePrev);
        this.func_75146_a(pageNext);

        func_75142_b();
    }

    public InventoryPrayerBook getPrayerBookInventory() {
        return this.prayerBookInventory;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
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

            // From slot 0 the stack merges into indices 45-80, the whole main inventory and
            // hotbar; the end index size + 36 = 81 is exclusive.
            if (slotIndex == 0) {
                if (!this.func_75135_a(inSlot, size, size + 36, false)) {
                    return null;
                } else slot.func_75220_a(inSlot, stackCopy);

            } else {
                // From any other slot, only staff-type items try to move, into slot 0 alone. Any
                // other item keeps its count, so the count check below returns null.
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
     * The page count rounds up in steps of 45. 45 prayers give (44/45)+1 = 1 page and 46 give
     * (45/45)+1 = 2. An empty book gives (-1/45)+1 = 1 page, because integer division truncates
     * toward zero.
     */
    private void flipPage(int dir) {
        int numPages = ((prayerBook.size() - 1) / 45) + 1;
        if (numPages > 1) {
            // Adding numPages before the second modulo keeps the index non-negative. From page 0
            // with dir -1 and 3 pages, (-1 % 3 + 3) % 3 = 2, the last page.
            selectedPageIndex = ((selectedPageIndex + dir) % numPages + numPages) % numPages;
        }
    }

    /**
     * Slot -999, a click outside the window, goes straight to the default handling, and other
     * out-of-range numbers are ignored. Page buttons have no side check, so each side that handles
     * the click flips its own index. The default handling still runs afterwards.
     */
    @Override
    public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {
        if (slotNumber == -999) return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
        if (slotNumber < 0 || slotNumber >= field_75151_b.size()) return null;
        Slot slot = func_75139_a(slotNumber);
        if (slot == pagePrev) {
            flipPage(-1);
            func_75142_b();
        }

        if (slot == pageNext) {
            flipPage(1);
            func_75142_b();
        }

        if (slot instanceof SlotPrayer) {
            PrayerBase prayer = ((SlotPrayer) slot).getPrayer();
            if (prayer != null) {
                if (!player.field_70170_p.field_72995_K) {
                    trySelectPrayer(prayer);
                }
            }
        }
        return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
    }

    /**
     * Check that the player has the correct level to select this prayer, and if so, check for conflicting other prayers to disable.
     * Toggle the prayer afterwards.
     *
     * @param prayer  PrayerBase to be toggled.
     */
    private void trySelectPrayer(PrayerBase prayer) {
        PrayerManager manager = ExtensionMethodsKt.getRSMCPlayer(usingPlayer).getPrayerManager();
        if (ExtensionMethodsKt.getRSMCPlayer(usingPlayer).getSkillList().getSkill(SkillBase.prayer).getLevelCurrent() < prayer.getLevel()) {
            if (!usingPlayer.field_70170_p.field_72995_K) {
                usingPlayer.func_146105_b(new ChatComponentText("You need a Prayer level of " + prayer.getLevel() + " to use this Prayer!"));
            }
        } else if (manager.getSelectedPrayers().contains(prayer)) {
            manager.updatePrayerState(prayer);
        } else {
            List<PrayerBase> currentPrayers = manager.getSelectedPrayers();
            Set<PrayerGroup> prayerGroupsOfPrayer = prayer.getPrayerGroups();
            List<PrayerBase> prayersToToggle = new ArrayList<>();

            for (PrayerBase selectedPrayer : currentPrayers) {
                Set<PrayerGroup> selectedPrayerGroups = selectedPrayer.getPrayerGroups();
                for (PrayerGroup prayerGroup : prayerGroupsOfPrayer) {
                    if (selectedPrayerGroups.contains(prayerGroup)) {
                        prayersToToggle.add(selectedPrayer);
                        // The break lists each selected prayer once even when it shares several
                        // groups. If both prayers are in groups A and B, the selected one would
                        // otherwise be listed twice, toggled twice and end up selected again.
                        break;
                    }
                }
            }

            for (PrayerBase prayerBase : prayersToToggle) {
                manager.updatePrayerState(prayerBase);
            }
            manager.updatePrayerState(prayer);
            RSMC.logger.debug(manager.getSelectedPrayers().toString());
        }
    }
}
