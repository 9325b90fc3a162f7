/*
 * Reacts to two Forge events so that joining players get a delayed skills hint and other living
 * mobs carry RSMC gear instead of vanilla gear. For a player, a stats request packet is sent right
 * away and a task is queued on the shared daemon timer to show the openSkills achievement hint two
 * seconds later. For a non-player living entity, and for every entity from a LivingPackSizeEvent,
 * replaceEntityGear rewrites a sword in slot 0 and any registered items in slots 1 to 4.
 */
package io.gallemex.RSMC.entity

import cpw.mods.fml.common.eventhandler.SubscribeEvent

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.handlers.RSMCEventHandler
import io.gallemex.RSMC.init.Achievements
import io.gallemex.RSMC.init.ItemLibrary
import io.gallemex.RSMC.registry.ReplacementRegistry

import java.util.Timer
import java.util.TimerTask

import net.minecraft.client.Minecraft
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraft.item.ItemSword
import net.minecraft.network.play.client.C16PacketClientStatus
import net.minecraftforge.event.entity.EntityJoinWorldEvent
import net.minecraftforge.event.entity.living.LivingPackSizeEvent

class EntityJoinWorldHandler : RSMCEventHandler() {

    /**
     * One daemon timer thread is shared by every hint task, so pending hints never keep the JVM
     * alive on their own.
     */
    private val hintTimer = Timer(true)

    @SubscribeEvent
    fun onEntityJoinWorld(event: EntityJoinWorldEvent) {
        val entity = event.entity
        // Non-living entities such as items or projectiles are ignored before any branch runs.
        if (entity !is EntityLivingBase) return

        if (entity is EntityPlayer) {
            RSMC.logger.debug("Player join world $entity")
            tryShowSkillsNotification(entity)
        } else if (entity is EntityLivingBase) {
            // Every living entity that is not a player reaches this branch.
            replaceEntityGear(entity)
        }
    }

    @SubscribeEvent
    fun onLivingPackSizeEvent(event: LivingPackSizeEvent) {
        val entityLiving = event.entityLiving
        // Unlike onEntityJoinWorld, this does no player check, so any entity in the event gets its
        // gear rewritten.
        replaceEntityGear(entityLiving)
    }

    private fun tryShowSkillsNotification(player: EntityPlayer) {
        // Only proceeds when the world's field_72995_K flag is set, which is the same flag the
        // skillList getter in RSMCEntity uses.
        if (!player.field_70170_p.field_72995_K) return

        RSMC.logger.info("Requesting stats packet from server")
        val statsReqPacket = C16PacketClientStatus(C16PacketClientStatus.EnumState.REQUEST_STATS)
        Minecraft.func_71410_x().func_147114_u().func_147297_a(statsReqPacket)

        val showSkillsHintTask: TimerTask = object : TimerTask() {
            override fun run() {
                val mc = Minecraft.func_71410_x()
                // The achievement check runs inside the lambda given to func_152344_a rather than
                // directly on the timer thread; if no player is present by then, the hint is
                // silently dropped.
                mc.func_152344_a {
                    val clientPlayer = mc.field_71439_g ?: return@func_152344_a
                    if (!clientPlayer.func_146107_m().func_77443_a(Achievements.openSkills)) {
                        RSMC.logger.info("Showing player skills achievement hint")
                        mc.field_71458_u.func_146255_b(Achievements.openSkills)
                    }
                }
            }
        }

        // Each qualifying join schedules its own task, so repeated joins each produce a separate
        // check.
        hintTimer.schedule(showSkillsHintTask, 2000L)
    }

    private fun replaceEntityGear(entity: EntityLivingBase) {
        // Give the mob an appropriate weapon
        val weapon = entity.func_71124_b(0)
        if (weapon != null && weapon.func_77973_b() is ItemSword) {
            val rand = entity.func_70681_au()
            // nextInt(100) yields 0..99, so only 71..99 pick iron: 29 of 100 rolls (about 29%)
            // give an iron sword and the other 71 give bronze.
            if (rand.nextInt(100) > 70) { // TODO: take in some config
                val weapon: ItemStack = ItemStack(ItemLibrary.getMetalItem("iron", "sword"))
                entity.func_70062_b(0, weapon)
            } else {
                val weapon: ItemStack = ItemStack(ItemLibrary.getMetalItem("bronze", "sword"))
                entity.func_70062_b(0, weapon)
            }
        }

        // Replace vanilla armor with RSMC armor
        for (i in 1..4) {
            val armorStack = entity.func_71124_b(i) ?: continue
            val armorItem = armorStack.func_77973_b()

            // Replace item if registered to a value in ReplacementRegistry
            var replacementArmor: ItemStack? = null
            // The valuesWithMeta mapping wins over values when an item appears in both.
            if (ReplacementRegistry.valuesWithMeta.containsKey(armorItem)) {
                replacementArmor = ReplacementRegistry.valuesWithMeta[armorItem]?.func_77946_l()
            } else if (ReplacementRegistry.values.containsKey(armorItem)) {
                val replacementItem = ReplacementRegistry.values[armorItem]
                val replacementMeta = armorStack.func_77960_j()
                // This builds a fresh stack of the mapped item that reuses the original stack's
                // field_77994_a and func_77960_j values.
                replacementArmor = ItemStack(replacementItem, armorStack.field_77994_a, replacementMeta)
            }
            // Items found in neither map leave the slot untouched.
            if (replacementArmor != null) {
                entity.func_70062_b(i, replacementArmor)
            }
        }
    }
}
