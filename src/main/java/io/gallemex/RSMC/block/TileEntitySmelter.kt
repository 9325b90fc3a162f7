/*
 * Smelting for a rotatable block that keeps one InventoryIndividual per player, supplied through
 * overrides of RecipeTileEntity. getRequiredProgress turns the player's matching smelting recipe
 * into a tick count that SmeltEvent.Ticks listeners can change or cancel. onRecipeFinished posts
 * SmeltEvent.Item, rolls for success, merges outputs, grants XP and always clears the inputs.
 */
package io.gallemex.RSMC.block

import io.gallemex.RSMC.event.skill.SmeltEvent
import io.gallemex.RSMC.inventory.InventoryIndividual
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.recipes.ISmeltingRecipe
import io.gallemex.RSMC.recipes.SmeltingRecipeManager
import net.minecraft.nbt.NBTTagCompound
import net.minecraftforge.common.MinecraftForge

class TileEntitySmelter : RecipeTileEntity<ISmeltingRecipe, InventoryIndividual> {

    constructor() : super("CookTime", "CookTimers")
    /**
     * The rotation initializer runs inside the no-arg constructor before this body, so the given
     * value is not reset to 0.
     */
    constructor(i: Int) : this() {
        rotation = i
    }
    private var rotation = 0

    override fun newInventory(playerUuid: String): InventoryIndividual {
        return InventoryIndividual(playerUuid, this)
    }

    override fun newInventory(nbt: NBTTagCompound): InventoryIndividual {
        return InventoryIndividual.readFromNBT(nbt,this)
    }


    /**
     * Returns -1 when a listener cancels SmeltEvent.Item; otherwise returns the surplus progress,
     * e.g. counter 130 against required 100 gives 30.
     */
    override fun onRecipeFinished(rsmcPlayer: RSMCPlayer, recipe: ISmeltingRecipe, playerInv: InventoryIndividual, required: Int, newProgressCounter: Int): Int {
        val event = SmeltEvent.Item(rsmcPlayer, recipe, playerInv)
        if (MinecraftForge.EVENT_BUS.post(event)) return -1
        // Success compares a nextDouble() draw with the event's success value, so listeners can
        // change the odds; XP is granted only when it passes.
        if (field_145850_b.field_73012_v.nextDouble() <= event.success) {
            val output = event.output
            for (i in output.indices) {
                val out = output[i]
                playerInv.mergeItems(out, 9, 18, false)
            }
            event.skill.addXP(event.exp)
        }
        // Inputs are consumed even when the success roll fails.
        playerInv.clearInputs(rsmcPlayer.uuid)
        return newProgressCounter - required
    }


    /**
     * Gives 0 when no recipe matches, when the Ticks event is cancelled, or when listeners leave a
     * non-positive tick count.
     */
    override fun getRequiredProgress(rsmcPlayer: RSMCPlayer): Int {
        val inv = getPlayerInventory(rsmcPlayer)
        val recipe = SmeltingRecipeManager.getInstance().findMatchingRecipe(rsmcPlayer, inv) ?: return 0

        val level = recipe.getSkillToUpdate(rsmcPlayer).effectiveLevel
        val req = recipe.requiredLevel
        val base = recipe.getCookTime(inv, rsmcPlayer)
        // The base cook time goes through the skill's getCooldown and is truncated to Int to seed
        // the event's requiredTicks.
        val cd = recipe.getSkillToUpdate(rsmcPlayer).getCooldown(base.toLong())
        val ret = cd.toInt()
        val ticks = SmeltEvent.Ticks(rsmcPlayer,
                recipe.getCraftingResult(inv),
                recipe.getSkillToUpdate(rsmcPlayer),
                recipe.getExperienceValue(inv),
                recipe.getSuccessRate(inv,rsmcPlayer),
                ret)
        return if (MinecraftForge.EVENT_BUS.post(ticks)) 0 else if (ticks.requiredTicks > 0) ticks.requiredTicks else 0
    }

    override fun getRecipe(rsmcPlayer: RSMCPlayer, playerInv: InventoryIndividual): ISmeltingRecipe? {
        return SmeltingRecipeManager.getInstance().findMatchingRecipe(rsmcPlayer, playerInv)
    }


    override fun getRotation(): Int {
        return rotation
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        // Reads back the value stored under the same "Rotation" key by the write override below.
        rotation = nbt.func_74762_e("Rotation")
    }

    override fun func_145841_b(nbt: NBTTagCompound) {
        super.func_145841_b(nbt)
        nbt.func_74768_a("Rotation",rotation)
    }
}
