package com.teltavel.guffcore.utility;

import com.teltavel.guffcore.carrycase.ItemInventory;
import com.teltavel.guffcore.carrycase.ItemStackInventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class InventoryUtils 
{
    /**
     * Add the item stack to a player inventory, EVEN IF THEY DON'T HAVE ROOM!!
     * WILL DROP ON GROUND IF NO SPACE!!!!
     * 
     * @param player
     * @param newStack
     * @param openContainers
     * 
     * @return Returns true if there was room and the item was added to their inventory without being dropped, false if it dropped
     */
    public static boolean addPlayerItem(EntityPlayer player, ItemStack newStack, boolean openContainers)
    {
    	if (newStack.field_77994_a == 0) return true;
    	
        IInventory inv = player.field_71071_by;
        List<Integer> emptySlots = new ArrayList<Integer>();
        Map<Integer, ItemStack> pouchStackMap = new HashMap<Integer, ItemStack>();
        Map<Integer, ItemStack> sameItemStackMap = new HashMap<Integer, ItemStack>();
        
        // Look through inventory, skipping the four armor slots at the end
        for (int slot = 0; slot < inv.func_70302_i_() - 4; slot++)
        {
            ItemStack stackInSlot = inv.func_70301_a(slot);
            
            if (stackInSlot == null) // If its empty
            {
                // Add it to the empty list
                emptySlots.add(slot); 
            }
            else if (openContainers && stackInSlot.func_77973_b() instanceof ItemInventory) // Else if the stack is a backpack
            {
                // Add it to the backpack stack map
                pouchStackMap.put(slot, stackInSlot);
            }
            else if (stackInSlot.func_77985_e() && areStacksSame(newStack, stackInSlot)) // The item is stackable and in same type
            {
            	sameItemStackMap.put(slot, stackInSlot);
            }
        }
        
        // Loop through found backpacks
        for (int pouchSlot : pouchStackMap.keySet())
        {
            ItemStack pouchStack = pouchStackMap.get(pouchSlot); // Pouch Item
            
            ItemInventory pouchItem = (ItemInventory) pouchStack.func_77973_b();
            
            // Check if item is accessible
            if (!pouchItem.isItemAccessible(pouchStack, pouchSlot, inv))
                continue;
            
            // Get the IInventory from the pouch
            ItemStackInventory stackInv = ItemStackInventory.get(pouchStack);
            
            // Add the item to the inventory
            if (addItemToInventory(stackInv, newStack, false))
            	return true;

        }
        
        // Loop through items of same type
        for (int stackableSlot : sameItemStackMap.keySet()) {
            ItemStack stackInSlot = sameItemStackMap.get(stackableSlot);
            
            // Free space left in this stack
            int freeStackSpace = stackInSlot.func_77976_d() - stackInSlot.field_77994_a;
            
            if (freeStackSpace != 0)
            {
                if (newStack.field_77994_a == 0) break; // If its out of stack to add
                
                // Get size change
                int stackSizeChange = Math.min(freeStackSpace, newStack.field_77994_a);
                
                stackInSlot.field_77994_a += stackSizeChange; // Add
                newStack.field_77994_a -= stackSizeChange; // Subtract
            }
            
        }
        
        
        if (newStack.field_77994_a > 0 && emptySlots.size() > 0) {
        
            // Loop through emptyslots
            for (int emptySlot : emptySlots)
            {
                // Stop once everything has been placed
                if (newStack.field_77994_a == 0) break; 
                
                if (inv.func_94041_b(emptySlot, newStack))
                {
                    inv.func_70299_a(emptySlot, newStack.func_77946_l()); // Set slot
                    newStack.field_77994_a = 0; // Set size to 0
                }
            }
        }
        
        // Drop extra item
        if (newStack.field_77994_a > 0)
        {
            player.func_71019_a(newStack, false);
        }
        
        // Mark dirty
        inv.func_70305_f();
        
        return newStack.field_77994_a == 0;
    }
    
    public static boolean playerHasItem(EntityPlayer player, ItemStack stack, boolean openVessels)
    {
    	return inventoryHasItem(player.field_71071_by, stack, openVessels);
    }
    
    public static boolean inventoryHasItem(IInventory inv, ItemStack stack, boolean openVessels)
    {
    	for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack inSlot = inv.func_70301_a(i);
            
            if (inSlot != null)
            {
                if (stack.func_77969_a(inSlot))
                {
                    return true;
                }
                
                if (openVessels && inSlot.func_77973_b() instanceof ItemInventory)
                {
                    if (((ItemInventory)inSlot.func_77973_b()).isItemAccessible(inSlot, i, inv))
                    {
                        IInventory iinv = ItemStackInventory.get(inSlot);
                        if (inventoryHasItem(iinv, stack, false))
                        	return true;
                    }
                }
            }
        }
        
        return false;
    }
    
    /**
     * Add the item stack to an inventory as far as there is room.
     * Whatever does not fit is left in the given stack.
     * 
     * @param inv
     * @param newStack
     * @param openContainers
     * 
     * @return Returns true if the whole stack was added to the inventory, false otherwise
     */
    public static boolean addItemToInventory(IInventory inv, ItemStack newStack, boolean openContainers)
    {
    	if (newStack.field_77994_a == 0) return true;
    	
        List<Integer> emptySlots = new ArrayList<Integer>();
        Map<Integer, ItemStack> pouchStackMap = new HashMap<Integer, ItemStack>();
        Map<Integer, ItemStack> sameItemStackMap = new HashMap<Integer, ItemStack>();
        
        // Look through inventory
        for (int slot = 0; slot < inv.func_70302_i_(); slot++)
        {
            ItemStack stackInSlot = inv.func_70301_a(slot);
            
            if (stackInSlot == null) // If its empty
            {
                // Add it to the empty list
                emptySlots.add(slot); 
            }
            else if (openContainers && stackInSlot.func_77973_b() instanceof ItemInventory) // Else if the stack is a backpack
            {
                // Add it to the backpack stack map
                pouchStackMap.put(slot, stackInSlot);
            }
            else if (stackInSlot.func_77985_e() && areStacksSame(newStack, stackInSlot)) // The item is stackable and in same type
            {
            	sameItemStackMap.put(slot, stackInSlot);
            }
        }
        
        // Loop through found backpacks
        for (int pouchSlot : pouchStackMap.keySet())
        {
            ItemStack pouchStack = pouchStackMap.get(pouchSlot); // Pouch Item
            
            ItemInventory pouchItem = (ItemInventory) pouchStack.func_77973_b();
            
            // Check if item is accessible
            if (!pouchItem.isItemAccessible(pouchStack, pouchSlot, inv))
                continue;
            
            // Get the IInventory from the pouch
            ItemStackInventory stackInv = ItemStackInventory.get(pouchStack);
            
            // Add the item to the inventory
            if (addItemToInventory(stackInv, newStack, false))
            	return true;

        }
        
        // Loop through items of same type
        for (int stackableSlot : sameItemStackMap.keySet())
        {
            ItemStack stackInSlot = sameItemStackMap.get(stackableSlot);
            
            // Free space left in this stack
            int freeStackSpace = stackInSlot.func_77976_d() - stackInSlot.field_77994_a;
            
            if (freeStackSpace != 0)
            {
                if (newStack.field_77994_a == 0) break; // If its out of stack to add
                
                // Get size change
                int stackSizeChange = Math.min(freeStackSpace, newStack.field_77994_a);
                
                stackInSlot.field_77994_a += stackSizeChange; // Add
                newStack.field_77994_a -= stackSizeChange; // Subtract
            }
            
        }
        
        
        if (newStack.field_77994_a > 0 && emptySlots.size() > 0)
        {
        
            // Loop through emptyslots
            for (int emptySlot : emptySlots)
            {
                // Stop once everything has been placed
                if (newStack.field_77994_a == 0) break; 
                
                if (inv.func_94041_b(emptySlot, newStack))
                {
                    inv.func_70299_a(emptySlot, newStack.func_77946_l()); // Set slot
                    newStack.field_77994_a = 0; // Set size to 0
                }
            }
        }
        
        
        // Mark dirty
        inv.func_70305_f();
        
        return newStack.field_77994_a == 0;
    }
    /**
     * Returns true if the two stacks are of the same type.
     * 
     * @param lhs The left stack
     * @param rhs The right stack
     * @return Whether the items are the same, accounting for damage value and tags.
     */
    public static boolean areStacksSame(ItemStack lhs, ItemStack rhs)
    {
        return lhs.func_77969_a(rhs) && ItemStack.func_77970_a(lhs, rhs);
    }

    /**
     * Is equivalent
     * @return Whether the items are the same, accounting for damage value if appropriate.
     */
    public static boolean areItemsSame(ItemStack stack1, ItemStack stack2)
    {
        boolean sameItem = stack1.func_77973_b() == stack2.func_77973_b();
        if (stack1.func_77984_f())
        {
            return sameItem;
        }
        return sameItem && (stack1.func_77960_j() == stack2.func_77960_j());
    }
    
    public static int getItemCount(IInventory inv, ItemStack stack, boolean openContainers)
    {
    	int count = 0;
    	
    	for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack inSlot = inv.func_70301_a(i);
            
            if (inSlot != null)
            {
            	if (openContainers && inSlot.func_77973_b() instanceof ItemInventory)
                {
                    if (((ItemInventory)inSlot.func_77973_b()).isItemAccessible(inSlot, i, inv))
                    {
                    	IInventory iinv = ItemStackInventory.get(inSlot);
                    	count += getItemCount(iinv, stack, openContainers);
                    }
                }
            	
            	if (inSlot != null && inSlot.func_77969_a(stack))
                {
                    count += inSlot.field_77994_a;
                }
            }
        }
    	
    	return count;
    }
    
    public static boolean consumeAmount(IInventory inv, ItemStack item, int amt, boolean openVessels)
    {
        boolean flag = false;
        
        int available = 0;
        for (ItemStack found : getItems(inv, item, openVessels))
        {
            available += found.field_77994_a;
        }
        
        if (available < amt)
            return false;
        
        for(int i = 0; i < amt; i++)
        {
            flag = consumeInventoryItem(inv,item,openVessels);
        }
        
        return flag;
    }
    
    /**
     * 
     * @param inv
     * @param stack
     * @param openContainers
     * @return True if consumed, False if not
     */
    public static boolean consumeInventoryItem(IInventory inv, ItemStack stack, boolean openContainers)
    {
        if (openContainers)
        {
            for (int i = 0; i < inv.func_70302_i_(); i++)
            {
                ItemStack inSlot = inv.func_70301_a(i);
                if (inSlot != null && inSlot.func_77973_b() instanceof ItemInventory) 
                {
                    if (((ItemInventory)inSlot.func_77973_b()).isItemAccessible(inSlot, i, inv))
                    {
                        ItemStackInventory inventory = ItemStackInventory.get(inSlot);
                        boolean flag = consumeInventoryItem(inventory,stack,false);
                        
                        inventory.func_70305_f();
                        
                        if (flag)
                        	return true;
                    }
                }
            }
        }
        
        for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack inSlot = inv.func_70301_a(i);
            if (inSlot != null && areItemsSame(inSlot, stack))
            {
                inSlot.field_77994_a--;
                if (inSlot.field_77994_a == 0)
                    inv.func_70299_a(i, null);
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Get slot of first match
     */
    public static int getInventorySlotContainItem(IInventory inv, Item item, int damage)
    {
        for (int j = 0; j < inv.func_70302_i_(); j++)
        {
            if (inv.func_70301_a(j) != null && inv.func_70301_a(j).func_77973_b() == item && inv.func_70301_a(j).func_77960_j() == damage)
            {
                return j;
            }
        }

        return -1;
    }
    
    /**
     * Get slot of object
     */
    public static int getInventorySlot(IInventory inv, ItemStack stack)
    {
        for (int j = 0; j < inv.func_70302_i_(); j++)
        {
            if (inv.func_70301_a(j) != null && inv.func_70301_a(j) == stack)
            {
                return j;
            }
        }
        
        return -1;
    }
    
    public static List<ItemStack> getAllItems(IInventory inv, boolean openContainers)
    {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        
        for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack inSlot = inv.func_70301_a(i);
            
            if (inSlot != null)
            {
                stacks.add(inSlot);
                
                if (openContainers && inSlot.func_77973_b() instanceof ItemInventory)
                {
                    if (((ItemInventory)inSlot.func_77973_b()).isItemAccessible(inSlot, i, inv))
                    {
                        List<ItemStack> other = getAllItems(ItemStackInventory.get(inSlot), false);
                        stacks.addAll(other);
                    }
                }
            }
        }
        
        return stacks;
    }
    
    public static List<ItemStack> getAllItems(ItemStack[] itemStacks, boolean openContainers)
    {
    	List<ItemStack> stacks = new ArrayList<ItemStack>();
    	
        for(ItemStack stack : itemStacks)
    	{
            if (stack != null)
            {
                stacks.add(stack);
                
    	        if (openContainers && stack.func_77973_b() instanceof ItemInventory)
    	        {
                    List<ItemStack> other = getAllItems(ItemStackInventory.get(stack), false);
                    stacks.addAll(other);
    	        }
            }
    	}
    	
    	return stacks;
    }
    
    public static List<ItemStack> getItems(IInventory inv, ItemStack stack, boolean openContainers)
    {
    	List<ItemStack> stacks = new ArrayList<ItemStack>();
    	
    	for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack inSlot = inv.func_70301_a(i);
            
            if (inSlot != null)
            {
                if (openContainers && inSlot.func_77973_b() instanceof ItemInventory)
                {
                    if (((ItemInventory)inSlot.func_77973_b()).isItemAccessible(inSlot, i, inv))
                    {
                        List<ItemStack> other = getItems(ItemStackInventory.get(inSlot), stack, false);
                        stacks.addAll(other);
                    }
                }
                
                if (areItemsSame(inSlot, stack))
                    stacks.add(inSlot);
            }
        }
    	
    	return stacks;
    }
    
    public static IInventory getInventory(IInventory inv, ItemStack stack)
    {
    	for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack inSlot = inv.func_70301_a(i);
            
            if (inSlot != null)
            {
                if (areStacksSame(inSlot,stack))
                {
                	return inv;
                }
                
                if (inSlot.func_77973_b() instanceof ItemInventory)
                {
                    if (((ItemInventory)inSlot.func_77973_b()).isItemAccessible(inSlot, i, inv))
                    {
                        IInventory itemInv = getInventory(ItemStackInventory.get(inSlot), stack);
                        
                        if (itemInv != null)
                        	return itemInv;
                    }
                }
            }
        }
    	
    	return null;
    }
    
    public static int getSlot(IInventory inv, ItemStack stack)
    {
    	for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack inSlot = inv.func_70301_a(i);
            
            if (ItemStack.func_77989_b(inSlot, stack))
            {
            	return i;
            }
        }
    	
    	return -1;
    }
}
