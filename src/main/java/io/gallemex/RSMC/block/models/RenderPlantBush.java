/*
 * Draws a bush at twice the tile's scale from three parts of one OBJ model, each tinted and
 * textured just before it is drawn. Branches are always wood-coloured, leaves show the plant's
 * health, and berries appear only once growth is finished.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderPlantBush extends RenderPlant {

	private IModelCustom blockModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/plants/bush.obj"));
	private ResourceLocation branchTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.branch.png");
	private ResourceLocation leavesTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.leaves.png");
	private ResourceLocation berryTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.berries.png");

	@Override
	public float getScale() {
		return 2.0F;
	}

	@Override
	public void render(final TileEntityPlant plant, final double x, final double y, final double z) {
		// The colour and texture must be set before each renderPart, because the part is drawn
		// with whatever GL colour and texture are current.
		setColor(Colors.COLOR_WOOD_LOG);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(branchTexture);
		blockModel.renderPart("branch");

		// Diseased is checked before dead, so a plant that is both is drawn diseased; a healthy
		// plant uses the oak leaf colour.
		setColor(plant.isDiseased() ? Colors.COLOR_PLANT_DISEASED : plant.isDead() ? Colors.COLOR_PLANT_DEAD : Colors.COLOR_LEAVES_OAK);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(leavesTexture);
		blockModel.renderPart("leaves");

		// The berry colour comes from the block's colour for the tile's metadata, so it varies
		// with that metadata.
		if (plant.finishedGrowing()) {
			setColor(plant.func_145838_q().func_149741_i(plant.func_145832_p()));
			Minecraft.func_71410_x().field_71446_o.func_110577_a(berryTexture);
			blockModel.renderPart("berries");
		}
	}

	/**
	 * Unpacks 0xRRGGBB into three floats from 0 to 1; for example, 0x336600 gives 0.2, 0.4 and 0.
	 */
	private void setColor(final int color) {
		final float r = (color >> 16 & 0xFF) / 255.0F;
		final float g = (color >> 8 & 0xFF) / 255.0F;
		final float b = (color & 0xFF) / 255.0F;
		GL11.glColor3f(r, g, b);
	}
}
