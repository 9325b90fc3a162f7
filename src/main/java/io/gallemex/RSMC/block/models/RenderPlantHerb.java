/*
 * Draws a herb as one whole OBJ model with one texture, tinted by the plant's health. getScale is
 * not overridden, so the herb keeps the tile's own scale.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderPlantHerb extends RenderPlant {

	private IModelCustom blockModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/plants/blockHerb.obj"));
	public ResourceLocation modelTexture = new ResourceLocation("rsmc", "models/plants/textures/blockHerb.png");

	@Override
	public void render(final TileEntityPlant plant, final double x, final double y, final double z) {
		// Diseased is checked first, then dead; otherwise the block's colour for the tile's
		// metadata is used. The value is unpacked as 0xRRGGBB, so 0x00FF00 gives pure green.
		final int color = plant.isDiseased() ? Colors.COLOR_PLANT_DISEASED : plant.isDead() ? Colors.COLOR_PLANT_DEAD : plant.func_145838_q().func_149741_i(plant.func_145832_p());
		final float r = (color >> 16 & 0xFF) / 255.0F;
		final float g = (color >> 8 & 0xFF) / 255.0F;
		final float b = (color & 0xFF) / 255.0F;
		GL11.glColor3f(r, g, b);
		// The tint is set before the texture and the draw, so it applies to the whole model.
		Minecraft.func_71410_x().field_71446_o.func_110577_a(modelTexture);
		blockModel.renderAll();
	}
}
