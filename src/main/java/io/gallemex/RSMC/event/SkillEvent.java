/*
 * Event for one skill, built on the entity that skill.getRsmcEntity returns.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.skill.Skill;

public class SkillEvent extends RSMCEntityEvent {

    private Skill skill;

    public SkillEvent(Skill skill) {
        super(skill.getRsmcEntity());
        this.skill = skill;
    }

    public Skill getSkill() {
        return skill;
    }
}
