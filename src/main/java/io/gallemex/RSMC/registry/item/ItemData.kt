/*
 * Holds one shared registry for each kind of per-item data: mass, info lines, combat details,
 * skill stats, level requirements and herblore values. Each registry gets a default value and a
 * lambda. The lambda asks the stack's item for the value when that item implements the matching
 * nested interface. Reads through get(stack) try this lambda before any value registered from
 * outside.
 */
package io.gallemex.RSMC.registry.item

import io.gallemex.RSMC.registry.herblore.PotionIngredient
import io.gallemex.RSMC.registry.herblore.PotionMixin
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.skill.SkillLevelReqs
import io.gallemex.RSMC.skill.herblore.PotionEffect
import net.minecraft.item.ItemStack

object ItemData {
    @JvmField
    val Mass = ItemValueRegistry(0.0, {
        if (it.func_77973_b() is MassData) (it.func_77973_b() as MassData).getMass(it) else null
    })

    @JvmField
    val Info = ItemValueRegistry(ArrayList<String>(), {
        if (it.func_77973_b() is InfoData) (it.func_77973_b() as InfoData).getInfo(it) else null
    })

    @JvmField
    val Combat = ItemValueRegistry(ItemCombatDetails(), {
        if (it.func_77973_b() is CombatData) (it.func_77973_b() as CombatData).getCombatDetails(it) else null
    })

    @JvmField
    val Stats = ItemValueRegistry<Map<SkillBase, Int>>(HashMap<SkillBase, Int>(), {
        if (it.func_77973_b() is StatsData) (it.func_77973_b() as StatsData).getStats(it) else null
    })

    @JvmField
    val Levels = ItemValueRegistry(SkillLevelReqs(), {
        if (it.func_77973_b() is LevelReqData) (it.func_77973_b() as LevelReqData).getLevelReqs(it) else null
    })

    object Herblore {
        @JvmField
        val Ingredients = IngredientRegistry(PotionIngredient(0, 0.0, 0, PotionEffect.potionEffectPlantCure), {
            if (it.func_77973_b() is IngredientData) (it.func_77973_b() as IngredientData).getIngredient(it) else null
        })
        // Liquids and Herbs read the same MixinData but are ordered differently: best picks the
        // fixed entry with the highest staticPotency here and the highest dynamicPotency for
        // Herbs.
        @JvmField
        val Liquids = ItemValueRegistry(PotionMixin(0, 0.0, 0, 0.0, 0), { (if (it.func_77973_b() is MixinData) (it.func_77973_b() as MixinData).getMixin(it) else null) }, compareByDescending { it.staticPotency })
        @JvmField
        val Herbs = ItemValueRegistry(PotionMixin(0, 0.0, 0, 0.0, 0), { (if (it.func_77973_b() is MixinData) (it.func_77973_b() as MixinData).getMixin(it) else null) }, compareByDescending { it.dynamicPotency })
    }

    /**
     * If getMass returns null, the registry falls through to functions or fixed values registered
     * for the item. The other interfaces return non-null types, so their answers always win.
     */
    interface MassData {
        fun getMass(stack: ItemStack): Double?
    }

    interface InfoData {
        fun getInfo(stack: ItemStack): List<String>
    }

    interface CombatData {
        fun getCombatDetails(stack: ItemStack): ItemCombatDetails
    }

    interface StatsData {
        fun getStats(stack: ItemStack): HashMap<SkillBase, Int>
    }

    interface LevelReqData {
        fun getLevelReqs(stack: ItemStack): SkillLevelReqs
    }
    
    interface IngredientData {
        fun getIngredient(stack: ItemStack): PotionIngredient
    }
    
    interface MixinData {
        fun getMixin(stack: ItemStack): PotionMixin
    }
}
