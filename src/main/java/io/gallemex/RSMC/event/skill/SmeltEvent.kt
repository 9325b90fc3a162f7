/*
 * Event for smelting, with a base holding the output stacks, the skill, the experience and a
 * success value, and two subclasses: Item, which can be cancelled, and Ticks, which adds a
 * required tick count.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.inventory.InventoryIndividual
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.recipes.ISmeltingRecipe
import io.gallemex.RSMC.skill.Skill

import net.minecraft.item.ItemStack

/**
 * Output, skill and exp are vals, so a handler can only change the success value on the base.
 */
open class SmeltEvent(rsmcPlayer: RSMCPlayer, val output: Array<ItemStack>, val skill: Skill, val exp: Double, var success: Double) : RSMCPlayerEvent(rsmcPlayer)
{

	class Item(rsmcPlayer: RSMCPlayer, output: Array<ItemStack>, skill: Skill, exp: Double, success: Double) : SmeltEvent(rsmcPlayer, output, skill, exp, success)
	{
		/**
		 * Fills every base field from the recipe: output, experience and success rate are read
		 * against the player's inventory, and the success rate and skill also take the player.
		 */
		constructor(rsmcPlayer: RSMCPlayer, recipe: ISmeltingRecipe, playerInv: InventoryIndividual) : this(rsmcPlayer, recipe.getCraftingResult(playerInv), recipe.getSkillToUpdate(rsmcPlayer), recipe.getExperienceValue(playerInv), recipe.getSuccessRate(playerInv,
			rsmcPlayer))

		override fun isCancelable(): Boolean = true
	}

	/**
	 * Ticks does not override isCancelable and only adds a mutable requiredTicks count.
	 */
	class Ticks(rsmcPlayer: RSMCPlayer, output: Array<ItemStack>, skill: Skill, exp: Double, success: Double, var requiredTicks: Int) : SmeltEvent(rsmcPlayer, output, skill, exp, success)
	{}

}
