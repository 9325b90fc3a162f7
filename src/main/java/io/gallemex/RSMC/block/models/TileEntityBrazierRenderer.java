/*
 * Draws each brazier tile with one shared brazier model, passing the tile and its render offsets
 * straight through. The cast means the renderer must be bound only to TileEntityBrazier tiles, or
 * a ClassCastException is thrown.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityBrazier;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class TileEntityBrazierRenderer extends TileEntitySpecialRenderer {

	private ModelBlockBrazier model = new ModelBlockBrazier();

	@Override
	public void func_147500_a(final TileEntity tileEntity, final double x, final double y, final double z, final float tick) {
		final TileEntityBrazier altar = (TileEntityBrazier) tileEntity;
		model.render(altar, x, y, z);
	}
}
