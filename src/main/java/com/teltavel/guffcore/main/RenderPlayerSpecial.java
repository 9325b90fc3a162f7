/*
 * A client-only player renderer that lets worn armor implementing ISpecialRenderedArmor draw
 * itself. For each armor slot, func_77032_a and func_82408_c look up the worn stack. If the item
 * implements the interface, they hand the stack and this renderer to its setArmorModel or
 * renderOverlay; otherwise they fall back to the superclass. bindTexturePublic lets those items
 * bind textures through this renderer.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.utility.ISpecialRenderedArmor;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public class RenderPlayerSpecial extends RenderPlayer {

	private ModelBiped modelBipedMain;
	private ModelBiped modelArmorChestplate;
	private ModelBiped modelArmor;

	public RenderPlayerSpecial() {
		super();
		modelBipedMain = (ModelBiped) field_77045_g;
		modelArmorChestplate = new ModelBiped(1.0f);
		modelArmor = new ModelBiped(0.5f);
	}

	@Override
	protected int func_77032_a(AbstractClientPlayer player, int armorSlot, float partialTicks) {
		super.func_77032_a(player, armorSlot, partialTicks);
		// The index passed to func_70440_f is 3 - armorSlot, so armorSlot 0 reads index 3 and
		// armorSlot 3 reads index 0.
		ItemStack armor = player.field_71071_by.func_70440_f(3 - armorSlot);
		if (armor != null) {
			Item item = armor.func_77973_b();
			if (item instanceof ISpecialRenderedArmor)
				return ((ISpecialRenderedArmor) armor.func_77973_b()).setArmorModel(player, armor, this, armorSlot, partialTicks);
			else
				return super.func_77032_a(player, armorSlot, partialTicks);
		}
		// An empty slot returns -1 without consulting any item.
		return -1;
	}

	/**
	 * Public route to the protected super.func_110776_a, so code that is handed this renderer can
	 * call it.
	 */
	public void bindTexturePublic(ResourceLocation rl) {
		super.func_110776_a(rl);
	}

	@Override
	protected void func_82408_c(AbstractClientPlayer player, int armorSlot, float partialTicks) {
		ItemStack armor = player.field_71071_by.func_70440_f(3 - armorSlot);
		if (armor != null) {
			Item item = armor.func_77973_b();
			if (item instanceof ISpecialRenderedArmor)
				((ISpecialRenderedArmor) armor.func_77973_b()).renderOverlay(player, armor, this, armorSlot, partialTicks);
			else
				super.func_82408_c(player, armorSlot, partialTicks);
		}
	}

}
