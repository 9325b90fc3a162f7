/*
 * Forwards a smelting recipe's grid size and input stacks unchanged to RecipeAdapter. It queries
 * them on every call, with nothing cached.
 */
package io.gallemex.RSMC.skill.guide;

import io.gallemex.RSMC.recipes.ISmeltingRecipe;

import net.minecraft.item.ItemStack;

public class RecipeAdapterSmelting implements RecipeAdapter {
	private ISmeltingRecipe mRecipe;
	
	public RecipeAdapterSmelting(ISmeltingRecipe smeltingRecipe) {
		mRecipe = smeltingRecipe;
	}

	@Override
	public int getWidth() {
		return mRecipe.getWidth();
	}

	@Override
	public int getHeight() {
		return mRecipe.getHeight();
	}

	@Override
	public ItemStack[] getInput() {
		return mRecipe.getInput();
	}

	
	
}
