// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.profiler.Profiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World implements IBlockAccess {
	public final boolean field_72995_K;
	public final Random field_73012_v = new Random();
	public final List field_72996_f = new ArrayList();
	public final List field_73010_i = new ArrayList();
	public final WorldProvider field_73011_w;
	public final Profiler field_72984_F = new Profiler();
	/** rain strength, last tick's and this tick's: it rains above 0.2 */
	public float field_73003_n;
	public float field_73004_o;
	protected final WorldInfo field_72986_A = new WorldInfo();
	private final Map<Long, Block> blocks = new HashMap<Long, Block>();
	private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
	private final Map<Long, TileEntity> tileEntities = new HashMap<Long, TileEntity>();
	private final GameRules gameRules = new GameRules();
	private final File saveDirectory;
	private final IChunkProvider chunkProvider = new IChunkProvider() {
		public Chunk func_73158_c(int x, int z) {
			return new Chunk(World.this, x, z);
		}
	};
	private final ISaveHandler saveHandler = new ISaveHandler() {
		public File func_75765_b() {
			return saveDirectory;
		}
	};

	public World(int dimension, boolean isRemote) {
		this(null, dimension, isRemote);
	}

	public World(File saveDirectory, int dimension, boolean isRemote) {
		this.saveDirectory = saveDirectory;
		field_72995_K = isRemote;
		field_73011_w = new WorldProvider(this, dimension);
	}

	private static long key(int x, int y, int z) {
		return ((long)(x & 0x3FFFFFF) << 38) | ((long)(y & 0xFFF) << 26) | (long)(z & 0x3FFFFFF);
	}

	public Block func_147439_a(int x, int y, int z) {
		Block block = blocks.get(key(x, y, z));
		return block == null ? Blocks.field_150350_a : block;
	}

	public int func_72805_g(int x, int y, int z) {
		Integer meta = metadata.get(key(x, y, z));
		return meta == null ? 0 : meta;
	}

	public boolean func_147437_c(int x, int y, int z) {
		return func_147439_a(x, y, z) == Blocks.field_150350_a;
	}

	/**
	 * Always returns true and ignores flags. The host returns false for y outside 0 to 255, or
	 * when the block and metadata are unchanged.
	 */
	public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
		long k = key(x, y, z);
		Block old = func_147439_a(x, y, z);
		int oldMeta = func_72805_g(x, y, z);
		if (block == null || block == Blocks.field_150350_a) {
			blocks.remove(k);
			metadata.remove(k);
		} else {
			blocks.put(k, block);
			metadata.put(k, meta & 15);
		}
		if (old != block) {
			if (!field_72995_K && old != Blocks.field_150350_a) old.func_149749_a(this, x, y, z, old, oldMeta);
			if (old.hasTileEntity(oldMeta)) func_147475_p(x, y, z);
			if (block != null && block != Blocks.field_150350_a) {
				if (!field_72995_K) block.func_149726_b(this, x, y, z);
				if (block.hasTileEntity(meta) && func_147438_o(x, y, z) == null) {
					func_147455_a(x, y, z, block.createTileEntity(this, meta));
				}
			}
		}
		return true;
	}

	public boolean func_147449_b(int x, int y, int z, Block block) {
		return func_147465_d(x, y, z, block, 0, 3);
	}

	public boolean func_147468_f(int x, int y, int z) {
		return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
	}

	/**
	 * Ignores flags and returns true for any stored block even if the metadata is unchanged; the
	 * host returns false then.
	 */
	public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
		long k = key(x, y, z);
		if (!blocks.containsKey(k)) return false;
		metadata.put(k, meta & 15);
		return true;
	}

	public TileEntity func_147438_o(int x, int y, int z) {
		return tileEntities.get(key(x, y, z));
	}

	public void func_147455_a(int x, int y, int z, TileEntity tile) {
		if (tile == null) return;
		tile.field_145850_b = this;
		tile.field_145851_c = x;
		tile.field_145848_d = y;
		tile.field_145849_e = z;
		TileEntity old = tileEntities.put(key(x, y, z), tile);
		if (old != null && old != tile) old.func_145843_s();
	}

	public void func_147475_p(int x, int y, int z) {
		TileEntity old = tileEntities.remove(key(x, y, z));
		if (old != null) old.func_145843_s();
	}

	public boolean func_72838_d(Entity entity) {
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
		entity.field_70170_p = this;
		if (entity instanceof EntityPlayer) field_73010_i.add(entity);
		field_72996_f.add(entity);
		return true;
	}

	/**
	 * Removes the entity from both lists at once; the host only marks it dead here and drops it
	 * from the loaded list during its entity update.
	 */
	public void func_72900_e(Entity entity) {
		entity.func_70106_y();
		field_72996_f.remove(entity);
		field_73010_i.remove(entity);
	}

	public List func_72910_y() {
		return field_72996_f;
	}

	public List func_72872_a(Class type, AxisAlignedBB box) {
		List result = new ArrayList();
		for (Object o : field_72996_f) {
			Entity e = (Entity)o;
			if (type.isInstance(e) && e.field_70121_D != null && e.field_70121_D.func_72326_a(box)) result.add(e);
		}
		return result;
	}

	public List func_72839_b(Entity except, AxisAlignedBB box) {
		List result = new ArrayList();
		for (Object o : field_72996_f) {
			Entity e = (Entity)o;
			if (e != except && e.field_70121_D != null && e.field_70121_D.func_72326_a(box)) result.add(e);
		}
		return result;
	}

	public EntityPlayer func_72924_a(String name) {
		for (Object o : field_73010_i) {
			EntityPlayer player = (EntityPlayer)o;
			if (name.equals(player.func_70005_c_())) return player;
		}
		return null;
	}

	public Entity func_73045_a(int id) {
		for (Object o : field_72996_f) {
			Entity e = (Entity)o;
			if (e.func_145782_y() == id) return e;
		}
		return null;
	}

	/**
	 * Gives the column height; the host searches down for the first solid or liquid block, leaves
	 * excluded.
	 */
	public int func_72825_h(int x, int z) {
		return func_72976_f(x, z);
	}

	/**
	 * Counts any stored block, so glass raises the result; the host's height map skips blocks that
	 * let light through.
	 */
	public int func_72976_f(int x, int z) {
		int top = 0;
		for (Map.Entry<Long, Block> e : blocks.entrySet()) {
			long k = e.getKey();
			int bx = (int)(k >> 38);
			int by = (int)(k << 26 >> 52);
			int bz = (int)(k << 38 >> 38);
			if (bx == x && bz == z && by + 1 > top) top = by + 1;
		}
		return top;
	}

	public boolean func_72937_j(int x, int y, int z) {
		// the host's height map counts only blocks that stop light (opaque cubes) at or above y
		for (Map.Entry<Long, Block> e : blocks.entrySet()) {
			long k = e.getKey();
			if ((int)(k >> 38) == x && (int)(k << 38 >> 38) == z && (int)(k << 26 >> 52) >= y && e.getValue().func_149662_c()) return false;
		}
		return true;
	}

	/**
	 * Every position reads as light level 15, unlike the host.
	 */
	public int func_72957_l(int x, int y, int z) {
		return 15;
	}

	public boolean func_147463_c(EnumSkyBlock type, int x, int y, int z) {
		return true;
	}

	public boolean func_72904_c(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		return true;
	}

	public MovingObjectPosition func_72933_a(Vec3 from, Vec3 to) {
		return null;
	}

	/**
	 * Counts every entity not marked dead; the host counts only entities that prevent spawning.
	 */
	public boolean func_72855_b(AxisAlignedBB box) {
		for (Object o : field_72996_f) {
			Entity e = (Entity)o;
			if (!e.field_70128_L && e.field_70121_D.func_72326_a(box)) return false;
		}
		return true;
	}

	public boolean func_72830_b(AxisAlignedBB box, Material material) {
		int minX = (int)Math.floor(box.field_72340_a);
		int maxX = (int)Math.floor(box.field_72336_d + 1.0D);
		int minY = (int)Math.floor(box.field_72338_b);
		int maxY = (int)Math.floor(box.field_72337_e + 1.0D);
		int minZ = (int)Math.floor(box.field_72339_c);
		int maxZ = (int)Math.floor(box.field_72334_f + 1.0D);
		for (int x = minX; x < maxX; x++) {
			for (int y = minY; y < maxY; y++) {
				for (int z = minZ; z < maxZ; z++) {
					if (func_147439_a(x, y, z).func_149688_o() == material) return true;
				}
			}
		}
		return false;
	}

	/** The one biome of this stand-in world (a generated world would have one per column). */
	public BiomeGenBase biome = BiomeGenBase.field_76772_c;

	public BiomeGenBase func_72807_a(int x, int z) {
		return biome;
	}

	public boolean func_72896_J() {
		return func_72867_j(1.0F) > 0.2F;
	}

	public boolean func_72951_B(int x, int y, int z) {
		return false;
	}

	public float func_72867_j(float partialTicks) {
		return field_73003_n + (field_73004_o - field_73003_n) * partialTicks;
	}

	public GameRules func_82736_K() {
		return gameRules;
	}

	public WorldInfo func_72912_H() {
		return field_72986_A;
	}

	public ISaveHandler func_72860_G() {
		return saveHandler;
	}

	public File getChunkSaveLocation() {
		if (saveDirectory == null || field_73011_w.field_76574_g == 0) return saveDirectory;
		return new File(saveDirectory, "DIM" + field_73011_w.field_76574_g);
	}

	public IChunkProvider func_72863_F() {
		return chunkProvider;
	}

	/**
	 * These sound, particle and notification calls do nothing here.
	 */
	public void func_72869_a(String name, double x, double y, double z, double vx, double vy, double vz) {
	}

	public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {
	}

	public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
	}

	public void func_147471_g(int x, int y, int z) {
	}

	public void func_147444_c(int x, int y, int z, Block block) {
	}

	public void func_147453_f(int x, int y, int z, Block block) {
	}
}
