// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.player;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
	public final List<IChatComponent> receivedChat = new ArrayList<IChatComponent>();
	public PrintStream chatOut;
	public boolean operator;
	public InventoryPlayer field_71071_by = new InventoryPlayer(this);
	public Container field_71069_bz = new Container() {
		public boolean func_75145_c(EntityPlayer player) {
			return true;
		}
	};
	public Container field_71070_bA = field_71069_bz;
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	private final String name;
	private final Map<Integer, ChunkCoordinates> spawnChunkMap = new HashMap<Integer, ChunkCoordinates>();

	public EntityPlayer(World world, String name) {
		super(world);
		this.name = name;
		field_96093_i = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		field_70131_O = 1.8F;
	}

	public String func_70005_c_() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public void func_145747_a(IChatComponent message) {
		receivedChat.add(message);
		if (chatOut != null) chatOut.println(message.func_150260_c());
	}

	public boolean func_70003_b(int level, String command) {
		return operator;
	}

	public ChunkCoordinates func_82114_b() {
		return new ChunkCoordinates((int)Math.floor(field_70165_t), (int)Math.floor(field_70163_u + 0.5D), (int)Math.floor(field_70161_v));
	}

	public World func_130014_f_() {
		return field_70170_p;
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
		}
	}

	public void func_71053_j() {
		if (field_71070_bA != null && field_71070_bA != field_71069_bz) field_71070_bA.func_75134_a(this);
		field_71070_bA = field_71069_bz;
	}
}
