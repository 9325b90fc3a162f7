/*
 * Extends the item value registry with a reverse index from potion effect to item stacks. Each set
 * call first stores the value through the parent and then adds a one-count stack to the list for
 * that effect.
 */
package io.gallemex.RSMC.registry.item

import io.gallemex.RSMC.registry.herblore.PotionIngredient
import io.gallemex.RSMC.skill.herblore.PotionEffect
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import java.util.Comparator
import java.util.HashMap

class IngredientRegistry(defaultValue: PotionIngredient, handler: (ItemStack) -> PotionIngredient?, comparator: Comparator<PotionIngredient>? = null)
    : ItemValueRegistry<PotionIngredient>(defaultValue, handler, comparator) {
    
    private val mFixedItems = HashMap<PotionEffect, MutableList<ItemStack>>()
    
    override fun set(item: Item, meta: Int, value: PotionIngredient) {
        super.set(item, meta, value)
        // Setting the same item twice appends a second stack, and the older stack stays listed
        // under its earlier effect.
        mFixedItems.getOrPut(value.potionEffect, { mutableListOf() }).add(ItemStack(item, 1, meta))
    }

    /**
     * Gives null, not an empty list, for an effect that has no registered items.
     */
    operator fun get(effect: PotionEffect): List<ItemStack>? = mFixedItems[effect]
    
}
