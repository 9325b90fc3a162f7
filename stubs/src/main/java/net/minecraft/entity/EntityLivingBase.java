// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.BaseAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
	private BaseAttributeMap attributeMap;
	private final Map<Integer, PotionEffect> activePotions = new HashMap<Integer, PotionEffect>();
	private float health;
	public float field_70759_as;
	public int field_70724_aR;
	protected int field_70708_bq;

	public EntityLivingBase(World world) {
		super(world);
		func_110147_ax();
		health = func_110138_aP();
	}

	protected void func_110147_ax() {
		// Only max health is registered here; Minecraft also registers movement speed and
		// knockback resistance, so those lookups give null.
		func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
	}

	public void func_70071_h_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
		super.func_70071_h_();
		if (field_70724_aR > 0) field_70724_aR--;
	}

	public Random func_70681_au() {
		return field_70146_Z;
	}

	public boolean func_70089_S() {
		return !field_70128_L && health > 0.0F;
	}

	public boolean func_70067_L() {
		return !field_70128_L;
	}

	public int func_70654_ax() {
		return field_70708_bq;
	}

	public boolean func_70631_g_() {
		return false;
	}

	/** isOnLadder: a ladder or a vine where the feet are (Forge asks the block's isLadder). */
	public boolean func_70617_f_() {
		// Only the vanilla ladder and vine count; other blocks' isLadder is not asked.
		net.minecraft.block.Block block = field_70170_p.func_147439_a((int)Math.floor(field_70165_t), (int)Math.floor(field_70121_D.field_72338_b), (int)Math.floor(field_70161_v));
		return block == net.minecraft.init.Blocks.field_150468_ap || block == net.minecraft.init.Blocks.field_150395_bd;
	}

	public Vec3 func_70666_h(float partialTicks) {
		return Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
	}

	public void func_70634_a(double x, double y, double z) {
		func_70012_b(x, y, z, field_70177_z, field_70125_A);
	}

	public boolean func_70685_l(Entity other) {
		return field_70170_p.func_72933_a(Vec3.func_72443_a(field_70165_t, field_70163_u + func_70047_e(), field_70161_v), Vec3.func_72443_a(other.field_70165_t, other.field_70163_u + other.func_70047_e(), other.field_70161_v)) == null;
	}

	public BaseAttributeMap func_110140_aT() {
		if (attributeMap == null) attributeMap = new BaseAttributeMap();
		return attributeMap;
	}

	public IAttributeInstance func_110148_a(IAttribute attribute) {
		return func_110140_aT().func_111151_a(attribute);
	}

	public final float func_110143_aJ() {
		return health;
	}

	public void func_70606_j(float value) {
		health = Math.max(0.0F, Math.min(value, func_110138_aP()));
	}

	public final float func_110138_aP() {
		return (float)func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
	}

	public void func_70691_i(float amount) {
		LivingHealEvent event = new LivingHealEvent(this, amount);
		if (MinecraftForge.EVENT_BUS.post(event)) return;
		if (health > 0.0F) func_70606_j(health + event.amount);
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
		if (field_70170_p.field_72995_K || health <= 0.0F) return false;
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event)) return false;
		if (event.ammount <= 0.0F) return false;
		// No armor, potion reduction or invulnerability time applies; the hurt amount is taken
		// whole.
		func_70606_j(health - event.ammount);
		if (health <= 0.0F) func_70645_a(source);
		return true;
	}

	public void func_70645_a(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
		// Removed at once; Minecraft keeps the body for its death animation.
		func_70106_y();
		if (field_70170_p.field_72995_K) return;
		captureDrops = true;
		capturedDrops.clear();
		// Looting is always 0 here and no equipment is dropped.
		func_70628_a(true, 0);
		captureDrops = false;
		ArrayList<EntityItem> drops = new ArrayList<EntityItem>(capturedDrops);
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) {
			for (EntityItem item : drops) field_70170_p.func_72838_d(item);
		}
	}

	protected void func_70628_a(boolean recentlyHit, int looting) {
	}

	public abstract ItemStack func_70694_bm();

	public abstract ItemStack func_71124_b(int slot);

	public abstract void func_70062_b(int slot, ItemStack stack);

	public void func_70690_d(PotionEffect effect) {
		// Replaces an effect of the same id; Minecraft combines them.
		activePotions.put(effect.func_76456_a(), effect);
	}

	public PotionEffect func_70660_b(Potion potion) {
		return activePotions.get(potion.field_76415_H);
	}

	public Collection<PotionEffect> func_70651_bq() {
		return activePotions.values();
	}

	public void curePotionEffects(ItemStack curativeItem) {
		// Clears every effect; Minecraft removes only those this item cures.
		activePotions.clear();
	}

	public void func_70674_bp() {
		activePotions.clear();
	}

	public boolean func_70662_br() {
		return func_70668_bt() == EnumCreatureAttribute.UNDEAD;
	}

	public EnumCreatureAttribute func_70668_bt() {
		return EnumCreatureAttribute.UNDEFINED;
	}
}
