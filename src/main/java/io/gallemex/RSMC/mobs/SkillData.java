package io.gallemex.RSMC.mobs;

/**
 * Static skill data, as in a skill level.
 */
public class SkillData {

    private final int level;

    public SkillData(int l) {
        level = l;
    }

    public int getLevel() {
        return level;
    }

}
