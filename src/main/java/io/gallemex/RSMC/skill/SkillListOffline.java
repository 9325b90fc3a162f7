/*
 * Builds a skill set from a saved compound, creating one SkillNBT for each registered skill.
 * Because of this, getSkill returns an entry for every registered base. The level and experience
 * totals are sums over those entries.
 */
package io.gallemex.RSMC.skill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;

public class SkillListOffline implements SkillListAccess {
	private final HashMap<SkillBase, SkillAccess> skills = new HashMap<>();
	private final List<SkillAccess> skillList = new ArrayList<SkillAccess>();
	private final String listOwner;
	
	public SkillListOffline(NBTTagCompound nbt, String owner) {
		// The legacy name is tried only when the compound under the current name is empty. If both
		// are empty, the SkillNBT keeps its defaults.
		for(SkillBase skill : SkillBase.getSkills()) {
			NBTTagCompound skillNBT = nbt.func_74775_l(skill.getName());
			if(skillNBT.func_82582_d() && skill.hasLegacySkill()) {
				skillNBT = nbt.func_74775_l(skill.getLegacySkill().getName());
			}
			SkillNBT sk = new SkillNBT(skill);
			if(!skillNBT.func_82582_d()){
				sk.readFromNBT(skillNBT);
			}
			skills.put(skill, sk);
			skillList.add(sk);
		}

		listOwner = owner;
	}

	@Override
	public int getLevelTotal() {
		int total = 0;
		for(SkillAccess skill : skills.values()) {
			total += skill.getLevelCurrent();
		}
		return total;
	}

	@Override
	public double getExpTotal() {
		double totalXP = 0.0;
		for(SkillAccess skill : skills.values()) {
			totalXP += skill.getTotalExp();
		}
		return totalXP;
	}

	@Override
	public SkillAccess getSkill(SkillBase skillBase) {
		return skills.get(skillBase);
	}

	@Override
	public List<SkillAccess> getSkills() {
		return skillList;
	}

	@Override
	public String getOwner() {
		return listOwner;
	}

}
