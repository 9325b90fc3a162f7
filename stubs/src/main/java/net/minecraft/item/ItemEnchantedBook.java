// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item;

import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemEnchantedBook extends Item
{
	public NBTTagList func_92110_g(ItemStack stack)
	{
		return stack.field_77990_d != null && stack.field_77990_d.func_74764_b("StoredEnchantments") ? stack.field_77990_d.func_150295_c("StoredEnchantments", 10) : new NBTTagList();
	}

	public void func_92115_a(ItemStack stack, EnchantmentData data)
	{
		NBTTagList list = func_92110_g(stack);
		for (int i = 0; i < list.func_74745_c(); i++)
		{
			NBTTagCompound ench = list.func_150305_b(i);
			if (ench.func_74765_d("id") == data.field_76302_b.field_77352_x)
			{
				if (ench.func_74765_d("lvl") < data.field_76303_c)
				{
					ench.func_74777_a("lvl", (short)data.field_76303_c);
				}
				return;
			}
		}
		NBTTagCompound ench = new NBTTagCompound();
		ench.func_74777_a("id", (short)data.field_76302_b.field_77352_x);
		ench.func_74777_a("lvl", (short)data.field_76303_c);
		list.func_74742_a(ench);
		if (stack.field_77990_d == null)
		{
			stack.field_77990_d = new NBTTagCompound();
		}
		stack.field_77990_d.func_74782_a("StoredEnchantments", list);
	}
}
