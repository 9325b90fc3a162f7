/*
 * Wraps CharmBase.onHeal as one shared, stateless Function5, so invoking it with a CharmBase
 * receiver first forwards the charm, stack, heal event and player to that receiver.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.living.LivingHealEvent

internal object CharmHandlerOnHealClosure : Function5<CharmBase, Charm?, ItemStack?, LivingHealEvent?, EntityPlayer?, Unit> by CharmBase::onHeal
