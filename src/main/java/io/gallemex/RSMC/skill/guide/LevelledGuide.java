/*
 * Marks guides that carry a skill level requirement.
 */
package io.gallemex.RSMC.skill.guide;

public interface LevelledGuide {
    int getLevel();
}
