/*
 * Extension functions and properties that route per-item data for items and stacks through the
 * matching ItemData registry (Combat, Mass, Info, Levels, Stats) and through Charm, so call sites
 * can write stack.mass or stack.setLevels(reqs).
 */
package io.gallemex.RSMC

import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.registry.item.ItemCombatDetails
import io.gallemex.RSMC.registry.item.ItemData
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.skill.SkillLevelReqs

import net.minecraft.item.Item
import net.minecraft.item.ItemStack

fun Item.registerCombat(meta: Int, cooldown: Long, twoHanded: Boolean)
        = ItemData.Combat.set(this, meta, ItemCombatDetails(cooldown, twoHanded))

/**
 * Registers under the stack's item, with the func_77960_j value as meta, by going through the Item
 * overload above.
 */
fun ItemStack.registerCombat(cooldown: Long, twoHanded: Boolean) = func_77973_b().registerCombat(func_77960_j(), cooldown, twoHanded)

fun ItemStack.setMass(mass: Double) = ItemData.Mass.set(this, mass)

fun ItemStack.setInfo(list: List<String>) = ItemData.Info.set(this, list)

fun ItemStack.setCombat(info: ItemCombatDetails) = ItemData.Combat.set(this, info)

fun ItemStack.setLevels(reqs: SkillLevelReqs) = ItemData.Levels.set(this, reqs)

val ItemStack.mass get() = ItemData.Mass.get(this)

val ItemStack.info get() = ItemData.Info.get(this)

val ItemStack.combat get() = ItemData.Combat.get(this)

val ItemStack.stats get() = ItemData.Stats.get(this)

val ItemStack.levels get() = ItemData.Levels.get(this)

/**
 * A skill with no entry in stats counts as 0.
 */
fun ItemStack.getStat(skillBase: SkillBase) = stats[skillBase] ?: 0

val ItemStack.isCharmed get() = Charm.hasCharm(this)

val ItemStack.charm: Charm get() = Charm.getCharm(this)
