/*
 * Extends the recipe contract for smelting, where both cook time and success rate depend on the
 * inventory and the entity doing the smelting.
 */
package io.gallemex.RSMC.recipes

import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.inventory.InventoryIndividual

interface ISmeltingRecipe : RSMCRecipe {
    fun getCookTime(inv: InventoryIndividual, rsmcEntity: RSMCEntity): Int
    fun getSuccessRate(inv: InventoryIndividual, rsmcEntity: RSMCEntity) : Double
}
