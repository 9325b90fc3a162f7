/*
 * Delegates invoke to CharmBase::growPlantPre, so the first argument picks the CharmBase whose
 * pre-growth hook receives the charm, stack, event and player.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.GrowPlantEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

internal object CharmHandlerPlantGrowPreClosure : Function5<CharmBase, Charm?, ItemStack?, GrowPlantEvent.Pre?, EntityPlayer?, Unit> by CharmBase::growPlantPre
