/*
 * Declares an anvil recipe that reports how many hits a given inventory needs.
 */
package io.gallemex.RSMC.recipes

import io.gallemex.RSMC.inventory.InventoryIndividual

interface IAnvilRecipe : RSMCRecipe {
    fun getRequiredHits(inv: InventoryIndividual): Int
}
