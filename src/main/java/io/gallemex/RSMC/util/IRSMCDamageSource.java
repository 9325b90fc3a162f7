package io.gallemex.RSMC.util;

/**
 * Marks damage that RSMC already scales itself, so CombatEventHandler leaves its amount alone.
 */
public interface IRSMCDamageSource {
}
