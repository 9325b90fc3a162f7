/*
 * Plain record that Gson maps to each entry of a skill-list file: the skills, the entity name and
 * its pick weight.
 */
package io.gallemex.RSMC.mobs;

import java.util.List;

public class WeightedSkillList {

    public List<StaticSkill> skills;
    public String entityID;
    public float weight;

    public WeightedSkillList() {

    }

    public WeightedSkillList(List<StaticSkill> skills, String id, float w) {
        this.skills = skills;
        this.entityID = id;
        this.weight = w;
    }

}
