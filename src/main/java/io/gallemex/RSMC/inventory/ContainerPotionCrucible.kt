/*
 * Builds the potion crucible container and handles shift-clicking in it. Three filtered input
 * slots and a 4x5 grid come from this player's crucible inventory, followed by the player's main
 * inventory and hotbar. Shift-clicking a crucible slot sends its stack to the player's slots.
 * Shift-clicking a player slot sends the stack to the one input slot whose category matches it.
 */
package io.gallemex.RSMC.inventory

import io.gallemex.RSMC.block.TileEntityPotionCrucible
import io.gallemex.RSMC.entity.getRSMCPlayer
import io.gallemex.RSMC.registry.item.ItemData
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.Slot
import net.minecraft.item.ItemStack
import java.util.function.Predicate

class ContainerPotionCrucible(private val crucible: TileEntityPotionCrucible, player: EntityPlayer) : GenericContainer(player.getRSMCPlayer(), crucible) {

	init {
		val inv = crucible.getPlayerInventory(rsmcPlayer)

		// Each input slot has a predicate, so only liquids, herbs or ingredients fit. Slot 0 is
		// drawn lowest and slot 2 highest.
		func_75146_a(SlotHerblore(inv, 0, 16, 71, crucible, player, Predicate { ItemData.Herblore.Liquids.has(it) }))
		func_75146_a(SlotHerblore(inv, 1, 16, 44, crucible, player, Predicate { ItemData.Herblore.Herbs.has(it) }))
		func_75146_a(SlotHerblore(inv, 2, 16, 17, crucible, player, Predicate { ItemData.Herblore.Ingredients.has(it) }))

		for (y in 0..3) {
			for (x in 0..4) {
				// Grid indices run from 3 to 22. For example, y=1, x=2 gives index 10 at (108,
				// 35).
				func_75146_a(SlotSmithing(inv, (y * 5) + x + 3, 72 + (x * 18), 17 + (y * 18), crucible, player, false))
			}
		}
		for (y in 0..2) {
			for (x in 0..8) {
				func_75146_a(Slot(player.field_71071_by as IInventory, x + y * 9 + 9, x * 18 + 8, 102 + y * 18))
			}
		}
		for (y in 0..8) {
			func_75146_a(Slot(player.field_71071_by as IInventory, y, 8 + y * 18, 160))
		}
	}

	// Shift-click: moves stacks between the crucible slots and the player's inventory
	override fun func_82846_b(player: EntityPlayer?, slotIndex: Int): ItemStack? {
		var stack: ItemStack? = null
		val slot = field_75151_b.get(slotIndex) as? Slot
		val tileEntity = tileEntity
		val s = player!!.func_110124_au().toString()

		val inv = tileEntity.getPlayerInventory(s)

		if (slot != null && slot.func_75216_d()) {

			val thisStack = slot.func_75211_c()

			stack = thisStack.func_77946_l()

			// Crucible slots are sent to the range that starts at the inventory size and spans 36
			// slots. This only matches the player slots when that size equals the 23 crucible
			// slots added in init.
			if (slotIndex >= 0 && slotIndex < inv.func_70302_i_()) {
				if (!func_75135_a(thisStack, inv.func_70302_i_(), inv.func_70302_i_() + 36, false)) {
					return null
				}
				slot.func_75220_a(thisStack, stack)
			} else if (slotIndex >= inv.func_70302_i_()) {

				// Each later check overrides the earlier ones, so an item in several categories
				// goes to slot 2 before slot 1 before slot 0. With no match, the stack is left
				// where it is.
				var slotToMerge = -1

				if (ItemData.Herblore.Liquids.has(thisStack))
					slotToMerge = 0

				if (ItemData.Herblore.Herbs.has(thisStack))
					slotToMerge = 1

				if (ItemData.Herblore.Ingredients.has(thisStack))
					slotToMerge = 2


				if (slotToMerge > -1) {
					if (!func_75135_a(thisStack, slotToMerge, slotToMerge + 1, false)) {
						return null
					}
					slot.func_75220_a(thisStack, stack)

				}

			}

			if (thisStack.field_77994_a == 0) {
				slot.func_75215_d(null)
			} else {
				slot.func_75218_e()
			}
			// If the count did not change, nothing moved. Returning null then stops the
			// shift-click from being repeated.
			if (thisStack.field_77994_a == stack!!.field_77994_a) {
				return null
			}
			slot.func_82870_a(player, thisStack)
		}
		return stack
	}

}
