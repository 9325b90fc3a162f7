/*
 * Defines five token tiers as metadata 0 to 4. Each tier has its own name suffix, creative-tab
 * stack and icon, all taken from the tiers array.
 */
package com.teltavel.guffcore.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

/**
 * GuffCore's currency. Each metadata is a tier worth 64 of the tier below it.
 */
public class ItemToken extends Item {

	public static final String[] tiers = {"copper", "silver", "gold", "platinum", "diamond"};

	@SideOnly(Side.CLIENT)
	private IIcon[] icons;

	public ItemToken() {
		func_77627_a(true);
		func_77655_b("itemToken");
		func_77637_a(CreativeTabs.field_78026_f);
	}

	/**
	 * @return the value of a single token of the stack's tier
	 */
	public static int getCoinValue(ItemStack stack) {
		// 64 to the power of the metadata: copper is 1, gold is 4096 and diamond is 16777216,
		// which still fits in an int.
		return (int) Math.pow(64, stack.func_77960_j());
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		// Metadata must lie within the tiers array, because it indexes both tiers and icons
		// directly.
		return super.func_77667_c(stack) + "." + tiers[stack.func_77960_j()];
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		for (int i = 0; i < tiers.length; i++) {
			list.add(new ItemStack(item, 1, i));
		}
	}

	@SideOnly(Side.CLIENT)
	@Override
	public IIcon func_77617_a(int meta) {
		return icons[meta];
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_94581_a(IIconRegister register) {
		icons = new IIcon[tiers.length];
		for (int i = 0; i < tiers.length; i++) {
			// Icons are registered as guffcore:itemToken.<tier> in the same order as tiers, so
			// icons[meta] matches the tier.
			icons[i] = register.func_94245_a("guffcore:itemToken." + tiers[i]);
		}
	}

}
