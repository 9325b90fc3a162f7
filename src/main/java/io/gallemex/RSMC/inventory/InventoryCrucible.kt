/*
 * Provides a per-player potion crucible inventory with 23 slots, of which only 0–2 accept stacks.
 * clearInputs takes one item from each filled input slot. For a SpecialContainerItem input it puts
 * back the container stack that item returns, then resets that player's progress.
 */
package io.gallemex.RSMC.inventory

import io.gallemex.RSMC.block.TileEntityRSMC
import io.gallemex.RSMC.item.SpecialContainerItem
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound

class InventoryCrucible(player: String, tileEntity: TileEntityRSMC) : InventoryIndividual(player, tileEntity, NUM_SLOTS) {

    override fun clearInputs(playerUuid: String) {
        for (i in 0..2){
            val stack = func_70301_a(i)
            if (null != stack){
                func_70298_a(i, 1)
                // The stack reference was fetched before the removal, so its item is still known
                // even if the removal emptied the slot.
                if (stack.func_77973_b() is SpecialContainerItem){
                    val containerStack: ItemStack? = (stack.func_77973_b() as SpecialContainerItem).getSpecialContainerItemStack(stack)
                    if (null != containerStack){
                        func_70299_a(i, containerStack)
                    }
                }
            }
        }
        mTileEntity.resetProgress(playerUuid)
    }

    override fun func_145825_b() = "container.potionCrucible"

    override fun func_145818_k_() = false

    override fun func_94041_b(index: Int, stack: ItemStack) = index < 3; //cannot put in certain slots

    companion object {
        private val NUM_SLOTS = 23
        fun readFromNBT(nbt: NBTTagCompound, tileEntity: TileEntityRSMC): InventoryCrucible {
            val player = nbt.func_74779_i("Player")
            val inv = InventoryCrucible(player, tileEntity)
            inv.readFromNBT(nbt)
            return inv
        }
    }
}
