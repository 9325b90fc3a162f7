/*
 * Hands each fire tile to one ModelFiremaking that is built with the renderer, so its lumber
 * texture arrays are fixed when the renderer is created. Binding it to any other tile type fails
 * at the cast.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityFiremaking;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class TileEntityFiremakingRenderer extends TileEntitySpecialRenderer {

	private ModelFiremaking model = new ModelFiremaking();

	@Override
	public void func_147500_a(final TileEntity tileEntity, final double x, final double y, final double z, final float tick) {
		model.render((TileEntityFiremaking) tileEntity, x, y, z);
	}
}
