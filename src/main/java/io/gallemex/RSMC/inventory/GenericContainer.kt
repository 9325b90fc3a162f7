/*
 * Keeps a per-player progress bar in step between a TileEntityMultiInventory and its open screens,
 * and shift-moves stacks between that player's block slots and the player's own slots. On the
 * server, sendProgress reads required and current progress for rsmcPlayer and sends each value
 * only when it differs from the one sent last. On the client, func_75137_b writes the received
 * values into the same two fields, which getProgressPercent then reads.
 */
package io.gallemex.RSMC.inventory

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import io.gallemex.RSMC.block.TileEntityMultiInventory
import io.gallemex.RSMC.player.RSMCPlayer
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.inventory.Container
import net.minecraft.inventory.ICrafting
import net.minecraft.inventory.Slot
import net.minecraft.item.ItemStack

abstract class GenericContainer(open val rsmcPlayer: RSMCPlayer, val tileEntity: TileEntityMultiInventory<*>) : Container() {

    private var PACKET_ID_REQUIRED_PROGRESS = 0
    private val PACKET_ID_CURRENT_PROGRESS = 1

    /**
     * These fields hold the last values sent on the server and the last values received on the
     * client. Both start at 0, so a progress of 0 is never sent until some other value has been
     * sent first.
     */
    private var lastReqProgress: Int = 0
    private var lastCurrentProgress: Int = 0

    override fun func_75132_a(crafter: ICrafting) {
        super.func_75132_a(crafter)
        sendProgress(crafter)
    }

    /**
     * This runs once when a crafter is attached and again on every func_75142_b pass, so unchanged
     * values cost no packets.
     */
    private fun sendProgress(crafter: ICrafting) {
        val reqProgress = tileEntity.getRequiredProgress(rsmcPlayer)
        if (reqProgress != lastReqProgress) {
            crafter.func_71112_a(this, PACKET_ID_REQUIRED_PROGRESS, reqProgress)
            lastReqProgress = reqProgress
        }
        val currentProgress = tileEntity.getProgressCounter(rsmcPlayer)
        if (currentProgress != lastCurrentProgress) {
            crafter.func_71112_a(this, PACKET_ID_CURRENT_PROGRESS, currentProgress)
            lastCurrentProgress = currentProgress
        }
    }

    @SideOnly(Side.CLIENT)
    override fun func_75137_b(packetId: Int, value: Int) { //client
        if (packetId == PACKET_ID_REQUIRED_PROGRESS) {
            lastReqProgress = value
        } else if (packetId == PACKET_ID_CURRENT_PROGRESS) {
            lastCurrentProgress = value
        }
    }

    fun getProgressPercent(): Float {
        // This returns a ratio, not a percent: current 30 of required 120 gives 0.25. A required
        // value of 0 or less returns 0 instead of dividing.
        if (lastReqProgress > 0) {
            return lastCurrentProgress.toFloat() / lastReqProgress.toFloat()
        }
        return 0f
    }

    override fun func_75142_b() {
        super.func_75142_b()
        for (crafterObj in field_75149_d) {
            sendProgress(crafterObj as ICrafting)
        }


    }

    override fun func_75145_c(player: EntityPlayer): Boolean {
        return true
    }

    override fun func_82846_b(player: EntityPlayer?, slotIndex: Int): ItemStack? {
        var stack: ItemStack? = null
        val slot = field_75151_b.get(slotIndex) as? Slot

        // The slot layout here is the player's individual block inventory first, then 36 player
        // slots.
        val inv = tileEntity.getPlayerInventory(player!!.func_110124_au().toString())

        if (slot != null && slot.func_75216_d()) {
            val thisStack = slot.func_75211_c()
            stack = thisStack.func_77946_l()


            // For example, with 23 block slots, indices 0–22 merge with arguments 23 and 59, and
            // any higher index merges with arguments 0 and 14.
            if (slotIndex >= 0 && slotIndex < inv.func_70302_i_()) {
                if (!func_75135_a(thisStack, inv.func_70302_i_(), inv.func_70302_i_() + 36, false)) {
                    return null
                }

                slot.func_75220_a(thisStack, stack)
            } else if (slotIndex >= inv.func_70302_i_()) {
                if (!func_75135_a(thisStack, 0, inv.func_70302_i_() - 9, false)) {
                    return null
                }

                slot.func_75220_a(thisStack, stack)
            }

            if (thisStack.field_77994_a == 0) {
                slot.func_75215_d(null)
            } else {
                slot.func_75218_e()
            }

            // An unchanged size means nothing moved, so null reports that no transfer took place.
            if (thisStack.field_77994_a == stack!!.field_77994_a) {
                return null
            }

            slot.func_82870_a(player, thisStack)
        }

        return stack
    }
}
