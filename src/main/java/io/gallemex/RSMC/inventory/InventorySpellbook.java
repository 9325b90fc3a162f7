/*
 * Holds a single item stack for a spellbook screen: the slot count is one and every index refers
 * to that stack. Items are taken by handing over the whole stack or splitting off part of it, and
 * the title is the fixed text "Spellbook".
 */
package io.gallemex.RSMC.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventorySpellbook implements IInventory {

    public static final int HEIGHT = 5;
    public static final int WIDTH = 9;
    /**
     * Equals HEIGHT times WIDTH but is written as a literal, so the three must be changed
     * together.
     */
    public static final int SIZE = 45;
    
    public EntityPlayer thePlayer;

    private ItemStack itemStack;

    public InventorySpellbook(EntityPlayer player) {
        this.thePlayer = player;
    }

    public int func_70302_i_(){
        return 1;
    }

    public ItemStack func_70301_a(int index){
        return itemStack;
    }

    public ItemStack func_70298_a(int index,int amount){
        if(itemStack != null){
            // A request for the whole stack or more returns it and clears the slot; otherwise
            // func_77979_a takes amount from it, and the slot clears if the rest reads zero.
            if(itemStack.field_77994_a <= amount){
                ItemStack taken = itemStack;
                itemStack = null;
                return taken;
            }else{
                ItemStack taken = itemStack.func_77979_a(amount);
                if(itemStack.field_77994_a == 0){
                    itemStack = null;
                }
                return taken;
            }
        }else{
            return null;
        }
    }

    public ItemStack func_70304_b(int index){
        // Returns the stack without clearing it.
        return itemStack;
    }

    public void func_70299_a(int index,ItemStack stack){
        itemStack = stack;
    }

    public String func_145825_b(){
        return "Spellbook";
    }

    public boolean func_145818_k_(){
        return false;
    }

    public int func_70297_j_(){
        return 64;
    }

    public boolean func_70300_a(EntityPlayer player){return true;}

    public boolean func_94041_b(int index,ItemStack stack){return true;}

    public void func_70296_d(){
    }

    public void func_70295_k_(){}

    public void func_70305_f(){}

}
