/*
 * Player-inventory slot in the crafting screen that, after its own change handling, reports a
 * change of the crafting inventory to the container, so grid-dependent state refreshes when player
 * slots change.
 */
package io.gallemex.RSMC.inventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotCraftingPlayer extends Slot
{
	
	private final ContainerCrafting container;
	private final InventoryCraftingItem inventory;
	
	public SlotCraftingPlayer(IInventory inventory, int index, int x, int y, ContainerCrafting container, InventoryCraftingItem crafting)
	{
		super(inventory, index, x, y);
		this.container = container;
                this.inventory = crafting;
	}
	
	@Override
	public void func_75220_a(ItemStack stack1, ItemStack stack2)
	{
		super.func_75220_a(stack1, stack2);
	}
	
	@Override
	public void func_75218_e()
	{
		super.func_75218_e();
		// The crafting inventory is passed here, not this slot's own inventory.
		container.func_75130_a(inventory);
	}

}
