/*
 * Stores an entity's extra equipment inventory as NBT data and merges it with the entity's worn
 * items and its func_70694_bm stack into one list.
 */
package io.gallemex.RSMC.player

import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.inventory.InventoryEquipment
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound

class EquipmentManager(rsmcEntity: RSMCEntity) : BasicNBTData(rsmcEntity) {
    val mEquipmentInventory: InventoryEquipment = InventoryEquipment(this)
    override fun getName(): String {
        return "EquipmentManager"
    }

    override fun getTag(): NBTTagCompound {
        val tag = NBTTagCompound()
        mEquipmentInventory.writeToNBT(tag)
        return tag
    }

    override fun loadTag(tag: NBTTagCompound) {
        // Reads straight into the inventory; no packet is sent from here.
        mEquipmentInventory.readFromNBT(tag)
    }

    val items: List<ItemStack>
        get() {
            // The order is worn items, then non-null inventory slots by index, then the
            // func_70694_bm stack. Null entries are skipped, so the list size varies.
            val ret = mRsmcEntity.wornItems.toMutableList()
            for (i in 0 until mEquipmentInventory.func_70302_i_()) {
                val stack = mEquipmentInventory.func_70301_a(i)
                if (stack != null) {
                    ret.add(stack)
                }
            }
            if (mRsmcEntity.entity.func_70694_bm() != null) {
                val stack = mRsmcEntity.entity.func_70694_bm()
                ret.add(stack)
            }
            return ret
        }
}
