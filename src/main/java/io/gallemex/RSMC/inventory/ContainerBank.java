package io.gallemex.RSMC.inventory;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBanknote;
import io.gallemex.RSMC.player.BankManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerBank extends Container {


    private EntityPlayer thePlayer;
    private BankManager bankManager;

    private Slot toggleNote;
    private Slot pageNext;
    private Slot pagePrev;

    /**
     * When set to true, items will be noted when inserted into the bank
     */
    private boolean noteItems = false;

    public ContainerBank(EntityPlayer player) {
        thePlayer = player;
        bankManager = ExtensionMethodsKt.getRSMCPlayer(player).getBankManager();
        initSlots();
    }

    public boolean noteItems() {
        return noteItems;
    }

    public InventoryBank getBankInventory() {
        return bankManager.mInventoryBank;
    }

    private void initSlots() {


        //Bank slots, 6 rows
        for (int j = 0; j < 6; ++j)
            for (int i = 0; i < 9; ++i)
                this.func_75146_a(new SlotBank(this, i + j * 9, 8 + i * 18, 18 + j * 18));
        //Player inventory slots, slightly lower for visuals
        for (int j = 0; j < 3; ++j)
            for (int i = 0; i < 9; ++i)
                this.func_75146_a(new Slot(thePlayer.field_71071_by, 9 + i + j * 9, 8 + i * 18, 158 + j * 18));
        //Player hotbar
        for (int i = 0; i < 9; ++i)
            this.func_75146_a(new Slot(thePlayer.field_71071_by, i, 8 + i * 18, 216));

        //3 buttons - 2 for pagination, 1 for the note toggle
        pagePrev = new SlotBankButton(this, -3, 8, 130);
        pageNext = new SlotBankButton(this, -2, 152, 130);
        toggleNote = new SlotBankButton(this, -1, 80, 130, true);
        this.func_75146_a(pagePrev);
        this.func_75146_a(pageNext);
        this.func_75146_a(toggleNote);

        this.func_75142_b();
    }

    @Override
    public boolean func_75145_c(EntityPlayer p_75145_1_) {
        return true;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        ItemStack original = null;
        Slot slot = this.func_75139_a(slotIndex);
        InventoryBank bankInventory = this.getBankInventory();
        if(slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            //Copy the original slot for future use
            original = stackInSlot.func_77946_l();
            if(slotIndex >= 0 && slotIndex < 54) {
                //If item is in bank inventory (0-54)
                if(!this.func_75135_a(stackInSlot, 54, 90, false))
                    return null;
                slot.func_75220_a(stackInSlot, original);
            } else if(slotIndex >= 54) { //Off player inventory, send to bank
                if(!this.func_75135_a(stackInSlot, 0, 54, false))
                    return null;
                //Drop it into the slot
                slot.func_75220_a(stackInSlot, original);
            }
            if(stackInSlot.field_77994_a == 0)
                slot.func_75215_d(null);
            else
                slot.func_75218_e();
            if(stackInSlot.field_77994_a == original.field_77994_a)
                return null;
            slot.func_82870_a(player, stackInSlot);
        }
        return original;
    }

    @Override
    public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {
        if (slotNumber == -999)
            return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
        if(slotNumber < 0 || slotNumber >= this.field_75151_b.size()) //Don't allow outside of slot management
            return null;

        Slot slot = this.func_75139_a(slotNumber);

        //Page buttons scroll the bank pages
        if(slot == pageNext) {
            bankManager.mInventoryBank.flipPages(1);
            this.func_75142_b(); //Sync after the page change
        }
        if(slot == pagePrev) {
            bankManager.mInventoryBank.flipPages(-1);
            this.func_75142_b();
        }
        if(slot == toggleNote) {
            //On toggle click, switch the mode
            noteItems = !noteItems;
            return null;
        }

        if(noteItems) {
            //Handles the act of noteing items
            if(
                slot.func_75216_d()
                && slot.func_75211_c() != null
            ) {

                ItemStack inSlot = slot.func_75211_c();

                if(ItemBanknote.canItemBeNoted(inSlot)) {
                    //Note in place
                    if(shiftFlag == 1) { //Shift click notes the entire stack in the slot
                        ItemStack inSlotNoted = ItemBanknote.noteItem(inSlot);
                        //Simply replace stack with noted variation
                        slot.func_75215_d(inSlotNoted);
                    }
                    else{
                        //Store noted ItemStack in mouse, delete the original
                        ItemStack inHand = player.field_71071_by.func_70445_o();
                        if(inHand == null) {
                            ItemStack note = ItemBanknote.noteItem(inSlot);
                            player.field_71071_by.func_70437_b(note);
                            slot.func_75215_d(null);
                            return null;
                        } else {
                            ItemStack inHandNoted = ItemBanknote.noteItem(inHand);
                            ItemStack inSlotNoted = ItemBanknote.noteItem(inSlot);
                            if(ItemBanknote.sameItem(inHandNoted, inSlotNoted)) {
                                ItemStack newNote = ItemBanknote.combine(inHandNoted, inSlotNoted);
                                player.field_71071_by.func_70437_b(newNote);
                                slot.func_75215_d(null);
                                return null;
                            }

                        }
                    }
                }

            }
        } else {

            if(mouseButton == 1) { //Right mouse, store or retrieve
                ItemStack inHand = player.field_71071_by.func_70445_o();
                if(inHand != null && inHand.func_77973_b() == ItemLibrary.itemBanknote && !slot.func_75216_d()) {
                    //Hold a note, no item in slot
                    //Grab NBT, split
                    int stored = ItemBanknote.getNotedSize(inHand);
                    ItemStack stack = ItemBanknote.getNotedItemStack(inHand);
                    int maxSize = stack.func_77976_d();
                    int amount = Math.min(shiftFlag == 1 ? maxSize : 1, stored);
                    stack.field_77994_a = amount;
                    stored -= amount;
                    if(stored == 0) {
                        //Delete stack, we have none left
                        player.field_71071_by.func_70437_b(null);
                    }
                    else{
                        TaggingUtility.setInt(inHand, "itemInfo", "numberOfItems", stored);
                    }
                    slot.func_75215_d(stack);
                    return null;
                }
                else if(inHand == null && slot.func_75216_d()){
                    ItemStack inSlot = slot.func_75211_c();
                    //non-null, so lets make sure its an item of ours
                    if(inSlot.func_77973_b() == ItemLibrary.itemBanknote) {
                        //Hold nothing, item to dispense
                        int stored = ItemBanknote.getNotedSize(inSlot);
                        ItemStack stack = ItemBanknote.getNotedItemStack(inSlot);
                        int maxSize = stack.func_77976_d();
                        int amount = Math.min(shiftFlag == 1 ? maxSize : 1, stored);
                        stack.field_77994_a = amount;
                        stored -= amount;
                        if(stored == 0) {
                            //Delete stack, we have none left
                            slot.func_75215_d(null);
                        }
                        else{
                            TaggingUtility.setInt(inSlot, "itemInfo", "numberOfItems", stored);
                        }
                        player.field_71071_by.func_70437_b(stack);
                        return null;
                    }
                }

            }

        }
        return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
    }

    @Override
    protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
        boolean success = false;
        int index = reverse ? endIndex - 1 : startIndex;
        int next = reverse ? -1 : 1;


        if(noteItems && ItemBanknote.canItemBeNoted(stack)) {
            //Item stack is note-able and we are in note mode
            //Store copy under new variable
            ItemStack toMergeNoted = ItemBanknote.noteItem(stack);

            //Before all else, see if we have an inventory slot which matches the noted object
            for (; !success && (!reverse && index < endIndex || reverse && index >= startIndex); index += next) {
                Slot slot = (Slot) field_75151_b.get(index);
                ItemStack inSlot = slot.func_75211_c();

                if (inSlot != null) {
                    if (inSlot.func_77973_b() == ItemLibrary.itemBanknote &&
                            ItemBanknote.sameItem(toMergeNoted, inSlot)) {
                        //We are storing the same item, combine amounts
                        ItemStack newNote = ItemBanknote.combine(toMergeNoted, inSlot);
                        //Place new note into slot
                        slot.func_75215_d(newNote);
                        slot.func_75218_e();
                        stack.field_77994_a = 0;
                        return true; //Break from operation, no more to do
                    }
                }
            }
        }

        //Stackable items: try merging into existing stacks
        if(stack.func_77985_e()) {
            index = reverse ? endIndex - 1 : startIndex;

            for (; stack.field_77994_a > 0 && (!reverse && index < endIndex || reverse && index >= startIndex); index += next) {

                Slot slot = (Slot) field_75151_b.get(index);
                ItemStack inSlot = slot.func_75211_c();


                if (inSlot != null && inSlot.func_77973_b() == stack.func_77973_b()) {
                    if (!stack.func_77981_g() || stack.func_77960_j() == inSlot.func_77960_j())
                        //Same NBT tags
                        if(ItemStack.func_77970_a(stack, inSlot)) {
                            //Attempt a merge
                            int newSize = inSlot.field_77994_a + stack.field_77994_a;

                            //If less than max stack size
                            if (newSize <= stack.func_77976_d()) {
                                //Success
                                stack.field_77994_a = 0;
                                inSlot.field_77994_a = newSize;
                                slot.func_75218_e();
                                success = true;
                            }
                            //Otherwise fill the slot up to the max stack size
                            else if (inSlot.field_77994_a < stack.func_77976_d()) {
                                //Take out the difference
                                stack.field_77994_a -= stack.func_77976_d() - inSlot.field_77994_a;
                                inSlot.field_77994_a = stack.func_77976_d();
                                slot.func_75218_e();
                                success = true;
                            }
                        }
                }


            }
        }

        if (stack.field_77994_a > 0) {
            //Transfer the rest into the first empty slot
            index = reverse ? endIndex - 1 : startIndex;

            for(; (!reverse && index < endIndex || reverse && index >= startIndex); index += next) {
                Slot slot = (Slot) field_75151_b.get(index);
                ItemStack inSlot = slot.func_75211_c();

                if (inSlot == null) {
                    slot.func_75215_d(stack.func_77946_l());
                    slot.func_75218_e();
                    stack.field_77994_a = 0;
                    success = true;
                    break;
                }
            }

        }
        return success;
    }
}
