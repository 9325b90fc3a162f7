/*
 * Contract with two callbacks, each given the client player, armor stack, RenderPlayerSpecial
 * renderer, slot and partial ticks: setArmorModel returns an int, renderOverlay returns nothing.
 */
package com.teltavel.guffcore.utility;

import com.teltavel.guffcore.main.RenderPlayerSpecial;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.item.ItemStack;

public interface ISpecialRenderedArmor {
	
	public int setArmorModel(AbstractClientPlayer player, ItemStack armorItem, RenderPlayerSpecial renderer, int slot, float partialTicks);
	
	public void renderOverlay(AbstractClientPlayer player, ItemStack armorItem, RenderPlayerSpecial renderer, int slot, float partialTicks);
	
}
