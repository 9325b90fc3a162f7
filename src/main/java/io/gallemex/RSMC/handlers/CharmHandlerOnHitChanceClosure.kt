/*
 * A single Function5 object whose invoke treats its first argument as the CharmBase receiver and
 * passes the remaining four to onHitChance.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.HitChanceEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

internal object CharmHandlerOnHitChanceClosure : Function5<CharmBase, Charm?, ItemStack?, HitChanceEvent?, EntityPlayer?, Unit> by CharmBase::onHitChance
