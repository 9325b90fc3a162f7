/*
 * Provides a three-slot per-player charming inventory. When clearInputs is called, it takes a
 * fixed cost of one item, four runes and eight cosmic from their slots, then resets that player's
 * progress on the tile entity.
 */
package io.gallemex.RSMC.inventory

import io.gallemex.RSMC.block.TileEntityRSMC
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound

class InventoryCharmer(uuid: String, tileEntity: TileEntityRSMC) : InventoryIndividual(uuid, tileEntity, NUM_SLOTS) {

    override fun func_145825_b() = "container.charming"

    override fun func_145818_k_() = false

    override fun clearInputs(playerUuid: String) {
        // Each !! throws if its slot is empty, so all three inputs must be present before this
        // runs.
        func_70301_a(SLOT_ITEM)!!.field_77994_a--
        func_70301_a(SLOT_RUNE)!!.field_77994_a -= 4
        func_70301_a(SLOT_COSMIC)!!.field_77994_a -= 8
        mTileEntity.resetProgress(playerUuid)
    }

    override fun func_94041_b(index: Int, stack: ItemStack) = index < NUM_SLOTS

    companion object {
        val SLOT_ITEM = 0
        val SLOT_COSMIC = 1
        val SLOT_RUNE = 2
        private val NUM_SLOTS = 3

        /**
         * Rebuilds the inventory for the player id stored under "Player", then loads the slot
         * contents.
         */
        fun readFromNBT(nbt: NBTTagCompound, tileEntity: TileEntityRSMC): InventoryCharmer {
            val player = nbt.func_74779_i("Player")
            val inv = InventoryCharmer(player, tileEntity)
            inv.readFromNBT(nbt)
            return inv
        }
    }
}
