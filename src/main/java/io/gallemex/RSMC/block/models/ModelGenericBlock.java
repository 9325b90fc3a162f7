/*
 * Draws any OBJ model with a single texture for a tile entity, tinted by the colour its block
 * reports for the tile's metadata. Rotation and per-axis scale come from the tile only when it is
 * a TileEntityRSMC. Such a tile also gets a renderExtra call after the model's matrix is popped.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityRSMC;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class ModelGenericBlock extends ModelBase {

	private IModelCustom blockModel;
	public ResourceLocation modelTexture;

	public ModelGenericBlock(final String modelName, final String textureName) {
		// Both paths are under the "rsmc" domain; a model name "altar" loads models/altar.obj, and
		// the texture name maps to models/textures/<name>.png.
		this.blockModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/" + modelName + ".obj"));
		this.modelTexture = new ResourceLocation("rsmc", "models/textures/" + textureName + ".png");
	}

	public void render() {
		blockModel.renderAll();
	}

	public void render(final TileEntity block, final double x, final double y, final double z) {
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
		if (block instanceof TileEntityRSMC) {
			final TileEntityRSMC tile = (TileEntityRSMC) block;
			GL11.glRotatef(tile.getRotation(), 0.0F, 1.0F, 0.0F);
			GL11.glScalef(tile.getScale(0), tile.getScale(1), tile.getScale(2));
		}

		// The int is read as 0xRRGGBB; for example, 0xFF8000 gives 1.0, about 0.5 and 0.
		final int color = block.func_145838_q().func_149741_i(block.func_145832_p());
		final float r = (color >> 16 & 0xFF) / 255.0F;
		final float g = (color >> 8 & 0xFF) / 255.0F;
		final float b = (color & 0xFF) / 255.0F;
		GL11.glColor3f(r, g, b);

		Minecraft.func_71410_x().field_71446_o.func_110577_a(modelTexture);
		render();
		GL11.glPopMatrix();
		// This runs after glPopMatrix, so renderExtra gets the raw x, y, z without this model's
		// translation, rotation or scale.
		if (block instanceof TileEntityRSMC) {
			((TileEntityRSMC) block).renderExtra(x, y, z);
		}
	}
}
