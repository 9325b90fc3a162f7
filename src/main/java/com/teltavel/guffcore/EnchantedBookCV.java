/*
 * Computes a stack's value as a base value for the enchanted book item plus a cost for each stored
 * enchantment. Setting a value does nothing.
 */
package com.teltavel.guffcore;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.utility.CVCalculator;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

public class EnchantedBookCV implements IValueTaggable{

	@Override
	public int getCV(ItemStack stack){
		int ret = CVCalculator.getCV(Items.field_151134_bR);
		// Enchantment costs are added only when the base is positive: base 1024 with costs 100 and
		// 50 gives 1174, while base 0 returns 0.
		if (ret > 0){
			NBTTagList enchlist = Items.field_151134_bR.func_92110_g(stack);
			ret = CVCalculator.getCV(Items.field_151134_bR);
			for (int f = 0; f < enchlist.func_74745_c(); ++f){
				int level = enchlist.func_150305_b(f).func_74765_d("lvl");
				int enchantmentID = enchlist.func_150305_b(f).func_74765_d("id");

				int cv = CVCalculator.calculateCost(Enchantment.field_77331_b[enchantmentID], level);
				ret += cv;
			}
		}
		return ret;
	}
	
	@Override
	public void setCV(ItemStack stack, int cv){
		return;
	}
}
