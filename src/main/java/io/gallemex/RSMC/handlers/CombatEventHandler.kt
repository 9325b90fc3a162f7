/*
 * Combat rules driven by Forge living-entity events, skipped whenever the world flag field_72995_K
 * is set. onAttack sorts the damage source into melee, ranged or magic, checks attack permission
 * and the melee cooldown, and rolls a hit through CombatCalculator, cancelling misses. onDamage
 * then rescales the amount, lets CombatDamageEvent listeners and active prayers act, and grants
 * experience. onHeal and onDamage report changes to clients through EntityHealHurtMessage, and
 * onDeath drops equipment and notifies slayer, prayer and promotion code.
 */
package io.gallemex.RSMC.handlers

import com.teltavel.guffcore.scripting.EntityWrapper
import com.teltavel.guffcore.utility.InventoryUtils

import cpw.mods.fml.common.eventhandler.SubscribeEvent

import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.entity.getRSMCEntity
import io.gallemex.RSMC.event.CombatDamageEvent
import io.gallemex.RSMC.event.HitChanceEvent
import io.gallemex.RSMC.network.messages.client.EntityHealHurtMessage
import io.gallemex.RSMC.registry.item.ItemData
import io.gallemex.RSMC.scripts.MasterManagerRSMC
import io.gallemex.RSMC.skill.CombatCalculator
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.skill.combat.CombatType
import io.gallemex.RSMC.util.IRSMCDamageSource

import kotlin.math.abs

import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.DamageSource
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.living.LivingAttackEvent
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingHealEvent
import net.minecraftforge.event.entity.living.LivingHurtEvent

class CombatEventHandler : RSMCEventHandler() {
    companion object {
        private val DAMAGE_MELEE = "melee";
        private val DAMAGE_RANGED = "ranged";
        private val DAMAGE_MAGIC = "magic";

        /**
         * Raw source names for each style. getRsmcDamageType rewrites a match to the matching
         * DAMAGE_ constant, and COMBAT_TYPES lists those three for the non-combat scaling check in
         * onDamage.
         */
        private val MELEE_TYPES = listOf("mob", "player", "melee");
        private val RANGED_TYPES = listOf("entityArrowDynamic", "ranged");
        private val MAGIC_TYPES: List<String> = listOf("magicProjectile", "magic");
        private val COMBAT_TYPES: List<String> = listOf(DAMAGE_MELEE, DAMAGE_RANGED, DAMAGE_MAGIC);
    }

    @SubscribeEvent
    fun onAttack(event: LivingAttackEvent) {
        if (event.entityLiving.field_70170_p.field_72995_K) {
            return
        }

        // Sources named "thrown" or "arrow", and sources with no func_76346_g entity, pass through
        // uncancelled and get no roll.
        if (event.source.field_76373_n == "thrown" || event.source.field_76373_n == "arrow") {
            return
        }

        if (event.source.func_76346_g() == null) {
            return
        }

        // Resolving the type also renames the source in place, so later readers of this same
        // DamageSource see the canonical name. Unmatched sources get null, and the attack goes
        // through untouched.
        val usedType = getRsmcDamageType(event)

        if (usedType != null) {
            val entityLiving = event.source.func_76346_g()
            if (entityLiving is EntityLivingBase) {
                val attacker = entityLiving.getRSMCEntity()
                val victim = event.entityLiving.getRSMCEntity()

                if (!attacker.canAttack(victim)) {
                    event.isCanceled = true
                    return
                }

                // With a player victim, field_70724_aR toggles between -1 and 0. An event that
                // finds anything but -1 sets -1 and returns without a roll. The next event finds
                // -1, resets it to 0 and continues, so only every second such event is rolled.
                if (victim.isPlayer()) {
                    if (attacker.entity.field_70724_aR != -1) {
                        attacker.entity.field_70724_aR = -1
                        return
                    }

                    attacker.entity.field_70724_aR = 0
                }

                // Only melee passes through the cooldown in getMeleeHitChance; ranged and magic
                // ask CombatCalculator directly.
                val hitChance =
                    if (usedType == CombatType.MELEE) {
                        //Clear shields
                        val hitChance = getMeleeHitChance(attacker, victim, usedType)

                        // This runs even when the cooldown returned -1, so any melee attack event
                        // with a two-handed weapon strips the shield.
                        removeShieldIfTwoHandEquipped(attacker)

                        hitChance
                    } else
                        CombatCalculator.calcHitChance(attacker, victim, usedType)

                // A negative chance means the swing fell inside the cooldown; it is cancelled with
                // no roll and no client message.
                if (hitChance < 0) {
                    event.isCanceled = true
                    return
                }

                val chance = CombatCalculator.calculateShouldHit(attacker)

                // HitChanceEvent listeners may change either number before the comparison. A roll
                // above the chance misses, and a tie hits.
                val hitEvent = HitChanceEvent(victim.entity, attacker.entity, usedType, hitChance, chance)
                MinecraftForge.EVENT_BUS.post(hitEvent)

                if (hitEvent.hitTest > hitEvent.hitChance) {
                    event.isCanceled = true

                    // A zero-amount message tells clients about the miss.
                    val message = EntityHealHurtMessage(event.entityLiving.func_145782_y(), 0f)
                    message.send(event.entityLiving)
                } else {
                    val item = attacker.entity.func_70694_bm()

                    // On a hit, the attacker's func_70694_bm stack loses one point when
                    // func_77984_f holds.
                    if (item != null && item.func_77984_f()) {
                        item.func_77972_a(1, attacker.entity)
                    }
                }
            }
        }
    }

