/*
 * Smithing for a rotatable anvil that counts hits per player, using the same per-player
 * InventoryIndividual scheme as the smelter. getRequiredProgress turns the matching anvil recipe's
 * hit count into a figure that SmithEvent.Hits listeners may change or cancel. onRecipeFinished
 * can craft several times in one call when the hit counter covers more than one requirement,
 * posting SmithEvent.Item for each item.
 */
package io.gallemex.RSMC.block

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.event.skill.SmithEvent
import io.gallemex.RSMC.inventory.InventoryIndividual
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.recipes.AnvilRecipeManager
import io.gallemex.RSMC.recipes.IAnvilRecipe
import net.minecraft.nbt.NBTTagCompound
import net.minecraftforge.common.MinecraftForge

class TileEntitySmithingAnvil : RecipeTileEntity<IAnvilRecipe, InventoryIndividual> {
    private var rotation = 0

    constructor() : super("HitCount", "HitCounters")
    /**
     * rotation is initialised by the no-arg constructor before this body overwrites it.
     */
    constructor(i: Int) : this() {
        rotation = i
    }

    override fun newInventory(playerUuid: String): InventoryIndividual {
        return InventoryIndividual(playerUuid, this)
    }

    override fun newInventory(nbt: NBTTagCompound): InventoryIndividual {
        return InventoryIndividual.readFromNBT(nbt, this);
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        rotation = nbt.func_74762_e("Rotation")
    }

    override fun func_145841_b(nbt: NBTTagCompound) {
        super.func_145841_b(nbt)
        nbt.func_74768_a("Rotation", rotation)
    }

    /**
     * Always returns false for this block entity.
     */
    override fun canUpdate(): Boolean {
        return false
    }

    /**
     * Skill and experience are looked up once and reused for every craft in the loop below.
     */
    override fun onRecipeFinished(rsmcPlayer: RSMCPlayer, recipe: IAnvilRecipe, playerInv: InventoryIndividual, required: Int, newProgressCounter: Int): Int {
        val skill = recipe.getSkillToUpdate(rsmcPlayer)
        val exp = recipe.getExperienceValue(playerInv)
        var remainingHits = newProgressCounter
        // Each pass spends one requirement of hits, e.g. required 5 and counter 12 craft twice and
        // return 2.
        while (remainingHits >= required) {
            val output = recipe.getCraftingResult(playerInv)
                    ?: return -1 // some error, stop tick progressor
            val event = SmithEvent.Item(rsmcPlayer, output, skill, exp)
            if (MinecraftForge.EVENT_BUS.post(event)) {
                RSMC.logger.info("Smithing recipe event finished")
                return -1 // recipe was cancelled by event listeners
            }
            val eoutput = event.output
            for (i in eoutput.indices) {
                val out = eoutput[i]
                playerInv.mergeItems(out, 9, 18, false)
            }
            // Inputs are cleared after each craft, so the next pass only works if enough materials
            // remain.
            playerInv.clearInputs(rsmcPlayer.uuid)
            event.skill.addXP(event.exp)
            remainingHits -= required
            if (recipe != getRecipe(rsmcPlayer, playerInv)) {// the remaining inputs no longer match this recipe
                // When the leftover inputs match a different recipe or none, one extra hit is
                // deducted.
                remainingHits--
            }
        }
        // Clamped so the extra deduction can never return a negative counter.
        return Math.max(remainingHits, 0)
    }

    override fun getRecipe(rsmcPlayer: RSMCPlayer, playerInv: InventoryIndividual): IAnvilRecipe? {
        return AnvilRecipeManager.getInstance().findMatchingRecipe(rsmcPlayer, playerInv)
    }

    /**
     * Gives 0 when no recipe matches, the Hits event is cancelled, or listeners leave a
     * non-positive count.
     */
    override fun getRequiredProgress(rsmcPlayer: RSMCPlayer): Int {
        val inv = getPlayerInventory(rsmcPlayer)
        val recipe = AnvilRecipeManager.getInstance().findMatchingRecipe(rsmcPlayer, inv)
                ?: return 0

        val i = recipe.getRequiredHits(inv)
        // The recipe's base hits are scaled by the skill's getCooldown and truncated to Int.
        val hits = recipe.getSkillToUpdate(rsmcPlayer).getCooldown(i.toLong())
        val ret = hits.toInt()
        val required = SmithEvent.Hits(rsmcPlayer, recipe.getCraftingResult(inv), recipe.getSkillToUpdate(rsmcPlayer), recipe.getExperienceValue(inv),
                ret)
        return if (MinecraftForge.EVENT_BUS.post(required)) 0 else if (required.requiredHits > 0) required.requiredHits else 0
    }

    override fun getRotation(): Int {
        return rotation
    }
}
