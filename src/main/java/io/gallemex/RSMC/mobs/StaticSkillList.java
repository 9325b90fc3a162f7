package io.gallemex.RSMC.mobs;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;

import java.util.ArrayList;
import java.util.List;

/**
 * Static list of skills independent of the world; there is no dependence on an
 * ID field other than SkillBase.
 */
public class StaticSkillList {

    private List<StaticSkill> mStaticSkills = new ArrayList<StaticSkill>();

    public StaticSkillList(List<StaticSkill> skills) {
        mStaticSkills = skills;
    }

    public StaticSkillList() {
    }

    public StaticSkillList addSkill(SkillBase base, int level) {
        mStaticSkills.add(new StaticSkill(base, level));
        return this;
    }

    public void apply(RSMCEntity entity) {
        SkillList skillList = entity.getSkillList();
        for(StaticSkill staticSkill : mStaticSkills) {
            skillList.getSkill(staticSkill.skill).setLevel(staticSkill.level);
        }
    }

    public List<StaticSkill> asList() {
        return mStaticSkills;
    }
}
