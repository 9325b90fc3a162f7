// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.IIcon;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack
{
	public int field_77994_a;
	public NBTTagCompound field_77990_d;
	private Item item;
	private int itemDamage;

	public ItemStack(Block block)
	{
		this(block, 1);
	}

	public ItemStack(Block block, int size)
	{
		this(block, size, 0);
	}

	public ItemStack(Block block, int size, int damage)
	{
		this(Item.func_150898_a(block), size, damage);
	}

	public ItemStack(Item item)
	{
		this(item, 1);
	}

	public ItemStack(Item item, int size)
	{
		this(item, size, 0);
	}

	public ItemStack(Item item, int size, int damage)
	{
		this.item = item;
		this.field_77994_a = size;
		this.itemDamage = damage < 0 ? 0 : damage;
	}

	private ItemStack()
	{
	}

	public static ItemStack func_77949_a(NBTTagCompound nbt)
	{
		ItemStack stack = new ItemStack();
		stack.readFromNBT(nbt);
		return stack.item != null ? stack : null;
	}

	private void readFromNBT(NBTTagCompound nbt)
	{
		this.item = Item.func_150899_d(nbt.func_74765_d("id"));
		this.field_77994_a = nbt.func_74771_c("Count");
		this.itemDamage = Math.max(0, nbt.func_74765_d("Damage"));
		this.field_77990_d = nbt.func_74764_b("tag") ? nbt.func_74775_l("tag") : null;
	}

	public NBTTagCompound func_77955_b(NBTTagCompound nbt)
	{
		nbt.func_74777_a("id", (short)Item.func_150891_b(item));
		nbt.func_74774_a("Count", (byte)field_77994_a);
		nbt.func_74777_a("Damage", (short)itemDamage);
		if (field_77990_d != null)
		{
			nbt.func_74782_a("tag", field_77990_d);
		}
		return nbt;
	}

	public Item func_77973_b()
	{
		return item;
	}

	public int func_77960_j()
	{
		return itemDamage;
	}

	public void func_77964_b(int damage)
	{
		item.setDamage(this, damage);
	}

	void setItemDamageRaw(int damage)
	{
		this.itemDamage = damage < 0 ? 0 : damage;
	}

	public int func_77958_k()
	{
		return item.getMaxDamage(this);
	}

	public boolean func_77984_f()
	{
		return item.getMaxDamage(this) > 0;
	}

	public boolean func_77951_h()
	{
		return func_77984_f() && itemDamage > 0;
	}

	public void func_77972_a(int amount, EntityLivingBase entity)
	{
		if (!func_77984_f())
		{
			return;
		}
		// Unlike the game, this also wears the item for a player in creative mode, and a break
		// plays no effect and adds no statistic.
		func_77964_b(itemDamage + amount);
		if (itemDamage > func_77958_k())
		{
			--field_77994_a;
			if (field_77994_a < 0)
			{
				field_77994_a = 0;
			}
			setItemDamageRaw(0);
		}
	}

	public boolean func_96631_a(int amount, Random random)
	{
		if (!func_77984_f())
		{
			return false;
		}
		// The random source is ignored here. The game first lets each point of damage be cancelled
		// by chance through the Unbreaking enchantment, and returns false when no damage is left.
		func_77964_b(itemDamage + amount);
		return itemDamage > func_77958_k();
	}

	public int func_77976_d()
	{
		return item.getItemStackLimit(this);
	}

	public boolean func_77985_e()
	{
		return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
	}

	public boolean func_77981_g()
	{
		return item.func_77614_k();
	}

	public float func_150997_a(Block block)
	{
		return item.func_150893_a(this, block);
	}

	public IIcon func_77954_c()
	{
		return item.func_77650_f(this);
	}

	public boolean func_77969_a(ItemStack other)
	{
		return other != null && item == other.item && itemDamage == other.itemDamage;
	}

	public static boolean func_77970_a(ItemStack a, ItemStack b)
	{
		if (a == null && b == null)
		{
			return true;
		}
		if (a == null || b == null)
		{
			return false;
		}
		if (a.field_77990_d == null)
		{
			return b.field_77990_d == null;
		}
		return a.field_77990_d.equals(b.field_77990_d);
	}

	public static boolean func_77989_b(ItemStack a, ItemStack b)
	{
		if (a == null && b == null)
		{
			return true;
		}
		if (a == null || b == null)
		{
			return false;
		}
		return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && func_77970_a(a, b);
	}

	public ItemStack func_77946_l()
	{
		ItemStack copy = new ItemStack(item, field_77994_a, itemDamage);
		if (field_77990_d != null)
		{
			copy.field_77990_d = (NBTTagCompound)field_77990_d.func_74737_b();
		}
		return copy;
	}

	public ItemStack func_77979_a(int amount)
	{
		ItemStack split = new ItemStack(item, amount, itemDamage);
		if (field_77990_d != null)
		{
			split.field_77990_d = (NBTTagCompound)field_77990_d.func_74737_b();
		}
		this.field_77994_a -= amount;
		return split;
	}

	public boolean func_77942_o()
	{
		return field_77990_d != null;
	}

	public NBTTagCompound func_77978_p()
	{
		return field_77990_d;
	}

	public void func_77982_d(NBTTagCompound nbt)
	{
		this.field_77990_d = nbt;
	}

	public NBTTagList func_77986_q()
	{
		return field_77990_d == null ? null : field_77990_d.func_150295_c("ench", 10);
	}

	public boolean func_77948_v()
	{
		return field_77990_d != null && field_77990_d.func_74764_b("ench");
	}

	public void func_77966_a(Enchantment enchantment, int level)
	{
		if (field_77990_d == null)
		{
			field_77990_d = new NBTTagCompound();
		}
		if (!field_77990_d.func_74764_b("ench"))
		{
			field_77990_d.func_74782_a("ench", new NBTTagList());
		}
		NBTTagCompound ench = new NBTTagCompound();
		ench.func_74777_a("id", (short)enchantment.field_77352_x);
		ench.func_74777_a("lvl", (short)level);
		field_77990_d.func_150295_c("ench", 10).func_74742_a(ench);
	}

	public boolean func_77956_u()
	{
		return item.func_77616_k(this) && !func_77948_v();
	}

	public String func_77977_a()
	{
		return item.func_77667_c(this);
	}

	public String func_82833_r()
	{
		if (field_77990_d != null && field_77990_d.func_74764_b("display"))
		{
			NBTTagCompound display = field_77990_d.func_74775_l("display");
			if (display.func_74764_b("Name"))
			{
				return display.func_74779_i("Name");
			}
		}
		return item.func_77653_i(this);
	}

	public boolean func_82837_s()
	{
		return field_77990_d != null && field_77990_d.func_74775_l("display").func_74764_b("Name");
	}

	public IChatComponent func_151000_E()
	{
		// This gives only the bracketed name, whereas the game also colours it by rarity and adds
		// a hover event that shows the item.
		return new ChatComponentText("[" + func_82833_r() + "]");
	}

	public ItemStack func_151001_c(String name)
	{
		if (field_77990_d == null)
		{
			field_77990_d = new NBTTagCompound();
		}
		if (!field_77990_d.func_74764_b("display"))
		{
			field_77990_d.func_74782_a("display", new NBTTagCompound());
		}
		field_77990_d.func_74775_l("display").func_74778_a("Name", name);
		return this;
	}

	public List func_82840_a(EntityPlayer player, boolean advanced)
	{
		List list = new ArrayList();
		// The game's tooltip also has enchantment, lore and attribute lines, plus extra detail in
		// advanced mode. This one holds only the name, the item's own lines and what event
		// handlers add.
		list.add(func_82833_r());
		item.func_77624_a(this, player, list, advanced);
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, list, advanced));
		return list;
	}

	@Override
	public String toString()
	{
		return field_77994_a + "x" + (item == null ? "null" : Item.field_150901_e.func_148750_c(item)) + "@" + itemDamage;
	}
}
