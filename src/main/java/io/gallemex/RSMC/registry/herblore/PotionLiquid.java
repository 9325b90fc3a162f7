/*
 * Declares PotionLiquid as an empty class with no fields or methods.
 */
package io.gallemex.RSMC.registry.herblore;

public class PotionLiquid {}