    private fun getRsmcDamageType(event: LivingAttackEvent): CombatType? {
        val source = event.source

        return getRsmcDamageType(source)
    }

    private fun getRsmcDamageType(source: DamageSource): CombatType? {
        if (MELEE_TYPES.contains(source.field_76373_n)) {
            source.field_76373_n = DAMAGE_MELEE
            return CombatType.MELEE
        } else if (RANGED_TYPES.contains(source.field_76373_n)) {
            source.field_76373_n = DAMAGE_RANGED
            return CombatType.RANGED
        } else if (MAGIC_TYPES.contains(source.field_76373_n)) {
            source.field_76373_n = DAMAGE_MAGIC
            return CombatType.MAGIC
        }

        return null
    }

    /**
     * Function to check if the the attacker is able to attack right now.
     * If not, disable his attack while the cooldown is active.
     */
    private fun getMeleeHitChance(attacker: RSMCEntity, victim: RSMCEntity, combatType: CombatType): Double {
        val item = attacker.entity.func_70694_bm()

        val combatDetails = ItemData.Combat.get(item)

        // The cooldown is in milliseconds, truncated. For example, cooldown 2000 × multiplier 1.5
        // = 3000. With the last accepted swing at 10000 and now at 12000, 13000 > 12000 rejects
        // the swing. Only accepted swings move the timestamp.
        val cooldown = (combatDetails.cooldown * attacker.combatManager.fightingStyle.cooldownMultiplier).toLong()

        if (attacker.entity.entityData.func_74763_f("lastMeleeAttack") + cooldown > System.currentTimeMillis()) {
            return -1.0
        }

        attacker.entity.entityData.func_74772_a("lastMeleeAttack", System.currentTimeMillis())

        return CombatCalculator.calcHitChance(attacker, victim, combatType)
    }

    private fun removeShieldIfTwoHandEquipped(attacker: RSMCEntity) {
        val item = attacker.entity.func_70694_bm()

        val combatDetails = ItemData.Combat.get(item)

        if (combatDetails.isTwoHanded()) {
            val equipment = attacker.equipmentManager.mEquipmentInventory
            // Slot 1 is treated as the shield slot. Players get the stack back into their
            // inventory; for other entities it is only cleared from the slot.
            val shield = equipment.func_70301_a(1)
            if (shield != null) {
                equipment.func_70299_a(1, null)

                if (attacker.isPlayer()) {
                    InventoryUtils.addPlayerItem(attacker.asPlayer().thePlayer, shield, true)
                }
            }
        }
    }

