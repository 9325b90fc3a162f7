/*
 * Lets an object write its state to and read it from a tag.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.nbt.NBTTagCompound;

public interface NBTTaggable {

	void writeToNBT(NBTTagCompound nbt);
	
	void readFromNBT(NBTTagCompound nbt);
	
}
