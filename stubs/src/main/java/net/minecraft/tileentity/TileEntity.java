// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {
	private static final Map<String, Class<? extends TileEntity>> nameToClass = new HashMap<String, Class<? extends TileEntity>>();
	private static final Map<Class<? extends TileEntity>, String> classToName = new HashMap<Class<? extends TileEntity>, String>();

	public World field_145850_b;
	public int field_145851_c;
	public int field_145848_d;
	public int field_145849_e;
	protected boolean field_145846_f;

	static {
		func_145826_a(TileEntitySign.class, "Sign");
	}

	public static void func_145826_a(Class<? extends TileEntity> type, String name) {
		nameToClass.put(name, type);
		classToName.put(type, name);
	}

	public static TileEntity func_145827_c(NBTTagCompound nbt) {
		Class<? extends TileEntity> type = nameToClass.get(nbt.func_74779_i("id"));
		if (type == null) return null;
		try {
			TileEntity tile = type.newInstance();
			tile.func_145839_a(nbt);
			return tile;
		} catch (Exception e) {
			return null;
		}
	}

	public World func_145831_w() {
		return field_145850_b;
	}

	public void func_145839_a(NBTTagCompound nbt) {
		field_145851_c = nbt.func_74762_e("x");
		field_145848_d = nbt.func_74762_e("y");
		field_145849_e = nbt.func_74762_e("z");
	}

	public void func_145841_b(NBTTagCompound nbt) {
		String name = classToName.get(getClass());
		if (name == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
		nbt.func_74778_a("id", name);
		nbt.func_74768_a("x", field_145851_c);
		nbt.func_74768_a("y", field_145848_d);
		nbt.func_74768_a("z", field_145849_e);
	}

	public boolean canUpdate() {
		return true;
	}

	public void func_145845_h() {
	}

	public Packet func_145844_m() {
		return null;
	}

	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
	}

	/**
	 * Asks the world on every call, whereas Minecraft caches the metadata in the tile entity until
	 * it is reset.
	 */
	public int func_145832_p() {
		return field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
	}

	public Block func_145838_q() {
		return field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e);
	}

	/**
	 * Empty here, whereas Minecraft's version marks the chunk as changed and notifies neighbours
	 * of the block.
	 */
	public void func_70296_d() {
	}

	public void func_145843_s() {
		field_145846_f = true;
	}
}
