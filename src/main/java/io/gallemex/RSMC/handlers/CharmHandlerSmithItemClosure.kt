/*
 * Binds CharmBase::onItemSmithed into a named function object taking the base, charm, stack,
 * SmithEvent.Item and player.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.SmithEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Changing the member's signature breaks this declaration, since the reference must still fit
 * Function5.
 */
internal object CharmHandlerSmithItemClosure: Function5<CharmBase, Charm?, ItemStack?, SmithEvent.Item?, EntityPlayer?, Unit> by CharmBase::onItemSmithed {
}
