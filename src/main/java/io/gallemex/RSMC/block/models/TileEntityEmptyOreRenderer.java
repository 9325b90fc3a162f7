/*
 * Draws empty ore blocks in the world and lends its static render method to the item renderer. The
 * world path centres on the block, turns by the tile's rotationAngle and then calls render, which
 * binds the ore texture chosen by metadata.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityEmptyOre;
import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TileEntityEmptyOreRenderer extends TileEntitySpecialRenderer {

	private ModelEmptyOre model = new ModelEmptyOre();

	@Override
	public void func_147500_a(final TileEntity tileEntity, final double x, final double y, final double z, final float tick) {
		// Any tile entity other than TileEntityEmptyOre makes this cast throw ClassCastException.
		final TileEntityEmptyOre ore = (TileEntityEmptyOre) tileEntity;
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
		GL11.glRotatef(ore.rotationAngle, 0.0F, 1.0F, 0.0F);
		render(model, ore.func_145832_p());
		GL11.glPopMatrix();
	}

	/**
	 * Draws the model on a block space whose bottom centre is the origin, textured like the ore
	 * of the given metadata.
	 */
	static void render(final ModelEmptyOre model, final int meta) {
		GL11.glTranslatef(0.0F, 1.5F, 0.0F);
		GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
		// The texture file is ore_ followed by the name that BlockLibrary.blockOre.idNameMap holds
		// for this metadata.
		Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation("rsmc", "textures/blocks/ore_" + BlockLibrary.blockOre.idNameMap.get(meta) + ".png"));
		// Passes 0.0625 (1/16) as the scale for the model's parts.
		model.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
	}
}
