/*
 * Exposes an entity as an NBTAdapter whose tag compound is the entity's getEntityData() compound,
 * so hasTagCompound reports true unconditionally.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;

public class EntityAdapter<T extends Entity> implements NBTAdapter<T> {
	
	private T entity;
	
	public EntityAdapter(T entity) {
		this.entity = entity;
	}
	
	@Override
	public NBTTagCompound getTagCompound() {
		return entity.getEntityData();
	}
	
	@Override
	public boolean hasTagCompound() {
		return true;
	}
	
	@Override
	public T getObject() {
		return entity;
	}
	
}
