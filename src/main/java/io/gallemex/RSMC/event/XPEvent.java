/*
 * Skill event with an experience amount kept in the writable field exp.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.skill.Skill;

public class XPEvent extends SkillEvent {

    public double exp;

    public XPEvent(Skill skill, double amount) {
        super(skill);
        this.exp = amount;
    }
}
