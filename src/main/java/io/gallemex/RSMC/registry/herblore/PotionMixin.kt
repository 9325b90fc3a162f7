/*
 * Holds the values for a potion mixin, with both a static and a dynamic potency.
 */
package io.gallemex.RSMC.registry.herblore

class PotionMixin (val level: Int, val experience: Double, val staticPotency: Int, val dynamicPotency: Double, val color: Int)
