/*
 * Herblore slot whose placement rule is whatever Predicate the caller supplies, holding up to 64.
 * Any change to a different item or func_77960_j resets the utility's progress for that player.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityRSMC;

import java.util.function.Predicate;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotHerblore extends Slot
{
	private TileEntityRSMC theUtility;
	private EntityPlayer usingPlayer;
	/**
	 * Decides placement. The same slot class serves different herblore inputs by passing different
	 * predicates.
	 */
	private final Predicate<ItemStack> checker;
	
	public SlotHerblore(IInventory inv, int id, int x, int y, TileEntityRSMC utility, EntityPlayer player, Predicate<ItemStack> checker)
	{
		super(inv, id, x, y);
		theUtility = utility;
		usingPlayer = player;
		this.checker = checker;
	}
	
	/**
	 * When the slot is empty or its contents differ from the given stack in item or func_77960_j,
	 * resetProgress is called with the player's func_110124_au() string.
	 */
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stack)
	{
        ItemStack current = func_75211_c();	
        if(current == null || current.func_77973_b() != stack.func_77973_b() || current.func_77960_j() != stack.func_77960_j())
        	theUtility.resetProgress(player.func_110124_au().toString());
	}
	
	@Override
	public boolean func_75214_a(ItemStack stack) {
		return checker.test(stack);
	}
	
	@Override
	public int func_75219_a() {
		return 64;
	}
}
