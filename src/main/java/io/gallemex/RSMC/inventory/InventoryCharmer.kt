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
        func_70298_a(SLOT_ITEM, 1)
        func_70298_a(SLOT_RUNE, 4)
        func_70298_a(SLOT_COSMIC, 8)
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
