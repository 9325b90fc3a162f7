/*
 * Wraps a game entity for scripts, with getters and setters for position, velocity, rotation, name
 * and data, plus type queries. wrapEntity keeps one wrapper per entity in a static cache and picks
 * the subclass from the entity's type. createEntity and getNearbyEntities build fresh wrappers
 * instead. Many members here return false, null or zero, or do nothing, and subclasses such as
 * LivingWrapper and EntityItemWrapper override them. Callers use getAsLiving and the like to test
 * the type.
 */
package com.teltavel.guffcore.scripting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class EntityWrapper {
	
	public final Entity theEntity;
	
	/**
	 * Static map from entity to wrapper, shared by every wrapEntity call; entries are removed only
	 * by the sweep inside wrapEntity.
	 */
	private static final HashMap<Entity, EntityWrapper> wrappedEntityCache = new HashMap<Entity, EntityWrapper>();
	
	public static EntityWrapper wrapEntity(Entity entity) {
		EntityWrapper wrapped = wrappedEntityCache.get(entity);
		// On a miss, every cached entity whose field_70128_L is true is removed before the new
		// wrapper is built and stored.
		if (wrapped == null || wrapped.theEntity != entity) {
			Iterator<Entity> it = wrappedEntityCache.keySet().iterator();
			while (it.hasNext()) {
				if (it.next().field_70128_L) it.remove();
			}
			// First match wins: EntityLiving, then EntityItem, then EntityPlayer, and otherwise a
			// plain EntityWrapper.
			if (entity instanceof EntityLiving) wrapped = new LivingWrapper((EntityLivingBase)entity);
			else if (entity instanceof EntityItem) wrapped = new EntityItemWrapper((EntityItem)entity);
			else if (entity instanceof EntityPlayer) wrapped = new PlayerWrapper((EntityPlayer)entity);
			else wrapped = new EntityWrapper(entity);
			wrappedEntityCache.put(entity, wrapped);
		}
		return wrapped;
	}
	
	/**
	 * Creates an entity from the numeric id in the wrapped world; if EntityList returns null, so
	 * does this method.
	 */
	public static EntityWrapper createEntity(int id, WorldWrapper world) {
		Entity entity = EntityList.func_75616_a(id, world.theWorld);
		if (entity != null) {
			if (entity instanceof EntityLiving) return new LivingWrapper((EntityLiving)entity);
			else return new EntityWrapper(entity);
		}
		return null;
	}

	public EntityWrapper(Entity e) {
		theEntity = e;
	}

	public World getWorld() {
		return theEntity.field_70170_p;
	}
	
	public double getX() {
		return theEntity.field_70165_t;
	}
	
	public double getY() {
		return theEntity.field_70163_u;
	}
	
	public double getZ() {
		return theEntity.field_70161_v;
	}
	
	public void setLocation(double x, double y, double z) {
		// Floor then shift right by 4: x = -1.5 floors to -2, giving chunk -1, and x = 37.9 gives
		// 37 >> 4 = 2.
		int chunkX = (int)Math.floor(x) >> 4;
		int chunkZ = (int)Math.floor(z) >> 4;
		World world = theEntity.field_70170_p;
		world.func_72863_F().func_73158_c(chunkX, chunkZ);
		// Current yaw and pitch are kept; EntityPlayerMP moves through field_71135_a, other
		// entities through func_70012_b.
		if (theEntity instanceof EntityPlayerMP) ((EntityPlayerMP)theEntity).field_71135_a.func_147364_a(x, y, z, theEntity.field_70177_z, theEntity.field_70125_A);
		else theEntity.func_70012_b(x, y, z, theEntity.field_70177_z, theEntity.field_70125_A);
	}
	
	public double getVelX() {
		return theEntity.field_70159_w;
	}
	
	public double getVelY() {
		return theEntity.field_70181_x;
	}
	
	public double getVelZ() {
		return theEntity.field_70179_y;
	}
	
	public void setVelocity(double x, double y, double z) {
		theEntity.field_70159_w = x;
		theEntity.field_70181_x = y;
		theEntity.field_70179_y = z;
	}
	
	public String getName() {
		return theEntity.func_70005_c_();
	}

	public void sendMessage(String message) {
	}
	
	public int getEntityId() {
		return theEntity.func_145782_y();
	}

	public boolean isLiving() { return false; }
	public boolean isPlayer() { return false; }
	public boolean isHostile() { return false; }
	public boolean isPassive() { return false; }
	public boolean isUndead() { return false; }
	
	public LivingWrapper getAsLiving() { return null; }
	public PlayerWrapper getAsPlayer() { return null; }
	public EntityItemWrapper getAsEntityItem() { return null; }
	
	public boolean is(String key) { return key.equalsIgnoreCase("entity"); }
	public boolean isArthropod() { return false; }
	public boolean isItem() { return false; }
	
	/**
	 * Matching entity ids are enough; otherwise the two wrappers must hold the same entity object.
	 */
	public boolean compare(EntityWrapper other) {
		if (getEntityId() == other.getEntityId()) return true; 
		return theEntity == other.theEntity;
	}
	
	/**
	 * Passes this entity and its box grown by radius on each axis to func_72839_b, and wraps every
	 * result fresh. EntityPlayer is tested before EntityLivingBase so that players get
	 * PlayerWrapper.
	 */
	public List<EntityWrapper> getNearbyEntities(double radius) {
		List<EntityWrapper> ret = new ArrayList<EntityWrapper>();
		AxisAlignedBB aabb = theEntity.field_70121_D.func_72314_b(radius, radius, radius);
		List<Entity> entities = (List<Entity>)theEntity.field_70170_p.func_72839_b(theEntity, aabb);
		for(Entity e : entities) {
			if (e instanceof EntityPlayer) {
				ret.add(new PlayerWrapper((EntityPlayer)e));
			} else if (e instanceof EntityLivingBase) {
				ret.add(new LivingWrapper((EntityLivingBase)e));
			} else if (e instanceof EntityItem) {
				ret.add(new EntityItemWrapper((EntityItem)e));
			} else {
				ret.add(new EntityWrapper(e));
			}
		}
		return ret;
	}
	
	public LivingWrapper getClosestLivingEntity(double radius) {
		List<EntityWrapper> entities = getNearbyEntities(radius);
		LivingWrapper ret = null;
		// closestDist 0 stands for none found yet, so the first living entity is always taken, and
		// one found at distance 0 is replaced by the next candidate.
		double closestDist = 0.0D;
		for (int i = 0; i < entities.size(); i++) {
			if (entities.get(i).isLiving()) {
				LivingWrapper e = (LivingWrapper)entities.get(i);
				double dist = e.theEntity.func_70032_d(theEntity);
				if (dist < closestDist || closestDist == 0.0D) {
					ret = e;
					closestDist = dist;
				}
			}
		}
		return ret;
	}
	
	public EntityWrapper getClosestItem(double radius) {
		List<EntityWrapper> entities = getNearbyEntities(radius);
		EntityWrapper ret = null;
		// Same scan as getClosestLivingEntity, but it keeps entries whose isItem() is true; it
		// returns null when none is in range.
		double closestDist = 0.0D;
		for (int i = 0; i < entities.size(); i++) {
			if (entities.get(i).isItem()) {
				EntityWrapper e = entities.get(i);
				double dist = e.theEntity.func_70032_d(theEntity);
				if (dist < closestDist || closestDist == 0.0D) {
					ret = e;
					closestDist = dist;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Casts to EntityItem, so it suits only item entities.
	 */
	public ItemStack getItem() {
		return ((EntityItem)theEntity).func_92059_d();
	}
	
	public void kill() {
		theEntity.func_70106_y();
	}
	
	public void setFire(int time) {
		theEntity.func_70015_d(time);
	}
	
	public NBTTagCompound getEntityData() {
		return theEntity.getEntityData();
	}
	
	public void setHeldItem(ItemStack stack) { setItem(0, stack); }
	public void setHelmet(ItemStack stack) { setItem(1, stack); }
	public void setChest(ItemStack stack) { setItem(2, stack); }
	public void setLegs(ItemStack stack) { setItem(3, stack); }
	public void setBoots(ItemStack stack) { setItem(4, stack); }
	
	public void setItem(int slot, ItemStack stack) {
		//For living entities
	}
	
	public void applyPotion(PotionEffect effect) {
		//For living entities
	}
	
	public void curePotions(ItemStack cure) {
		//For living entities
	}
	
	public void clearPotions() {
		//For living entities
	}
	
	public float getRotationYaw() {
		return theEntity.field_70177_z;
	}
	
	public float getRotationYawHead() {
		//For living entities
		return 0.0F;
	}
	
	public float getRotationPitch() {
		return theEntity.field_70125_A;
	}
	
	public void setRotationYaw(float yaw) {
		theEntity.field_70177_z = yaw; 
	}
	
	public void setRotationYawHead(float yawHead) {
		//For living entities
	}
	
	public void setRotationPitch(float pitch) {
		theEntity.field_70125_A = pitch;
	}
	
	public boolean isSneaking() {
		return theEntity.func_70093_af();
	}
	
	public boolean hasItem(ItemStack stack) {
		// Returns true on the first captured drop that passes both func_77989_b and func_77970_a
		// against the given stack.
		for (EntityItem drop : theEntity.capturedDrops) {
			ItemStack d = drop.func_92059_d();
			if (ItemStack.func_77989_b(d, stack)) {
				if (ItemStack.func_77970_a(d, stack)) return true;
			}
			else continue;
		}
		return false;
	}
	
	public ItemStack getItemInSlot(int slot) {
		//For living entities
		return null;
	}
	
	public void giveItem(ItemStack stack) {
		theEntity.func_70099_a(stack, 1.0F);
	}
	
	public boolean consumeItem(ItemStack item) {
		return false;
	}
	
	public void consumeItemAmount(ItemStack stack, int amt) {}
	
	public int getSpawnX() { return 0; }
	public int getSpawnY() { return 0; }
	public int getSpawnZ() { return 0; }
}
