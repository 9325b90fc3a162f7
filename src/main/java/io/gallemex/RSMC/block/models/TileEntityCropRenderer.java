/*
 * Draws each crop tile with one shared ModelBlockCrop, passing the tile and its offsets through.
 * The cast means the renderer must be bound only to TileEntityCrop tiles, or a ClassCastException
 * is thrown.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityCrop;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class TileEntityCropRenderer extends TileEntitySpecialRenderer {

	private ModelBlockCrop model = new ModelBlockCrop();

	@Override
	public void func_147500_a(final TileEntity tileEntity, final double x, final double y, final double z, final float tick) {
		final TileEntityCrop crop = (TileEntityCrop) tileEntity;
		model.render(crop, x, y, z);
	}
}
