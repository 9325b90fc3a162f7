/*
 * Draws a ContainerItemInventory with the 54-slot chest texture, sized to the container's rows.
 * The top of the texture is cut to rows*18+17 pixels, and its lower 96 pixels, taken from y 126,
 * are drawn right under it, so the player's inventory sits below any number of rows.
 */
package com.teltavel.guffcore.carrycase;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiItemInventory extends GuiContainer {

	private static final ResourceLocation background = new ResourceLocation("textures/gui/container/generic_54.png");

	private ContainerItemInventory container;

	public GuiItemInventory(ContainerItemInventory container) {
		super(container);
		this.container = container;
		// The height follows the rows: 3 rows give 114 + 54 = 168.
		field_147000_g = 114 + container.getRows() * 18;
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
		field_146289_q.func_78276_b(container.getItemInventory().func_145825_b(), 8, 6, 4210752);
		// The label sits 94 pixels above the bottom, so it moves down with the grid.
		field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, field_147000_g - 96 + 2, 4210752);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		field_146297_k.field_71446_o.func_110577_a(background);
		int xEdge = (field_146294_l - field_146999_f) / 2;
		int yEdge = (field_146295_m - field_147000_g) / 2;
		int rowsHeight = container.getRows() * 18 + 17;
		func_73729_b(xEdge, yEdge, 0, 0, field_146999_f, rowsHeight);
		func_73729_b(xEdge, yEdge + rowsHeight, 0, 126, field_146999_f, 96);
	}

}
