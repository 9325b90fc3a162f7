/*
 * Lays out the compost bin container for one player. It adds two 3x3 grids of smithing slots from
 * that player's bin inventory, then the player's main inventory and hotbar. Because slots are
 * added in that order, container indices run bin 0-17, main 18-44, hotbar 45-53.
 */
package io.gallemex.RSMC.inventory

import io.gallemex.RSMC.block.TileEntityCompostBin
import io.gallemex.RSMC.entity.getRSMCPlayer
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.Slot

class ContainerCompostBin(val compostBin: TileEntityCompostBin, player: EntityPlayer) : GenericContainer(player.getRSMCPlayer(), compostBin) {
	init {

		val binInventoryForPlayer = compostBin.getPlayerInventory(rsmcPlayer)
		for (x in 0..2) {
			for (y in 0..2) {
				// The outer x picks the row and the inner y picks the column. For example, x=1,
				// y=2 gives bin index 5 at screen position (52, 35).
				func_75146_a(SlotSmithing(binInventoryForPlayer, x * 3 + y, y * 18 + 16, x * 18 + 17, compostBin, player))
			}
		}
		for (x in 0..2) {
			for (y in 0..2) {
				// The second grid holds bin indices 9-17, starting at screen x 108, and passes
				// false to SlotSmithing.
				func_75146_a(SlotSmithing(binInventoryForPlayer, x * 3 + y + 9, y * 18 + 108, x * 18 + 17, compostBin, player, false))
			}
		}
		for (y in 0..2) {
			for (x in 0..8) {
				func_75146_a(Slot(player.field_71071_by as IInventory, x + y * 9 + 9, x * 18 + 8, 84 + y * 18))
			}
		}
		for (y in 0..8) {
			func_75146_a(Slot(player.field_71071_by as IInventory, y, 8 + y * 18, 142))
		}

	}
}
