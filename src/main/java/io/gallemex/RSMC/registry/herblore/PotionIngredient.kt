/*
 * Holds the herblore values tied to one ingredient: level, experience, color and the potion effect
 * it gives.
 */
package io.gallemex.RSMC.registry.herblore

import io.gallemex.RSMC.skill.herblore.PotionEffect

class PotionIngredient(val level: Int, val experience: Double, val color: Int, val potionEffect: PotionEffect) {

    /**
     * Two ingredients are equal only if they have the same runtime class and all four fields
     * match.
     */
    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PotionIngredient

        if (level != other.level) return false
        if (experience != other.experience) return false
        if (color != other.color) return false
        if (potionEffect != other.potionEffect) return false

        return true
    }

    /**
     * Folds the same four fields that equals compares, in the same order, multiplying by 31 at
     * each step.
     */
    override fun hashCode(): Int{
        var result = level
        result = 31 * result + experience.hashCode()
        result = 31 * result + color
        result = 31 * result + potionEffect.hashCode()
        return result
    }
}
