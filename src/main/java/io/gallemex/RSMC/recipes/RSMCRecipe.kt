package io.gallemex.RSMC.recipes

import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.skill.Skill
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

/**
 * An interface used for Crafting Recipes
 *
 * This interface is very general, so any method of crafting will be compatible with it.
 */
interface RSMCRecipe {

    fun matches(inventory: IInventory): Boolean

    val width: Int

    val height: Int

    val requiredLevel: Int

    val output: Array<out ItemStack>

    val input: Array<out ItemStack>

    fun getCraftingResult(inventory: IInventory): Array<ItemStack>

    fun getExperienceValue(inventory: IInventory): Double

    fun getSkillToUpdate(rsmcEntity: RSMCEntity) : Skill
}
