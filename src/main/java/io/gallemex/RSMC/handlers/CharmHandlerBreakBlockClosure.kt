/*
 * Hands a block break to a CharmBase's block-break hook, with all arguments passed on unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraftforge.event.world.BlockEvent

object CharmHandlerBreakBlockClosure: (CharmBase, Charm?, ItemStack?, BlockEvent.BreakEvent?, EntityPlayer?) -> Unit {
    /**
     * Only base is non-null; a null charm, stack, event or player reaches onBlockBreak as it is.
     */
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: BlockEvent.BreakEvent?, player: EntityPlayer?) {
        base.onBlockBreak(charm, stack, event, player)
    }
}
