// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity {
	private static int nextEntityID;

	private int field_145783_c = nextEntityID++;
	public World field_70170_p;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public double field_70159_w;
	public double field_70181_x;
	public double field_70179_y;
	public float field_70177_z;
	public float field_70125_A;
	public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
	public boolean field_70128_L;
	public float field_70130_N = 0.6F;
	public float field_70131_O = 1.8F;
	public int field_71093_bK;
	protected Random field_70146_Z = new Random();
	protected DataWatcher field_70180_af = new DataWatcher(this);
	private int fire;
	private boolean sneaking;
	private NBTTagCompound customEntityData;
	protected UUID field_96093_i = UUID.randomUUID();
	public ArrayList<EntityItem> capturedDrops = new ArrayList<EntityItem>();
	public boolean captureDrops = false;
	private final Map<String, IExtendedEntityProperties> extendedProperties = new HashMap<String, IExtendedEntityProperties>();

	public Entity(World world) {
		field_70170_p = world;
		func_70107_b(0.0D, 0.0D, 0.0D);
		if (world != null) field_71093_bK = world.field_73011_w.field_76574_g;
		func_70088_a();
		MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
		for (Map.Entry<String, IExtendedEntityProperties> e : extendedProperties.entrySet()) {
			e.getValue().init(this, world);
		}
	}

	protected void func_70088_a() {
	}

	public DataWatcher func_70096_w() {
		return field_70180_af;
	}

	public int func_145782_y() {
		return field_145783_c;
	}

	public void func_145769_d(int id) {
		field_145783_c = id;
	}

	public UUID func_110124_au() {
		return field_96093_i;
	}

	public String func_70005_c_() {
		String s = EntityList.func_75621_b(this);
		return s == null ? "generic" : s;
	}

	protected void func_70105_a(float width, float height) {
		field_70130_N = width;
		field_70131_O = height;
		func_70107_b(field_70165_t, field_70163_u, field_70161_v);
	}

	public void func_70107_b(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		double w = field_70130_N / 2.0F;
		field_70121_D.field_72340_a = x - w;
		field_70121_D.field_72338_b = y;
		field_70121_D.field_72339_c = z - w;
		field_70121_D.field_72336_d = x + w;
		field_70121_D.field_72337_e = y + field_70131_O;
		field_70121_D.field_72334_f = z + w;
	}

	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		field_70177_z = yaw;
		field_70125_A = pitch;
		func_70107_b(x, y, z);
	}

	public void func_70106_y() {
		field_70128_L = true;
	}

	public void func_70015_d(int seconds) {
		if (fire < seconds * 20) fire = seconds * 20;
	}

	public boolean func_70027_ad() {
		return fire > 0;
	}

	public boolean func_70093_af() {
		return sneaking;
	}

	public void func_70095_a(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public float func_70032_d(Entity other) {
		float dx = (float)(field_70165_t - other.field_70165_t);
		float dy = (float)(field_70163_u - other.field_70163_u);
		float dz = (float)(field_70161_v - other.field_70161_v);
		return (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public double func_70011_f(double x, double y, double z) {
		double dx = field_70165_t - x;
		double dy = field_70163_u - y;
		double dz = field_70161_v - z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public EntityItem func_70099_a(ItemStack stack, float offsetY) {
		if (stack.field_77994_a == 0 || stack.func_77973_b() == null) return null;
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
		if (captureDrops) capturedDrops.add(item);
		else field_70170_p.func_72838_d(item);
		return item;
	}

	public NBTTagCompound getEntityData() {
		if (customEntityData == null) customEntityData = new NBTTagCompound();
		return customEntityData;
	}

	public String registerExtendedProperties(String identifier, IExtendedEntityProperties properties) {
		extendedProperties.put(identifier, properties);
		return identifier;
	}

	public IExtendedEntityProperties getExtendedProperties(String identifier) {
		return extendedProperties.get(identifier);
	}
}
