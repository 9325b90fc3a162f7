package com.teltavel.guffcore.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

/**
 * A GuiContainer whose item tooltips can be changed by overriding {@link #getToolTip(ItemStack, List)}
 */
@SideOnly(Side.CLIENT)
public abstract class GuiGuffContainer extends GuiContainer {

	public GuiGuffContainer(Container container) {
		super(container);
	}

	/**
	 * Called with the lines of an item's tooltip before they are drawn
	 * 
	 * @param stack the hovered stack
	 * @param tooltip the lines to draw, which may be changed
	 */
	public void getToolTip(ItemStack stack, List<String> tooltip) {}

	@SuppressWarnings("unchecked")
	@Override
	protected void func_146285_a(ItemStack stack, int x, int y) {
		List<String> tooltip = stack.func_82840_a(field_146297_k.field_71439_g, false);
		getToolTip(stack, tooltip);
		drawHoveringText(tooltip, x, y, field_146289_q);
	}

}
