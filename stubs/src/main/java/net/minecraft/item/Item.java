// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Item
{
	public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();
	protected static Random field_77697_d = new Random();

	protected int field_77777_bU = 64;
	private int maxDamage;
	protected boolean field_77787_bX;
	protected boolean field_77789_bW;
	private String unlocalizedName;
	private CreativeTabs tabToDisplayOn;
	protected IIcon field_77791_bV;
	protected String field_111218_cA;
	protected boolean canRepair = true;
	private final Map<String, Integer> toolClasses = new HashMap<String, Integer>();

	static
	{
		try
		{
			Class.forName(Items.class.getName(), true, Item.class.getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static int func_150891_b(Item item)
	{
		return item == null ? 0 : field_150901_e.func_148757_b(item);
	}

	public static Item func_150899_d(int id)
	{
		return (Item)field_150901_e.func_148754_a(id);
	}

	public static Item func_150898_a(Block block)
	{
		String name = Block.field_149771_c.func_148750_c(block);
		return name == null ? null : (Item)field_150901_e.func_82594_a(name);
	}

	public Item func_77625_d(int size)
	{
		this.field_77777_bU = size;
		return this;
	}

	public int getItemStackLimit(ItemStack stack)
	{
		return field_77777_bU;
	}

	public Item func_77656_e(int damage)
	{
		this.maxDamage = damage;
		return this;
	}

	public int func_77612_l()
	{
		return maxDamage;
	}

	public int getMaxDamage(ItemStack stack)
	{
		return func_77612_l();
	}

	public boolean func_77645_m()
	{
		return maxDamage > 0 && !field_77787_bX;
	}

	public int getDisplayDamage(ItemStack stack)
	{
		return stack.func_77960_j();
	}

	public void setDamage(ItemStack stack, int damage)
	{
		stack.setItemDamageRaw(damage);
	}

	public Item func_77627_a(boolean hasSubtypes)
	{
		this.field_77787_bX = hasSubtypes;
		return this;
	}

	public boolean func_77614_k()
	{
		return field_77787_bX;
	}

	public int func_77647_b(int meta)
	{
		return 0;
	}

	public Item func_77664_n()
	{
		this.field_77789_bW = true;
		return this;
	}

	public boolean func_77662_d()
	{
		return field_77789_bW;
	}

	public Item func_77655_b(String name)
	{
		this.unlocalizedName = name;
		return this;
	}

	public String func_77658_a()
	{
		return "item." + unlocalizedName;
	}

	public String func_77667_c(ItemStack stack)
	{
		return "item." + unlocalizedName;
	}

	public String func_77653_i(ItemStack stack)
	{
		return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim();
	}

	public Item func_77637_a(CreativeTabs tab)
	{
		this.tabToDisplayOn = tab;
		return this;
	}

	public Item func_111206_d(String textureName)
	{
		this.field_111218_cA = textureName;
		return this;
	}

	/**
	 * Always false here; vanilla returns whether a container item was set.
	 */
	public boolean func_77634_r()
	{
		return false;
	}

	/**
	 * Empty here, so this method loads no icon; vanilla registers the texture name as the item's
	 * icon.
	 */
	public void func_94581_a(IIconRegister register)
	{
	}

	public IIcon func_77617_a(int meta)
	{
		return field_77791_bV;
	}

	public IIcon func_77650_f(ItemStack stack)
	{
		return func_77617_a(stack.func_77960_j());
	}

	public IIcon func_77618_c(int meta, int pass)
	{
		return func_77617_a(meta);
	}

	public IIcon getIcon(ItemStack stack, int pass)
	{
		return func_77618_c(stack.func_77960_j(), pass);
	}

	public boolean func_77623_v()
	{
		return false;
	}

	public int getRenderPasses(int metadata)
	{
		return func_77623_v() ? 2 : 1;
	}

	public int func_82790_a(ItemStack stack, int pass)
	{
		return 16777215;
	}

	public boolean hasEffect(ItemStack stack, int pass)
	{
		return stack.func_77948_v();
	}

	public void func_150895_a(Item item, CreativeTabs tab, List list)
	{
		list.add(new ItemStack(item, 1, 0));
	}

	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced)
	{
	}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		return stack;
	}

	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player)
	{
		return stack;
	}

	public int func_77626_a(ItemStack stack)
	{
		return 0;
	}

	public EnumAction func_77661_b(ItemStack stack)
	{
		return EnumAction.none;
	}

	public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
	{
		return false;
	}

	public boolean func_150894_a(ItemStack stack, World world, Block block, int x, int y, int z, EntityLivingBase entity)
	{
		return false;
	}

	public float func_150893_a(ItemStack stack, Block block)
	{
		return 1.0F;
	}

	public boolean func_150897_b(Block block)
	{
		return false;
	}

	public boolean func_82789_a(ItemStack stack, ItemStack material)
	{
		return false;
	}

	public int func_77619_b()
	{
		return 0;
	}

	public int getItemEnchantability(ItemStack stack)
	{
		return func_77619_b();
	}

	public boolean isBookEnchantable(ItemStack stack, ItemStack book)
	{
		return true;
	}

	/**
	 * Always null here; vanilla ray-traces about 5 blocks from the player's eyes, optionally
	 * stopping at liquids.
	 */
	protected MovingObjectPosition func_77621_a(World world, EntityPlayer player, boolean useLiquids)
	{
		return null;
	}

	public FontRenderer getFontRenderer(ItemStack stack)
	{
		return null;
	}

	public boolean func_77616_k(ItemStack stack)
	{
		return field_77777_bU == 1 && func_77645_m();
	}

	/**
	 * Always false here; vanilla accepts armor items for their own slot and a pumpkin or skull on
	 * the head.
	 */
	public boolean isValidArmor(ItemStack stack, int armorType, Entity entity)
	{
		return false;
	}

	public Item setNoRepair()
	{
		this.canRepair = false;
		return this;
	}

	public void setHarvestLevel(String toolClass, int level)
	{
		if (level < 0)
		{
			toolClasses.remove(toolClass);
		}
		else
		{
			toolClasses.put(toolClass, level);
		}
	}

	public int getHarvestLevel(ItemStack stack, String toolClass)
	{
		Integer level = toolClasses.get(toolClass);
		return level == null ? -1 : level;
	}

	/**
	 * Vanilla's tool material is an enum with five entries; this class holds only STONE and IRON,
	 * with the vanilla numbers.
	 */
	public static class ToolMaterial
	{
		public static final Item.ToolMaterial STONE = new Item.ToolMaterial("STONE", 1, 131, 4.0F, 1.0F, 5);
		public static final Item.ToolMaterial IRON = new Item.ToolMaterial("IRON", 2, 250, 6.0F, 2.0F, 14);

		private final String name;
		private final int harvestLevel;
		private final int maxUses;
		private final float efficiencyOnProperMaterial;
		private final float damageVsEntity;
		private final int enchantability;

		public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability)
		{
			this.name = name;
			this.harvestLevel = harvestLevel;
			this.maxUses = maxUses;
			this.efficiencyOnProperMaterial = efficiency;
			this.damageVsEntity = damage;
			this.enchantability = enchantability;
		}

		public int func_77997_a()
		{
			return maxUses;
		}

		public float func_77998_b()
		{
			return efficiencyOnProperMaterial;
		}

		public float func_78000_c()
		{
			return damageVsEntity;
		}

		public int func_77996_d()
		{
			return harvestLevel;
		}

		public int func_77995_e()
		{
			return enchantability;
		}

		public String name()
		{
			return name;
		}

		@Override
		public String toString()
		{
			return name;
		}
	}
}
