/*
 * Turns organic items into compost blocks, one item per 600-tick cycle, separately for each
 * player's inventory. compostType, set through the secondary constructor and saved under
 * "CompostType", chooses which compost block is produced. Progress runs only while an organic item
 * is in the first nine slots and the output has room for one compost block. On completion, one
 * input item is used up and one compost block is merged into the output slots.
 */
package io.gallemex.RSMC.block

import io.gallemex.RSMC.init.BlockLibrary
import io.gallemex.RSMC.inventory.InventoryIndividual
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.registry.item.ItemType
import io.gallemex.RSMC.registry.item.ItemTypeDictionary

import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound

class TileEntityCompostBin() : TileEntityMultiInventory<InventoryIndividual>("ProgressTime", "ProgressTimers") {
    private var compostType = 0

    constructor(type: Int) : this() {
        compostType = type
    }

    override fun newInventory(playerUuid: String): InventoryIndividual {
        return InventoryIndividual(playerUuid, this)
    }

    override fun newInventory(nbt: NBTTagCompound): InventoryIndividual {
        return InventoryIndividual.readFromNBT(nbt, this)
    }

    override fun getRequiredProgress(rsmcPlayer: RSMCPlayer): Int {
        return COMPOST_TIME
    }

    override fun canProgressIncrement(rsmcPlayer: RSMCPlayer): Boolean {
        val inv = getPlayerInventory(rsmcPlayer)
        // If compostType names no registered compost block, the bin never progresses.
        val compost = BlockLibrary.blockCompost.getBlock(BlockLibrary.blockCompost.idNameMap[compostType]) ?: return false
        return inv.outputHasRoom(arrayOf(compost)) && getInput(inv) != null
    }

    override fun onProgressFinished(rsmcPlayer: RSMCPlayer, required: Int, newProgressCounter: Int): Int {
        val inv = getPlayerInventory(rsmcPlayer)

        val input = getInput(inv) ?: return -1
        val compost = BlockLibrary.blockCompost.getBlock(BlockLibrary.blockCompost.idNameMap[compostType]) ?: return -1

        // The stack is shrunk in place, or the slot is emptied when its last item is used, so no
        // empty stack is left behind.
        if (input.field_77994_a > 1) {
            input.field_77994_a--
        } else {
            inv.func_70299_a(getActiveSlot(inv), null)
        }
        // Output goes to slots 9 to 18, after the nine input slots.
        inv.mergeItems(compost, 9, 18, false)

        // Progress beyond the requirement carries into the next cycle.
        return newProgressCounter - required
    }

    // First input slot holding an organic item, or -1 if none
    private fun getActiveSlot(inv: InventoryIndividual): Int {
        // Slots are scanned in order, so the lowest organic slot is used first, and items with no
        // registered types are skipped.
        for (i in 0..8) {
            val inSlot = inv.func_70301_a(i) ?: continue
            val itemTypes = ItemTypeDictionary.getItemTypes(inSlot.func_77973_b()) ?: continue
            if (itemTypes.contains(ItemType.organic)) {
                return i
            }
        }
        return -1
    }

    private fun getInput(inv: InventoryIndividual): ItemStack? {
        val slot = getActiveSlot(inv)
        if (slot > -1) {
            return inv.func_70301_a(slot)
        }
        return null
    }

    override fun func_145841_b(nbt: NBTTagCompound) {
        super.func_145841_b(nbt)
        // Stored with the base state so the type survives a reload; a missing key reads back as 0.
        nbt.func_74768_a("CompostType", compostType)
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        compostType = nbt.func_74762_e("CompostType")
    }

    companion object {
        private const val COMPOST_TIME = 600
    }
}
