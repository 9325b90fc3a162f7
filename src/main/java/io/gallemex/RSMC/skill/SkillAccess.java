/*
 * Read-only view of one skill's levels and experience.
 */
package io.gallemex.RSMC.skill;

import net.minecraft.nbt.NBTTagCompound;

public interface SkillAccess {
	SkillBase getBase();
	
	int getLevelCurrent();

	int getLevelEffective();
	
	double getTotalExp();
	
	double getLevelExp();

	double getExpProgress();
	
	/**
	 * Saves both levels as ints and total experience as a double; per-level experience and
	 * progress are not written.
	 */
	default NBTTagCompound toNBT() {
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74768_a("currentLevel", getLevelCurrent());
		nbt.func_74768_a("effectiveLevel", getLevelEffective());
		nbt.func_74780_a("totalXP", getTotalExp());
		return nbt;
	}
}
