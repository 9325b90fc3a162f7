/*
 * Skill event that records whether a level change went UP or DOWN.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.skill.Skill;

public class LevelEvent extends SkillEvent {
    public final Type type;

    public LevelEvent(Skill skill, Type type) {
        super(skill);
        this.type = type;
    }

    public static enum Type {
        UP,
        DOWN
    }
}
