/*
 * Draws tiles with one ModelGenericBlock chosen at construction and shared by every tile this
 * renderer draws. The one-argument constructor uses the same name for the model and its texture.
 * The two-argument form lets the texture name differ from the model name.
 */
package io.gallemex.RSMC.block.models;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class TileEntityModelRenderer extends TileEntitySpecialRenderer {

	private ModelGenericBlock model;

	public TileEntityModelRenderer(final String modelName) {
		model = new ModelGenericBlock(modelName, modelName);
	}

	public TileEntityModelRenderer(final String modelName, final String textureName) {
		model = new ModelGenericBlock(modelName, textureName);
	}

	@Override
	public void func_147500_a(final TileEntity tileEntity, final double x, final double y, final double z, final float tick) {
		model.render(tileEntity, x, y, z);
	}
}
