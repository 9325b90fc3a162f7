/*
 * Gives uniform access to an object's tag compound and the object itself.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.nbt.NBTTagCompound;

public interface NBTAdapter<T> {
	NBTTagCompound getTagCompound();
	
	boolean hasTagCompound();
	
	T getObject();
}
