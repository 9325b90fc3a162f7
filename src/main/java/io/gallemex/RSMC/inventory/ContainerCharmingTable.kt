/*
 * Builds the charming table's slot layout for one player and passes that player's charm choice to
 * the table. The three charmer slots come from that player's own inventory on the table. The
 * player's main inventory and hotbar are added after them.
 */
package io.gallemex.RSMC.inventory

import io.gallemex.RSMC.block.TileEntityCharmingTable
import io.gallemex.RSMC.entity.getRSMCPlayer
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.Slot

class ContainerCharmingTable(val charmingTable: TileEntityCharmingTable, player: EntityPlayer) : GenericContainer(player.getRSMCPlayer(), charmingTable) {

	/**
	 * A null charm is ignored, so any charm already set stays in place. Otherwise the charm is
	 * stored on the table under this player's uuid.
	 */
	fun setSelectedCharm(charm: CharmBase?) {
		if(charm != null)
			charmingTable.setCharm(rsmcPlayer.uuid, charm)
	}

	init {

		val charmerInventory = charmingTable.getPlayerInventory(rsmcPlayer)

		// The order of slot creation fixes the container indices: these three become 0-2, the main
		// inventory 3-29 and the hotbar 30-38.
		func_75146_a(SlotCharmerItem(charmerInventory, InventoryCharmer.SLOT_ITEM, 8, 17, charmingTable))
		func_75146_a(SlotCharmerRune(charmerInventory, InventoryCharmer.SLOT_RUNE, 8, 53, charmingTable))
		func_75146_a(SlotCharmerCosmic(charmerInventory, InventoryCharmer.SLOT_COSMIC, 8, 89, charmingTable))

		for (y in 0..2) {
			for (x in 0..8) {
				func_75146_a(Slot(player.field_71071_by as IInventory, x + y * 9 + 9, x * 18 + 8, 120 + y * 18))
			}
		}
		for (y in 0..8) {
			func_75146_a(Slot(player.field_71071_by as IInventory, y, 8 + y * 18, 178))
		}


	}


}