    @SubscribeEvent
    fun onDamage(event: LivingHurtEvent) {
        if (event.entityLiving.field_70170_p.field_72995_K) {
            return
        }

        if (event.source.field_76373_n == "onFire" || event.source.field_76373_n == "inFire") {
        }

        val typeUsed = CombatType.getType(event.source.field_76373_n)
        // Only sources recognised by CombatType.getType and caused by a living entity are rescaled
        // here.
        if (typeUsed != null && event.source.func_76346_g() != null && event.source.func_76346_g() is EntityLivingBase) {
            val attackerLiving = event.source.func_76346_g() as EntityLivingBase
            val victimLiving = event.entityLiving as EntityLivingBase



            val attacker = attackerLiving.getRSMCEntity()
            val victim = victimLiving.getRSMCEntity()

            // Damage is recomputed from the type's formula before listeners see it.
            event.ammount = typeUsed.calculateDamage(attacker, victim, event.ammount)

            val dmgEvent = CombatDamageEvent(victimLiving, attackerLiving, typeUsed, event.ammount)
            // A cancelled CombatDamageEvent cancels the hurt too. It skips prayers, experience,
            // promotions and the client message.
            if (MinecraftForge.EVENT_BUS.post(dmgEvent)) {
                event.isCanceled = true
                return
            }

            event.ammount = dmgEvent.amount

            val canFight = CombatCalculator.canAttackerFight(attacker, victim)

            // Prayer hooks receive the live event after the listener amount is adopted, and
            // experience reads event.ammount after them.
            val prayers = victim.prayerManager.selectedPrayers

            if (victim.prayerManager.prayersActive) {
                for (p in prayers) {
                    p.damageReceived(event, victimLiving, attackerLiving, typeUsed)
                }
            }

            if (canFight) {
                var adjustedAmount = event.ammount
                // Experience is capped at the victim's func_110143_aJ. For example, an amount of
                // 15 against 9 earns 9 × typeUsed.experience.
                if (adjustedAmount > victim.entity.func_110143_aJ()) {
                    adjustedAmount = victim.entity.func_110143_aJ()
                }

                passExp(adjustedAmount * typeUsed.experience, typeUsed, attacker)
            }

            // Every promotion script hears of the hit, with the attacker passed through asPlayer
            // whatever kind of entity it is.
            for (promo in MasterManagerRSMC.getInstance().promotionManager.getScripts().values) {
                promo.onEntityHit(EntityWrapper.wrapEntity(attackerLiving).asPlayer, EntityWrapper.wrapEntity(victimLiving).asLiving, event)
            }
        }

        //Scale up damage that is not combat damage
        if (event.source.field_76373_n !in COMBAT_TYPES && event.source !is IRSMCDamageSource) {
            // For example, a non-combat amount of 2 becomes 20. IRSMCDamageSource sources keep
            // their amount.
            event.ammount = event.ammount * 10
        }

        // Any nonzero amount is sent negated; zero sends nothing.
        if (event.ammount != 0f) {
            val message = EntityHealHurtMessage(event.entityLiving.func_145782_y(), -event.ammount)
            message.send(event.entity)
        }
    }

    private fun passExp(exp: Double, type: CombatType, entity: RSMCEntity) {
        // Non-player attackers earn ten times as much, and constitution gets a third of the scaled
        // total. For example, 9 exp for a player gives 9 to the fighting style and 3 to
        // constitution.
        val mult = if (entity.isPlayer()) 1.0 else 10.0

        entity.combatManager.fightingStyle.handleExp(exp * mult, type, entity)
        entity.skillList.getSkill(SkillBase.constitution).addXP(exp * mult / 3)
    }

    @SubscribeEvent
    fun onHeal(event: LivingHealEvent) {
        if (!event.entityLiving.field_70170_p.field_72995_K) {
            val entity = event.entityLiving

            // A message goes out only when func_110143_aJ and func_110138_aP differ by more than
            // 0.1. For example, 17.5 against 20 sends one, while 19.95 against 20 does not.
            val result = entity.func_110143_aJ() - entity.func_110138_aP()
            if (abs(result) > 0.1) {
                val message = EntityHealHurtMessage(entity.func_145782_y(), event.amount)
                message.send(entity)
            }
        }
    }

    @SubscribeEvent
    fun onDeath(event: LivingDeathEvent) {
        val inv = event.entityLiving.getRSMCEntity().equipmentManager.mEquipmentInventory
        // Equipment slots 0 to 5 are dropped at the entity and emptied.
        for (i in 0 .. 5) {
            val stack = inv.func_70301_a(i)

            if (stack != null) {
                event.entityLiving.func_70099_a(stack, 0f)
                inv.func_70299_a(i, null)
            }
        }

        if (event.source.func_76346_g() != null && event.source.func_76346_g() is EntityLivingBase) {
            val attackerLiving = event.source.func_76346_g() as EntityLivingBase
            val attacker = attackerLiving.getRSMCEntity()
            val victim = (event.entityLiving as EntityLivingBase).getRSMCEntity()

            attacker.slayerManager.update(victim)

            // The lookup renames the source as in onAttack. Death hooks need a recognised type and
            // active prayers, but prayers are cleared either way.
            val type = getRsmcDamageType(event.source)
            if (type != null && victim.prayerManager.prayersActive) {
                for (p in victim.prayerManager.selectedPrayers) {
                    p.onEntityDeath(event, victim.entity, attacker.entity, type)
                }
            }

            victim.prayerManager.clearPrayers()
        }

        // Promotion scripts hear of every death, including deaths without a living attacker.
        for (promo in MasterManagerRSMC.getInstance().promotionManager.getScripts().values) {
            promo.onEntityKill(EntityWrapper.wrapEntity(event.source.func_76346_g()).asPlayer, EntityWrapper.wrapEntity(event.entityLiving).asLiving, event)
        }
    }
}
