/*
 * Exposes CharmBase.onBlockPlace as a single Function5, with the CharmBase receiver first,
 * followed by the charm, item stack, block place event and player.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraftforge.event.world.BlockEvent

internal object CharmHandlerPlaceBlockClosure : Function5<CharmBase, Charm?, ItemStack?, BlockEvent.PlaceEvent?, EntityPlayer?, Unit> by CharmBase::onBlockPlace
