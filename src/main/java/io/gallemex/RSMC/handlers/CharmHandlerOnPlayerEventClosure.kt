/*
 * Turns CharmBase.onEvent into a shared Function5, with the receiver taken first so a caller can
 * pass any CharmBase together with a PlayerEvent.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.player.PlayerEvent

internal object CharmHandlerOnPlayerEventClosure : Function5<CharmBase, Charm?, ItemStack?, PlayerEvent?, EntityPlayer?, Unit> by CharmBase::onEvent
