/*
 * Renders a named generic block model as an item, tinted with the colour the item reports for pass
 * 0 and drawn with the model's own texture.
 */
package io.gallemex.RSMC.block.models;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class BlockItemModelRenderer extends BlockItemRenderer {

	private ModelGenericBlock model;

	public BlockItemModelRenderer(final String modelName) {
		model = new ModelGenericBlock(modelName, modelName);
	}

	@Override
	protected void renderModel(final ItemStack item) {
		final int color = item.func_77973_b().func_82790_a(item, 0);
		// Unpacks 0xRRGGBB into 0 to 1 floats; for example 0xFF8000 gives 1.0, about 0.5 and 0.0.
		final float r = (color >> 16 & 0xFF) / 255.0F;
		final float g = (color >> 8 & 0xFF) / 255.0F;
		final float b = (color & 0xFF) / 255.0F;
		GL11.glColor3f(r, g, b);

		Minecraft.func_71410_x().field_71446_o.func_110577_a(model.modelTexture);
		model.render();
	}
}
