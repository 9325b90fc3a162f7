/*
 * Marks crafting recipes; it adds nothing beyond the shared recipe contract.
 */
package io.gallemex.RSMC.recipes

interface ICraftingRecipe : RSMCRecipe
