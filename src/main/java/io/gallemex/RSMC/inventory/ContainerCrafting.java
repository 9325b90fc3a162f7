/*
 * Runs a crafting screen whose inputs and outputs both live in one InventoryCraftingItem: its
 * entries 0–8 are the input grid and entries 9–17 the result grid. Whenever the container is told
 * the inventory changed, it clears the result grid, asks CraftingRecipeManager for a match, lets
 * listeners adjust or cancel the result through a CraftItemEvent.Pre, and writes the outputs into
 * entries 9–17. Clicking a result slot posts a CraftItemEvent.Post and grants skill XP on the
 * server. It then gives the player every stack in the result grid and consumes one of each input.
 * On close, the server returns the input grid to the player.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.CraftItemEvent;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.item.SpecialContainerItem;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.CraftingRecipeManager;
import io.gallemex.RSMC.recipes.ICraftingRecipe;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ContainerCrafting extends Container {

    //Player using the container
    private EntityPlayer usingPlayer;
    //Crafting inventory
    private InventoryCraftingItem craftingInventory;
    //World object
    private World worldObj;

    /**
     * Slots are added in a fixed order that the click and shift-click code relies on: container
     * slots 0–8 are the input grid, 9–17 the results, 18–44 the main player inventory and 45–53
     * the hotbar.
     */
    public ContainerCrafting(EntityPlayer player, World world) {
        usingPlayer = player;
        worldObj = world;
        craftingInventory = new InventoryCraftingItem(player, this);
        int x, y;

        for(x = 0; x < 3; ++x) {
            for(y = 0; y < 3; ++y) {
                //Crafting matrix
                func_75146_a(new SlotCraftingItem(craftingInventory, x * 3 + y, 16 + y * 18, 17 + x * 18));
            }
        }
        // Each result slot uses the same inventory index as its container index, 9–17, so the code
        // can address results through either the slot or the inventory.
        for(x = 0; x < 3; ++x) {
            for(y = 0; y < 3; ++y) {
                //Results
                func_75146_a(new SlotCraftingItem(craftingInventory, x * 3 + y + 9, 108 + y * 18, 17 + x * 18, false));
            }
        }

        for(y = 0; y < 3; ++y) {
            for(x = 0; x < 9; ++x) {
                //Player inventory slots
                func_75146_a(new SlotCraftingPlayer(player.field_71071_by, x + y * 9 + 9, 8 + x * 18, y * 18 + 84, this, craftingInventory));
            }
        }

        for(x = 0; x < 9; ++x) {
            //Hotbar
            func_75146_a(new SlotCraftingPlayer(player.field_71071_by, x, 8 + x * 18, 142, this, craftingInventory));
        }

        // Running the change handler once here fills the result grid for whatever
        // craftingInventory already holds when the screen opens.
        func_75130_a(craftingInventory);
    }

    @Override
    public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {

        boolean isResultsSlot = slotNumber >= 9 && slotNumber < 18;

        if(!isResultsSlot) {
            //Default to base behaviour
            return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
        }

        Slot slot = func_75139_a(slotNumber);
        // If the slot refuses to let the player take from it, nothing is crafted and the method
        // falls through to return null.
        if(slot.func_82869_a(player)) {
            ICraftingRecipe recipe = CraftingRecipeManager.getInstance().findMatchingRecipe(craftingInventory);
            if (recipe != null) {
                double xp = recipe.getExperienceValue(craftingInventory);
                ItemStack [] output = recipe.getCraftingResult(craftingInventory);
                RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
                Skill sk = recipe.getSkillToUpdate(rsmcPlayer);
                CraftItemEvent post = new CraftItemEvent.Post(rsmcPlayer, output, sk, xp);
                // Listeners may change the experience and the skill on the Post event, so the
                // getters on post are read instead of the local xp and sk.
                MinecraftForge.EVENT_BUS.post(post);

                //Experience is only granted on the server
                if (post.getExp() > 0) {
                    // Skill XP changes only where the world is not remote, so a client-side click
                    // never adds experience on its own.
                    if(!player.field_70170_p.field_72995_K) {
                        post.getSkill().addXP(post.getExp());
                     }
                }

                int i;

                //Hand out the results
                for(i = 9; i < 18; i ++) {

                    ItemStack inSlot = craftingInventory.func_70301_a(i);
                    if(inSlot != null) {

                        if(inSlot.func_77973_b() == Item.func_150898_a(BlockLibrary.blockAnvil)) {
                            player.func_71029_a(Achievements.makeAnvil);
                        }

                        if(inSlot.func_77973_b() == Item.func_150898_a(BlockLibrary.blockSmelter)) {
                            player.func_71029_a(Achievements.makeSmelter);
                        }



                        // If the stack does not fit into the player's inventory, it is dropped
                        // into the world instead.
                        if(!player.field_71071_by.func_70441_a(inSlot)) {
                            player.func_71019_a(inSlot, false);
                        }


                    }

                }

                //Consume the ingredients
                for (i = 0; i < 9; ++i) {

                    ItemStack stack = craftingInventory.func_70301_a(i);

                    if (stack != null) {

                        // A SpecialContainerItem is replaced whole by the stack it leaves behind,
                        // or cleared if it leaves none; every other input loses exactly one item.
                        if (stack.func_77973_b() instanceof SpecialContainerItem) {
                            ItemStack container = ((SpecialContainerItem)stack.func_77973_b()).getSpecialContainerItemStack(stack);
                            if (container != null) {
                                craftingInventory.func_70299_a(i, container);
                            } else {
                                craftingInventory.func_70299_a(i, null);
                            }
                        } else {
                            craftingInventory.func_70298_a(i, 1);
                        }

                    }
                }

            }
        }

        // Result clicks always return null and never reach the base click handling, so the cursor
        // never picks up a result stack directly.
        return null;


    }

    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_75130_a(IInventory inventory) {

        // Clearing first means that a missing recipe, a canceled Pre event or a null output all
        // leave the nine result slots empty.
        int i;
        for(i = 0; i < 9; i ++) {
            craftingInventory.func_70299_a(i + 9, null);
        }

        ICraftingRecipe recipe = CraftingRecipeManager.getInstance().findMatchingRecipe(craftingInventory);

        if(recipe != null) {

            RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(usingPlayer);
            ItemStack [] out = recipe.getCraftingResult(craftingInventory);
            Skill sk = recipe.getSkillToUpdate(rsmcPlayer);
            double exp = recipe.getExperienceValue(craftingInventory);

            //Send a crafting preload event; could modify state, overriding recipe
            CraftItemEvent pre = new CraftItemEvent.Pre(rsmcPlayer, out, sk, exp);
            MinecraftForge.EVENT_BUS.post(pre);

            //If prevented, we are not setting the output matrix to our mods output
            if(!pre.isCanceled()) {
                if(pre.getOutput() == null) {
                    for(i = 0; i < 9; i ++) {
                        craftingInventory.func_70299_a(i + 9, null);
                    }
                }
                else{
                    // The output array fills the result grid from entry 9 upward; for example, a
                    // two-item output fills entries 9 and 10, and 11–17 stay null from the earlier
                    // clearing.
                    for(i = 0; i < pre.getOutput().length; i++) {
                        craftingInventory.func_70299_a(i + 9, pre.getOutput()[i]);

                    }
                }
            }

        }

    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);

        // Only the input grid, entries 0–8, is handed back or dropped on close; the results are
        // not returned.
        if(!worldObj.field_72995_K) {
            for(int i = 0; i < 9; i ++) {
                ItemStack itemstack = craftingInventory.func_70304_b(i);
                if(itemstack != null) {
                    if(!player.field_71071_by.func_70441_a(itemstack))
                        player.func_71019_a(itemstack, false);
                }
                // The player's own inventory container is synced on every loop pass, so this runs
                // nine times per close.
                player.field_71069_bz.func_75142_b();
            }
        }

    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        ItemStack original = null;
        Slot slot = (Slot) this.field_75151_b.get(slotIndex);
        if(slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            //Copy the original slot for future use
            original = stackInSlot.func_77946_l();
            // The ranges come from the crafting inventory's size, so they match the slot order
            // only while that size equals the 18 crafting slots added in the constructor. With a
            // size of 18, player slots are 18–53.
            if(slotIndex >= 0 && slotIndex < craftingInventory.func_70302_i_()) {
                //If item is in the crafting inventory, send to player inventory
                if(!this.func_75135_a(stackInSlot, craftingInventory.func_70302_i_(), craftingInventory.func_70302_i_() + 36, false))
                    return null;
                slot.func_75220_a(stackInSlot, original);
            } else if(slotIndex >= craftingInventory.func_70302_i_()) { //Off player inventory, send to crafting matrix
                // The end bound leaves out the last nine crafting slots, so shift-clicked player
                // items can only go into the input grid, never into the results.
                if(!this.func_75135_a(stackInSlot, 0, craftingInventory.func_70302_i_() - 9, false))
                    return null;
                //Drop it into the slot
                slot.func_75220_a(stackInSlot, original);
            }
            if(stackInSlot.field_77994_a == 0)
                slot.func_75215_d((ItemStack)null);
            else
                slot.func_75218_e();
            // If nothing moved, null is returned.
            if(stackInSlot.field_77994_a == original.field_77994_a)
                return null;
            slot.func_82870_a(player, stackInSlot);
        }
        return original;
    }
}
