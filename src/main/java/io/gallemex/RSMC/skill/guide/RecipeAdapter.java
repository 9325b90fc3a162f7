/*
 * Exposes a recipe's grid size and flat input slots for drawing.
 */
package io.gallemex.RSMC.skill.guide;

import net.minecraft.item.ItemStack;

public interface RecipeAdapter {
	public int getWidth();
	public int getHeight();
	public ItemStack[] getInput();
}
