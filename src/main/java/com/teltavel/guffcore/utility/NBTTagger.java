/*
 * Converts instances of T to and from tag compounds, apart from T itself.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.nbt.NBTTagCompound;

public interface NBTTagger<T> {
	public NBTTagCompound toNBT(T instance);
	
	public T fromNBT(NBTTagCompound tag);
}
