/*
 * EntityWrapper for EntityLivingBase entities that fills in its parent's living-only placeholders:
 * healing, damage, equipment slots, potions and head yaw. Its type tests count EntityAgeable as
 * passive and EntityMob as hostile, and take undead and arthropod from the entity's own queries.
 */
package com.teltavel.guffcore.scripting;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EntityDamageSource;

public class LivingWrapper extends EntityWrapper {
	
	private final EntityLivingBase theLiving;
	
	public LivingWrapper(EntityLivingBase e) {
		super(e);
		theLiving = e;
	}
	
	public String getName() {
		return theLiving.func_70005_c_();
	}
	
	public void heal(float amount) {
		theLiving.func_70691_i(amount);
	}
	
	public void hurt(EntityWrapper source, String type, float amount) {
		// Builds a new EntityDamageSource from type and the source wrapper's entity.
		theLiving.func_70097_a(new EntityDamageSource(type, source.theEntity), amount);
	}
	
	public void setItem(int slot, ItemStack stack) {
		theLiving.func_70062_b(slot, stack);
	}
	
	public void applyPotion(PotionEffect effect) {
		theLiving.func_70690_d(effect);
	}
	
	public void curePotions(ItemStack cure) {
		theLiving.curePotionEffects(cure);
	}
	
	public void clearPotions() {
		theLiving.func_70674_bp();
	}
	
	public float getRotationYawHead() {
		return theLiving.field_70759_as;
	}

	public void setRotationYawHead(float yawHead) {
		theLiving.field_70759_as = yawHead;
	}
	
	@Override
	public LivingWrapper getAsLiving() { return this; }

	/**
	 * Matches only "living", so is("entity") is false for these wrappers.
	 */
	@Override
	public boolean is(String key) { return key.equalsIgnoreCase("living"); }
	
	@Override
	public boolean isLiving() { return true; }
	
	@Override
	public boolean isPassive() { return theLiving instanceof EntityAgeable; }
	
	@Override
	public boolean isHostile() { return theLiving instanceof EntityMob; }
	
	@Override
	public boolean isUndead() { return theLiving.func_70662_br(); }
	
	@Override
	public boolean isArthropod() { return theLiving.func_70668_bt() == EnumCreatureAttribute.ARTHROPOD; }
}
