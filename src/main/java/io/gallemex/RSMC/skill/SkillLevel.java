package io.gallemex.RSMC.skill;

import io.gallemex.RSMC.entity.RSMCEntity;

/**
 * A required level in one skill, checked against the effective (boosted or drained) level or the
 * current level.
 */
public class SkillLevel {
	private final int level;
	private final SkillBase skill;
	private final boolean useEffective;

	public SkillLevel(int level, SkillBase skill, boolean useEffective) {
		this.level = level;
		this.skill = skill;
		this.useEffective = useEffective;
	}

	public int getLevel() {
		return level;
	}

	public boolean hasLevel(RSMCEntity rsmcEntity) {
		Skill s = rsmcEntity.getSkill(skill);
		int entityLevel = useEffective ? s.getLevelEffective() : s.getLevelCurrent();
		return entityLevel >= level;
	}
}
