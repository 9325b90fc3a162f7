/*
 * Base for multi-inventory tile entities whose progress completes recipes. When progress finishes,
 * the recipe is looked up from the player's own inventory and handed to the subclass. Progress may
 * only increase when this tile is the nearest block of its kind to the player and the recipe's
 * result fits in the output.
 */
package io.gallemex.RSMC.block

import io.gallemex.RSMC.inventory.InventoryIndividual
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.recipes.RSMCRecipe

import net.minecraft.tileentity.TileEntity

import kotlin.math.pow
import kotlin.math.sqrt

abstract class RecipeTileEntity<T : RSMCRecipe, I : InventoryIndividual>(nbtProgressName: String, nbtProgressesName: String) : TileEntityMultiInventory<I>(nbtProgressName, nbtProgressesName) {

    /**
     * Half-width of the search cube: a radius of 3 scans 7 × 7 × 7 = 343 positions around the
     * player.
     */
    val INSPECT_RADIUS = 3

    abstract fun getRecipe(rsmcPlayer: RSMCPlayer, playerInv: InventoryIndividual): T?
    abstract fun onRecipeFinished(rsmcPlayer: RSMCPlayer, recipe: T, playerInv: InventoryIndividual, required: Int, newProgressCounter: Int): Int

    override fun onProgressFinished(rsmcPlayer: RSMCPlayer, required: Int, newProgressCounter: Int): Int {
        val playerInv = getPlayerInventory(rsmcPlayer)
        val recipe = getRecipe(rsmcPlayer, playerInv)
        // With no matching recipe, returns -1 without calling onRecipeFinished.
        if(recipe != null) {
            return onRecipeFinished(rsmcPlayer, recipe, playerInv, required, newProgressCounter)
        } else
            return -1
    }

    override fun canProgressIncrement(rsmcPlayer: RSMCPlayer): Boolean {
        val x = rsmcPlayer.entity.field_70165_t
        val y = rsmcPlayer.entity.field_70163_u
        val z = rsmcPlayer.entity.field_70161_v
        val thisBlock = func_145838_q()
        var tileEntities: MutableList<TileEntity> = arrayListOf()
        for(i in -INSPECT_RADIUS..INSPECT_RADIUS)
            for(j in -INSPECT_RADIUS..INSPECT_RADIUS)
                for(k in -INSPECT_RADIUS..INSPECT_RADIUS) {
                    val block = field_145850_b.func_147439_a(Math.floor(x).toInt() + i, Math.floor(y).toInt() + j, Math.floor(z).toInt() + k)
                    // Matches only blocks identical to this tile's block, so other block types in
                    // range never compete.
                    if(block == thisBlock) {
                        val tile = field_145850_b.func_147438_o(Math.floor(x).toInt() + i, Math.floor(y).toInt() + j, Math.floor(z).toInt() + k)
                        tileEntities.add(tile)
                    }
                }
        // nearest to the player first
        tileEntities.sortWith(Comparator { t1, t2 ->
            val d1 = sqrt((x - t1.field_145851_c).pow(2) + (y - t1.field_145848_d).pow(2) + (z - t1.field_145849_e).pow(2)).compareTo(sqrt((x - t2.field_145851_c).pow(2) + (y - t2.field_145848_d).pow(2) + (z - t2.field_145849_e).pow(2)))
            d1
        })
        // Keeps only the nearest. sortWith is stable, so equal distances keep scan order, with the
        // lowest i, then j, then k first.
        if(tileEntities.size > 1)
            tileEntities = tileEntities.subList(0, 1)
        // An empty list, or a nearer block of the same kind, yields false.
        return if(this in tileEntities) {
            val playerInv = getPlayerInventory(rsmcPlayer)
            val recipe = getRecipe(rsmcPlayer, playerInv)
            recipe != null && playerInv.outputHasRoom(recipe.getCraftingResult(playerInv))
        } else false
    }
}
