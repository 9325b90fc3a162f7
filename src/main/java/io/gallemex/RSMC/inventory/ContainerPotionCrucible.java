/*
 * Lays out the slots for one player's view of a potion crucible and keeps that player's brewing
 * progress bar up to date. The constructor looks up the crucible inventory by the player's UUID
 * string, so each player gets their own 23 crucible slots, followed by the player's 36 inventory
 * slots. Progress is scaled by 24/600 and sent to listeners only when the scaled value changes.
 * Shift-clicking moves crucible stacks into the player inventory, and sorts player stacks into the
 * input slots by category.
 */
package io.gallemex.RSMC.inventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.registry.item.ItemData;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerPotionCrucible extends Container {

    /**
     * Player whose UUID string is the key for every progress read in this container.
     */
    private EntityPlayer usingPlayer;
    private TileEntityPotionCrucible theCrucible;
    private int lastCookScale;

    public ContainerPotionCrucible(TileEntityPotionCrucible utility, EntityPlayer ep) {
        usingPlayer = ep;
        theCrucible = utility;
        // The same UUID key is used for the progress reads below, so the slots and the bar always
        // belong to the same player.
        InventoryCrucible util = utility.getCrucibleInventory(ep.func_110124_au().toString());
        // Each input slot accepts only items that pass its category check: liquids at 0, herbs at
        // 1, other ingredients at 2. Container indices match inventory indices here.
        func_75146_a(new SlotHerblore(util, 0, 16, 71, theCrucible, ep, ItemData.Herblore.Liquids::has));
        func_75146_a(new SlotHerblore(util, 1, 16, 44, theCrucible, ep, ItemData.Herblore.Herbs::has));
        func_75146_a(new SlotHerblore(util, 2, 16, 17, theCrucible, ep, ItemData.Herblore.Ingredients::has));
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 5; y++) {
                // The output grid is 4 rows by 5 columns over inventory slots 3 to 22; row x=1,
                // column y=2 gives index 3+5+2=10 at screen position (108, 35).
                func_75146_a(new SlotSmithing(util, 3 + (x * 5) + y, 72 + (y * 18), 17 + (x * 18), theCrucible, ep, false));
            }
        }
        for (int j = 0; j < 3; j++)
        {
            for (int i = 0; i < 9; i++)
            {
                // Player inventory indices 9 to 35, the rows above the hotbar, become container
                // slots 23 to 49.
                func_75146_a(new Slot(ep.field_71071_by, i + j * 9 + 9, 8 + i * 18, 102 + j * 18));
            }
        }
        for (int k = 0; k < 9; k++)
        {
            // Hotbar indices 0 to 8 become container slots 50 to 58, so the player range is 23 to
            // 58 inclusive.
            func_75146_a(new Slot(ep.field_71071_by, k, 8 + k * 18, 160));
        }
    }

    @SideOnly(Side.CLIENT)
    public void func_75137_b(int id, int value) {
        // Only bar id 0 is used; when it arrives on the client, this just calls the crucible
        // tile's func_70296_d and does not store the value.
        if (id == 0)
            theCrucible.func_70296_d();
    }

    public void func_75132_a(ICrafting crafter) {
        super.func_75132_a(crafter);
        // Integer division truncates, so a progress of 300 sends 12 and 599 sends 23.
        crafter.func_71112_a(this, 0, 24 * theCrucible.getCrucibleProgress(usingPlayer.func_110124_au().toString()) / 600);
    }

    public void func_75142_b() {
        super.func_75142_b();
        for (int i = 0; i < this.field_75149_d.size(); ++i) {
            ICrafting crafter = (ICrafting)this.field_75149_d.get(i);
            int furnaceProgress = 24 * theCrucible.getCrucibleProgress(usingPlayer.func_110124_au().toString()) / 600;
            // Every listener is compared with the same lastCookScale, which is updated only after
            // the loop, so each one receives the change.
            if (lastCookScale != furnaceProgress) {
                crafter.func_71112_a(this, 0, furnaceProgress);
            }
        }
        // Stored so the next tick sends an update only when the scaled value has moved.
        lastCookScale = 24 * theCrucible.getCrucibleProgress(usingPlayer.func_110124_au().toString()) / 600;
    }

    public boolean func_75145_c(EntityPlayer player) {
        // Any player may keep the screen open; there is no distance check.
        return true;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex)
    {
        ItemStack copy = null;
        Slot slot = (Slot) field_75151_b.get(slotIndex);
        InventoryCrucible inv = theCrucible.getCrucibleInventory(player.func_110124_au().toString());
        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            copy = stackInSlot.func_77946_l();
            //If the item is in the crucible, merge it into the player inventory
            if (slotIndex >= 0 && slotIndex < inv.func_70302_i_()) {
                // Crucible slots are container indices 0 to 22; they merge into the player range
                // from 23 up to, but not including, 59.
                if (!func_75135_a(stackInSlot, inv.func_70302_i_(), inv.func_70302_i_() + 36, false))
                    return null;
                slot.func_75220_a(stackInSlot, copy);
            }//If not, run through the filter and try to merge the itemstack
            else if (slotIndex >= inv.func_70302_i_())
            {
                //Liquids go into the first input slot
                if (ItemData.Herblore.Liquids.has(stackInSlot)) {
                    // A stack that matches several categories is tried against each matching input
                    // slot in turn, and a failed merge at any of them cancels the whole move.
                    if (!func_75135_a(stackInSlot, 0, 1, false)) {
                        return null;
                    } else
                        slot.func_75220_a(stackInSlot, copy);
                }
                //Herbs go into the second input slot
                if (ItemData.Herblore.Herbs.has(stackInSlot)) {
                    if (!func_75135_a(stackInSlot, 1, 2, false)) {
                        return null;
                    } else
                        slot.func_75220_a(stackInSlot, copy);
                }
                if (ItemData.Herblore.Ingredients.has(stackInSlot)) {
                    if (!func_75135_a(stackInSlot, 2, 3, false)) {
                        return null;
                    } else
                        slot.func_75220_a(stackInSlot, copy);
                }
            }
            // An emptied stack clears the slot; otherwise the slot is told that its contents
            // changed.
            if (stackInSlot.field_77994_a == 0) {
                slot.func_75215_d((ItemStack) null);
            } else {
                slot.func_75218_e();
            }
            // Returning null when no items moved signals that nothing was transferred.
            if (stackInSlot.field_77994_a == copy.field_77994_a) {
                return null;
            }
            slot.func_82870_a(player, stackInSlot);
        }
        return copy;
    }
}
