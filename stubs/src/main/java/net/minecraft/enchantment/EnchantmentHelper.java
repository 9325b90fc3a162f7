// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class EnchantmentHelper
{
	/**
	 * Always an empty list; Minecraft picks random enchantments.
	 */
	public static List func_77513_b(Random random, ItemStack stack, int level)
	{
		return new ArrayList();
	}

	public static int func_77517_e(EntityLivingBase entity)
	{
		return 0;
	}

	public static boolean func_77502_d(EntityLivingBase entity)
	{
		return false;
	}
}
