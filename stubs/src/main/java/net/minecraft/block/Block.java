// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.ForgeEventFactory;

public class Block {
	public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

	public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F);
	public static final SoundType field_149766_f = new SoundType("wood", 1.0F, 1.0F);
	public static final SoundType field_149779_h = new SoundType("grass", 1.0F, 1.0F);
	public static final SoundType field_149777_j = new SoundType("stone", 1.0F, 1.5F);
	/**
	 * A plain name only, while vanilla's anvil sound overrides its break and place sounds.
	 */
	public static final SoundType field_149788_p = new SoundType("anvil", 0.3F, 1.0F);

	protected Material field_149764_J;
	protected float field_149782_v;
	protected float field_149781_w;
	protected int field_149784_t;
	protected boolean field_149789_z;
	public SoundType field_149762_H = field_149769_e;
	protected IIcon field_149761_L;
	protected String field_149768_d;
	protected double field_149759_B;
	protected double field_149760_C;
	protected double field_149754_D;
	protected double field_149755_E;
	protected double field_149756_F;
	protected double field_149757_G = 1.0D;
	private String unlocalizedName;
	private CreativeTabs displayOnCreativeTab;
	private final String[] harvestTool = new String[16];
	private final int[] harvestLevel = new int[16];
	protected ThreadLocal<EntityPlayer> harvesters = new ThreadLocal<EntityPlayer>();

	static {
		func_149671_p();
	}

	protected Block(Material material) {
		field_149764_J = material;
		field_149755_E = 1.0D;
		field_149756_F = 1.0D;
		for (int i = 0; i < 16; i++) harvestLevel[i] = -1;
	}

	public static int func_149682_b(Block block) {
		return field_149771_c.func_148757_b(block);
	}

	public static Block func_149729_e(int id) {
		return (Block)field_149771_c.func_148754_a(id);
	}

	public static Block func_149634_a(Item item) {
		if (item instanceof ItemBlock) return (Block)field_149771_c.func_82594_a(Item.field_150901_e.func_148750_c(item));
		return null;
	}

	/**
	 * Only some vanilla ids are filled, and most of them get a plain Block with none of the
	 * vanilla block's behaviour.
	 */
	public static void func_149671_p() {
		register(0, "air", new Block(Material.field_151579_a));
		register(1, "stone", new Block(Material.field_151576_e));
		register(2, "grass", new Block(Material.field_151578_c));
		register(3, "dirt", new Block(Material.field_151578_c));
		register(4, "cobblestone", new Block(Material.field_151576_e));
		register(5, "planks", new Block(Material.field_151575_d));
		register(6, "sapling", new BlockSapling());
		register(8, "flowing_water", new Block(Material.field_151586_h));
		register(9, "water", new Block(Material.field_151586_h));
		register(10, "flowing_lava", new Block(Material.field_151586_h));
		register(11, "lava", new Block(Material.field_151586_h));
		register(12, "sand", new Block(Material.field_151595_p));
		register(13, "gravel", new Block(Material.field_151595_p));
		register(14, "gold_ore", new Block(Material.field_151576_e));
		register(15, "iron_ore", new Block(Material.field_151576_e));
		register(16, "coal_ore", new Block(Material.field_151576_e));
		register(17, "log", new Block(Material.field_151575_d));
		register(18, "leaves", new Block(Material.field_151584_j));
		register(20, "glass", new Block(Material.field_151592_s));
		register(21, "lapis_ore", new Block(Material.field_151576_e));
		register(22, "lapis_block", new Block(Material.field_151573_f));
		register(24, "sandstone", new Block(Material.field_151576_e));
		register(27, "golden_rail", new Block(Material.field_151585_k));
		register(28, "detector_rail", new Block(Material.field_151585_k));
		register(29, "sticky_piston", new Block(Material.field_151576_e));
		register(30, "web", new Block(Material.field_151585_k));
		register(31, "tallgrass", new Block(Material.field_151582_l));
		register(33, "piston", new Block(Material.field_151576_e));
		register(35, "wool", new Block(Material.field_151584_j));
		register(36, "piston_extension", new Block(Material.field_151576_e));
		register(37, "yellow_flower", new Block(Material.field_151585_k));
		register(38, "red_flower", new Block(Material.field_151585_k));
		register(39, "brown_mushroom", new Block(Material.field_151585_k));
		register(40, "red_mushroom", new Block(Material.field_151585_k));
		register(41, "gold_block", new Block(Material.field_151573_f));
		register(42, "iron_block", new Block(Material.field_151573_f));
		register(43, "double_stone_slab", new BlockSlab(true, Material.field_151576_e));
		register(44, "stone_slab", new BlockSlab(false, Material.field_151576_e));
		register(45, "brick_block", new Block(Material.field_151576_e));
		register(46, "tnt", new Block(Material.field_151585_k));
		register(47, "bookshelf", new Block(Material.field_151575_d));
		register(48, "mossy_cobblestone", new Block(Material.field_151576_e));
		register(49, "obsidian", new Block(Material.field_151576_e));
		register(52, "mob_spawner", new Block(Material.field_151576_e));
		register(54, "chest", new Block(Material.field_151575_d));
		register(56, "diamond_ore", new Block(Material.field_151576_e));
		register(57, "diamond_block", new Block(Material.field_151573_f));
		register(58, "crafting_table", new Block(Material.field_151575_d));
		register(59, "wheat", new Block(Material.field_151585_k));
		register(60, "farmland", new Block(Material.field_151578_c));
		register(63, "standing_sign", new BlockSign());
		register(65, "ladder", new Block(Material.field_151585_k));
		register(66, "rail", new Block(Material.field_151585_k));
		register(68, "wall_sign", new BlockSign());
		register(69, "lever", new Block(Material.field_151585_k));
		register(70, "stone_pressure_plate", new Block(Material.field_151576_e));
		register(73, "redstone_ore", new Block(Material.field_151576_e));
		register(74, "lit_redstone_ore", new Block(Material.field_151576_e));
		register(76, "redstone_torch", new Block(Material.field_151585_k));
		register(78, "snow_layer", new Block(Material.field_151585_k));
		register(79, "ice", new Block(Material.field_151576_e));
		register(80, "snow", new Block(Material.field_151576_e));
		register(81, "cactus", new Block(Material.field_151585_k));
		register(82, "clay", new Block(Material.field_151578_c));
		register(83, "reeds", new Block(Material.field_151585_k));
		register(84, "jukebox", new BlockJukebox());
		register(85, "fence", new BlockFence("planks", Material.field_151575_d));
		register(86, "pumpkin", new Block(Material.field_151572_C));
		register(87, "netherrack", new Block(Material.field_151576_e));
		register(88, "soul_sand", new Block(Material.field_151595_p));
		register(89, "glowstone", new Block(Material.field_151592_s));
		register(90, "portal", new Block(Material.field_151579_a));
		register(91, "lit_pumpkin", new Block(Material.field_151572_C));
		register(92, "cake", new Block(Material.field_151585_k));
		register(93, "unpowered_repeater", new Block(Material.field_151585_k));
		register(94, "powered_repeater", new Block(Material.field_151585_k));
		register(98, "stonebrick", new Block(Material.field_151576_e));
		register(101, "iron_bars", new Block(Material.field_151573_f));
		register(102, "glass_pane", new Block(Material.field_151592_s));
		register(106, "vine", new Block(Material.field_151582_l));
		register(107, "fence_gate", new Block(Material.field_151575_d));
		register(110, "mycelium", new Block(Material.field_151578_c));
		register(111, "waterlily", new Block(Material.field_151585_k));
		register(113, "nether_brick_fence", new BlockFence("nether_brick", Material.field_151576_e));
		register(121, "end_stone", new Block(Material.field_151576_e));
		register(122, "dragon_egg", new Block(Material.field_151576_e));
		register(127, "cocoa", new Block(Material.field_151585_k));
		register(129, "emerald_ore", new Block(Material.field_151576_e));
		register(133, "emerald_block", new Block(Material.field_151573_f));
		register(141, "carrots", new Block(Material.field_151585_k));
		register(142, "potatoes", new Block(Material.field_151585_k));
		register(145, "anvil", new Block(Material.field_151574_g));
		register(149, "unpowered_comparator", new Block(Material.field_151585_k));
		register(150, "powered_comparator", new Block(Material.field_151585_k));
		register(157, "activator_rail", new Block(Material.field_151585_k));
		register(162, "log2", new Block(Material.field_151575_d));
	}

	private static void register(int id, String name, Block block) {
		field_149771_c.func_148756_a(id, name, block);
		// Every non-air block gets a plain ItemBlock, while vanilla gives some blocks, such as
		// wool and slabs, their own item classes.
		if (id != 0) Item.field_150901_e.func_148756_a(id, name, new ItemBlock(block));
	}

	public Material func_149688_o() {
		return field_149764_J;
	}

	public Block func_149672_a(SoundType sound) {
		field_149762_H = sound;
		return this;
	}

	public Block func_149711_c(float hardness) {
		field_149782_v = hardness;
		if (field_149781_w < hardness * 5.0F) field_149781_w = hardness * 5.0F;
		return this;
	}

	public Block func_149722_s() {
		return func_149711_c(-1.0F);
	}

	public Block func_149752_b(float resistance) {
		field_149781_w = resistance * 3.0F;
		return this;
	}

	public Block func_149715_a(float light) {
		field_149784_t = (int)(15.0F * light);
		return this;
	}

	public Block func_149675_a(boolean ticks) {
		field_149789_z = ticks;
		return this;
	}

	public Block func_149663_c(String name) {
		unlocalizedName = name;
		return this;
	}

	public String func_149739_a() {
		return "tile." + unlocalizedName;
	}

	public Block func_149658_d(String texture) {
		field_149768_d = texture;
		return this;
	}

	public Block func_149647_a(CreativeTabs tab) {
		displayOnCreativeTab = tab;
		return this;
	}

	public final void func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		field_149759_B = minX;
		field_149760_C = minY;
		field_149754_D = minZ;
		field_149755_E = maxX;
		field_149756_F = maxY;
		field_149757_G = maxZ;
	}

	public void setHarvestLevel(String toolClass, int level) {
		for (int i = 0; i < 16; i++) setHarvestLevel(toolClass, level, i);
	}

	public void setHarvestLevel(String toolClass, int level, int metadata) {
		harvestTool[metadata] = toolClass;
		harvestLevel[metadata] = level;
	}

	public String getHarvestTool(int metadata) {
		return harvestTool[metadata];
	}

	public int getHarvestLevel(int metadata) {
		return harvestLevel[metadata];
	}

	public float func_149712_f(World world, int x, int y, int z) {
		return field_149782_v;
	}

	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		return field_149784_t;
	}

	public boolean func_149662_c() {
		return true;
	}

	public boolean func_149686_d() {
		return true;
	}

	public int func_149645_b() {
		return 0;
	}

	/**
	 * Fixed at 0, where vanilla takes this value from the block's material.
	 */
	public int func_149656_h() {
		return 0;
	}

	public int func_149741_i(int meta) {
		return 16777215;
	}

	public int func_149720_d(IBlockAccess world, int x, int y, int z) {
		return 16777215;
	}

	/**
	 * Empty body, so no icon is registered and field_149761_L stays null unless a subclass sets
	 * it, while vanilla registers an icon from the texture name set by func_149658_d.
	 */
	public void func_149651_a(IIconRegister register) {
	}

	public IIcon func_149691_a(int side, int meta) {
		return field_149761_L;
	}

	public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side) {
		return func_149691_a(side, world.func_72805_g(x, y, z));
	}

	/**
	 * Only the neighbour's opacity is checked, while vanilla first looks at the block's bounds on
	 * that side.
	 */
	public boolean func_149646_a(IBlockAccess world, int x, int y, int z, int side) {
		return !world.func_147439_a(x, y, z).func_149662_c();
	}

	public void func_149719_a(IBlockAccess world, int x, int y, int z) {
	}

	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D, x + field_149755_E, y + field_149756_F, z + field_149757_G);
	}

	public void func_149666_a(Item item, CreativeTabs tab, List list) {
		list.add(new ItemStack(item, 1, 0));
	}

	public boolean hasTileEntity(int meta) {
		return this instanceof ITileEntityProvider;
	}

	public TileEntity createTileEntity(World world, int meta) {
		if (this instanceof ITileEntityProvider) return ((ITileEntityProvider)this).func_149915_a(world, meta);
		return null;
	}

	public void func_149726_b(World world, int x, int y, int z) {
	}

	public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
		if (hasTileEntity(meta)) world.func_147475_p(x, y, z);
	}

	public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
	}

	public void func_149674_a(World world, int x, int y, int z, Random random) {
	}

	public void func_149734_b(World world, int x, int y, int z, Random random) {
	}

	public void func_149670_a(World world, int x, int y, int z, Entity entity) {
	}

	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		return false;
	}

	public void func_149699_a(World world, int x, int y, int z, EntityPlayer player) {
	}

	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
	}

	public void func_149664_b(World world, int x, int y, int z, int meta) {
	}

	/**
	 * Only a block whose material is field_151579_a may be placed over, while vanilla lets any
	 * replaceable block be placed over.
	 */
	public boolean func_149742_c(World world, int x, int y, int z) {
		return world.func_147439_a(x, y, z).field_149764_J == Material.field_151579_a;
	}

	public boolean func_149718_j(World world, int x, int y, int z) {
		return true;
	}

	public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
		return net.minecraftforge.common.ForgeHooks.blockStrength(this, player, world, x, y, z);
	}

	public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
		return world.func_147468_f(x, y, z);
	}

	/**
	 * Fortune is fixed at 0, and no stats, exhaustion or silk touch are handled, unlike vanilla.
	 */
	public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
		harvesters.set(player);
		func_149697_b(world, x, y, z, meta, 0);
		harvesters.set(null);
	}

	public final void func_149697_b(World world, int x, int y, int z, int meta, int fortune) {
		if (world.field_72995_K) return;
		ArrayList<ItemStack> drops = getDrops(world, x, y, z, meta, fortune);
		float chance = ForgeEventFactory.fireBlockHarvesting(drops, world, this, x, y, z, meta, fortune, 1.0F, false, harvesters.get());
		for (ItemStack stack : drops) {
			if (world.field_73012_v.nextFloat() <= chance) func_149642_a(world, x, y, z, stack);
		}
	}

	protected void func_149642_a(World world, int x, int y, int z, ItemStack stack) {
		if (world.field_72995_K || stack == null) return;
		// Drops at the exact block centre with no pickup delay and no gamerule check, while
		// vanilla scatters the item a little.
		world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
	}

	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
		// Gives at most one stack, while Forge asks the block how many to drop and repeats the
		// lookup for each.
		ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
		Item item = func_149650_a(meta, world.field_73012_v, fortune);
		if (item != null) drops.add(new ItemStack(item, 1, func_149692_a(meta)));
		return drops;
	}

	public Item func_149650_a(int meta, Random random, int fortune) {
		return Item.func_150898_a(this);
	}

	public int func_149692_a(int meta) {
		return 0;
	}

	protected ItemStack func_149644_j(int meta) {
		Item item = Item.func_150898_a(this);
		if (item == null) return null;
		return new ItemStack(item, 1, item.func_77614_k() ? meta : 0);
	}

	protected boolean func_149700_E() {
		return func_149686_d() && !hasTileEntity(0);
	}

	public boolean canSilkHarvest(World world, EntityPlayer player, int x, int y, int z, int meta) {
		return func_149700_E() && !hasTileEntity(meta);
	}

	public boolean isAir(IBlockAccess world, int x, int y, int z) {
		return field_149764_J == Material.field_151579_a;
	}

	public boolean isLeaves(IBlockAccess world, int x, int y, int z) {
		return field_149764_J == Material.field_151584_j;
	}

	public boolean isWood(IBlockAccess world, int x, int y, int z) {
		return false;
	}

	public boolean canSustainLeaves(IBlockAccess world, int x, int y, int z) {
		return false;
	}

	public boolean canBeReplacedByLeaves(IBlockAccess world, int x, int y, int z) {
		return !func_149662_c();
	}

	public void beginLeavesDecay(World world, int x, int y, int z) {
	}

	public boolean isSideSolid(IBlockAccess world, int x, int y, int z, ForgeDirection side) {
		return field_149764_J.func_76220_a() && func_149662_c(); // Forge's isNormalCube: air and liquids are not solid
	}

	public boolean canSustainPlant(IBlockAccess world, int x, int y, int z, ForgeDirection direction, IPlantable plant) {
		// The plant and its type are ignored, so any plant can grow on these three blocks, while
		// Forge picks soils by plant type.
		return this == Blocks.field_150349_c || this == Blocks.field_150346_d || this == Blocks.field_150458_ak;
	}

	public void onPlantGrow(World world, int x, int y, int z, int sourceX, int sourceY, int sourceZ) {
		if (this == Blocks.field_150349_c || this == Blocks.field_150458_ak) world.func_147465_d(x, y, z, Blocks.field_150346_d, 0, 2);
	}

	public static class SoundType {
		public final String field_150501_a;
		public final float field_150499_b;
		public final float field_150500_c;

		public SoundType(String name, float volume, float pitch) {
			field_150501_a = name;
			field_150499_b = volume;
			field_150500_c = pitch;
		}

		public float func_150497_c() {
			return field_150499_b;
		}

		public float func_150494_d() {
			return field_150500_c;
		}

		public String func_150495_a() {
			return "dig." + field_150501_a;
		}

		public String func_150496_b() {
			// Gives the dig path, while vanilla uses a step path here.
			return func_150495_a();
		}
	}
}
