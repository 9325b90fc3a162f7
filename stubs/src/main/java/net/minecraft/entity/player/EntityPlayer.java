// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.FoodStats;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
	public final List<IChatComponent> receivedChat = new ArrayList<IChatComponent>();
	public PrintStream chatOut;
	public boolean operator;
	public InventoryPlayer field_71071_by = new InventoryPlayer(this);
	/**
	 * Vanilla fills this container with crafting, armor and inventory slots; in this stub it has
	 * none and only serves as the fallback open container.
	 */
	public Container field_71069_bz = new Container() {
		public boolean func_75145_c(EntityPlayer player) {
			return true;
		}
	};
	public Container field_71070_bA = field_71069_bz;
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	public EntityFishHook field_71104_cf;
	protected FoodStats foodStats = new FoodStats();
	private ItemStack itemInUse;
	private int itemInUseCount;
	private final GameProfile field_146106_i;
	private final Map<Integer, ChunkCoordinates> spawnChunkMap = new HashMap<Integer, ChunkCoordinates>();

	public EntityPlayer(World world, String name) {
		super(world);
		// Vanilla takes a GameProfile from its caller; this stub builds one from the name, with
		// the UUID an offline-mode server derives for that name.
		field_96093_i = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		field_146106_i = new GameProfile(field_96093_i, name);
		field_70131_O = 1.8F;
		field_70138_W = 0.5F;
	}

	public GameProfile func_146103_bH() {
		return field_146106_i;
	}

	public String func_70005_c_() {
		return field_146106_i.getName();
	}

	public String getDisplayName() {
		return field_146106_i.getName();
	}

	public void func_145747_a(IChatComponent message) {
		receivedChat.add(message);
		if (chatOut != null) chatOut.println(message.func_150260_c());
	}

	public void func_146105_b(IChatComponent message) {
		func_145747_a(message);
	}

	public boolean func_70003_b(int level, String command) {
		return operator;
	}

	public ItemStack func_70694_bm() {
		return field_71071_by.func_70448_g();
	}

	public ItemStack func_71045_bC() {
		return field_71071_by.func_70448_g();
	}

	public ItemStack func_71124_b(int slot) {
		return slot == 0 ? field_71071_by.func_70448_g() : field_71071_by.field_70460_b[slot - 1];
	}

	public void func_70062_b(int slot, ItemStack stack) {
		if (slot == 0) field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
		else field_71071_by.field_70460_b[slot - 1] = stack;
	}

	public EntityItem func_71019_a(ItemStack stack, boolean dropAround) {
		if (stack == null || stack.field_77994_a == 0) return null;
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.32D, field_70161_v, stack);
		if (captureDrops) capturedDrops.add(item);
		else field_70170_p.func_72838_d(item);
		return item;
	}

	public boolean func_146099_a(Block block) {
		if (block.func_149688_o().func_76229_l()) return true;
		ItemStack stack = field_71071_by.func_70448_g();
		return stack != null && stack.func_77973_b().func_150897_b(block);
	}

	/**
	 * Only the held item's speed reaches the event here; vanilla first also applies the efficiency
	 * enchantment, the haste and fatigue effects, and the underwater and off-ground slowdowns.
	 */
	public float getBreakSpeed(Block block, boolean canHarvest, int metadata, int x, int y, int z) {
		ItemStack stack = field_71071_by.func_70448_g();
		float speed = stack == null ? 1.0F : stack.func_77973_b().func_150893_a(stack, block);
		PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, block, metadata, speed, x, y, z);
		return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.newSpeed;
	}

	public float func_70047_e() {
		return 1.62F;
	}

	/** As in Forge 1.7.10, a player's attackEntityFrom posts LivingAttackEvent, then EntityLivingBase's posts it again. */
	public boolean func_70097_a(DamageSource source, float amount) {
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
		return super.func_70097_a(source, amount);
	}

	public ItemStack func_82169_q(int slot) {
		return field_71071_by.func_70440_f(slot);
	}

	public void func_71008_a(ItemStack stack, int duration) {
		itemInUse = stack;
		itemInUseCount = duration;
	}

	public void func_71028_bD() {
		ItemStack original = field_71071_by.func_70448_g();
		field_71071_by.func_70299_a(field_71071_by.field_70461_c, null);
		MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(this, original));
	}

	/**
	 * Exhaustion is dropped here; vanilla adds it to the player's food stats.
	 */
	public void func_71020_j(float exhaustion) {
	}

	public FoodStats func_71024_bL() {
		return foodStats;
	}

	public void func_71001_a(Entity entity, int count) {
	}

	public void func_71038_i() {
	}

	public void func_71029_a(StatBase stat) {
		func_71064_a(stat, 1);
	}

	public void func_71064_a(StatBase stat, int amount) {
	}

	public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack) {
		// The stack is ignored here; vanilla, when editing is not allowed, still lets an item that
		// can edit blocks do so.
		return field_71075_bZ.field_75099_e;
	}

	public ChunkCoordinates getBedLocation(int dimension) {
		return spawnChunkMap.get(dimension);
	}

	public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
		if (world.field_72995_K) {
			Object gui = NetworkRegistry.INSTANCE.getLocalGuiContainer(mod, this, modGuiId, world, x, y, z);
			if (gui instanceof GuiScreen) Minecraft.func_71410_x().func_147108_a((GuiScreen)gui);
		} else {
			Object container = NetworkRegistry.INSTANCE.getRemoteGuiContainer(mod, this, modGuiId, world, x, y, z);
			if (container instanceof Container) field_71070_bA = (Container)container;
			// FML then has the player's client open the screen, when that client runs in this process
			EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
			if (container != null && SimpleNetworkWrapper.isThisClient(this))
				client.openGui(mod, modGuiId, client.field_70170_p, x, y, z);
		}
	}

	public void func_71053_j() {
		if (field_71070_bA != null && field_71070_bA != field_71069_bz) field_71070_bA.func_75134_a(this);
		field_71070_bA = field_71069_bz;
	}
}
