/*
 * Read-only view of an owner's whole skill set, with totals across skills.
 */
package io.gallemex.RSMC.skill;

import java.util.List;

import net.minecraft.nbt.NBTTagCompound;

public interface SkillListAccess {
	
	int getLevelTotal();
	
	double getExpTotal();
	
	SkillAccess getSkill(SkillBase skillBase);
	
	List<SkillAccess> getSkills();
	
	String getOwner();
	
	/**
	 * Nests each skill's own compound under its base name, the layout SkillListOffline reads back.
	 */
	default NBTTagCompound toNBT() {
		NBTTagCompound nbt = new NBTTagCompound();
		for(SkillAccess skill : getSkills()) {
			NBTTagCompound skillNBT = skill.toNBT();
			nbt.func_74782_a(skill.getBase().getName(), skillNBT);
		}
		return nbt;
	}
}
