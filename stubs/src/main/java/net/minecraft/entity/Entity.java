// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity {
	private static int nextEntityID;

	private int field_145783_c = nextEntityID++;
	public World field_70170_p;
	public double field_70169_q;
	public double field_70167_r;
	public double field_70166_s;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public double field_70142_S;
	public double field_70137_T;
	public double field_70136_U;
	public double field_70159_w;
	public double field_70181_x;
	public double field_70179_y;
	public float field_70177_z;
	public float field_70125_A;
	public float field_70126_B;
	public float field_70127_C;
	public boolean field_70122_E;
	public boolean field_70123_F;
	public float field_70129_M;
	public int field_70173_aa;
	public double field_70155_l = 1.0D;
	public boolean field_70158_ak;
	public float field_70138_W;
	public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
	public boolean field_70128_L;
	public float field_70130_N = 0.6F;
	public float field_70131_O = 1.8F;
	public int field_71093_bK;
	protected Random field_70146_Z = new Random();
	protected DataWatcher field_70180_af = new DataWatcher(this);
	private int fire;
	/**
	 * Plain fields here; Minecraft keeps sneaking and sprinting in the watched flag byte, so they
	 * reach clients.
	 */
	private boolean sneaking;
	private boolean sprinting;
	private NBTTagCompound customEntityData;
	protected UUID field_96093_i = UUID.randomUUID();
	public ArrayList<EntityItem> capturedDrops = new ArrayList<EntityItem>();
	public boolean captureDrops = false;
	private final Map<String, IExtendedEntityProperties> extendedProperties = new HashMap<String, IExtendedEntityProperties>();

	public Entity(World world) {
		field_70170_p = world;
		func_70107_b(0.0D, 0.0D, 0.0D);
		if (world != null) field_71093_bK = world.field_73011_w.field_76574_g;
		// Minecraft registers watcher ids 0 and 1 before this call; here they stay free.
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
		// Returns the raw registry name; Minecraft translates it as an entity name.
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
		// Minecraft lowers the box by field_70129_M; this stub ignores it.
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

	public void func_70071_h_() {
		func_70030_z();
	}

	public void func_70030_z() {
		field_70169_q = field_70165_t;
		field_70167_r = field_70163_u;
		field_70166_s = field_70161_v;
		field_70126_B = field_70177_z;
		field_70127_C = field_70125_A;
		// Burning deals no damage here; Minecraft hurts the entity every 20 ticks.
		if (fire > 0) fire--;
		field_70173_aa++;
	}

	public void func_70091_d(double dx, double dy, double dz) {
		// Moves with no collision, unlike Minecraft.
		func_70107_b(field_70165_t + dx, field_70163_u + dy, field_70161_v + dz);
	}

	protected void func_70101_b(float yaw, float pitch) {
		field_70177_z = yaw % 360.0F;
		field_70125_A = pitch % 360.0F;
	}

	public void func_70063_aa() {
	}

	public int func_70086_ai() {
		// Fixed here; Minecraft reads the air supply from watcher id 1.
		return 300;
	}

	public void func_70106_y() {
		field_70128_L = true;
	}

	public void func_70015_d(int seconds) {
		// Fire protection does not shorten the time here, unlike Minecraft.
		if (fire < seconds * 20) fire = seconds * 20;
	}

	public boolean func_70051_ag() {
		return sprinting;
	}

	public void func_70031_b(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean func_70093_af() {
		return sneaking;
	}

	public void func_70095_a(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}

	public boolean func_70067_L() {
		return false;
	}

	public boolean func_70089_S() {
		return !field_70128_L;
	}

	public boolean func_70090_H() {
		// Always false here; Minecraft reports whether water was touched.
		return false;
	}

	public boolean func_70055_a(Material material) {
		int x = (int)Math.floor(field_70165_t);
		int y = (int)Math.floor(field_70163_u + func_70047_e());
		int z = (int)Math.floor(field_70161_v);
		return field_70170_p.func_147439_a(x, y, z).func_149688_o() == material;
	}

	public float func_70047_e() {
		return field_70131_O * 0.85F;
	}

	public void func_85030_a(String sound, float volume, float pitch) {
		field_70170_p.func_72956_a(this, sound, volume, pitch);
	}

	public double func_70068_e(Entity other) {
		double dx = field_70165_t - other.field_70165_t;
		double dy = field_70163_u - other.field_70163_u;
		double dz = field_70161_v - other.field_70161_v;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean func_145770_h(double x, double y, double z) {
		double dx = field_70165_t - x;
		double dy = field_70163_u - y;
		double dz = field_70161_v - z;
		double range = 64.0D * field_70155_l;
		return dx * dx + dy * dy + dz * dz < range * range;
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

	protected void func_70037_a(NBTTagCompound nbt) {
	}

	protected void func_70014_b(NBTTagCompound nbt) {
	}

	public void func_85029_a(CrashReportCategory category) {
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

	/** writeToNBT, as the host saves an entity or a player: Forge data, extended properties, then the entity's own. */
	public void func_70109_d(NBTTagCompound nbt) {
		// Position, motion, rotation and UUID are not written here, unlike Minecraft.
		if (customEntityData != null) nbt.func_74782_a("ForgeData", customEntityData);
		for (IExtendedEntityProperties props : extendedProperties.values()) props.saveNBTData(nbt);
		func_70014_b(nbt);
	}

	/** readFromNBT, as the host loads a saved entity or player. */
	public void func_70020_e(NBTTagCompound nbt) {
		if (nbt.func_74764_b("ForgeData")) customEntityData = nbt.func_74775_l("ForgeData");
		for (IExtendedEntityProperties props : extendedProperties.values()) props.loadNBTData(nbt);
		func_70037_a(nbt);
	}
}
