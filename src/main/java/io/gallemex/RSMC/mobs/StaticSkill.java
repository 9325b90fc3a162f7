package io.gallemex.RSMC.mobs;

import io.gallemex.RSMC.skill.SkillBase;

/**
 * A static representation of a skill and its level.
 */
public class StaticSkill {

    public SkillBase skill;
    public int level;

    public StaticSkill() {
    }

    public StaticSkill(SkillBase skill, int level) {
        this.skill = skill;
        this.level = level;
    }

}
