/*
 * Draws each prayer altar tile with one shared ModelBlockPrayerAltar, passing the tile and its
 * offsets through. The cast means the renderer must be bound only to TileEntityPrayerAltar tiles,
 * or a ClassCastException is thrown.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityPrayerAltar;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class TileEntityPrayerAltarRenderer extends TileEntitySpecialRenderer {

	private ModelBlockPrayerAltar model = new ModelBlockPrayerAltar();

	@Override
	public void func_147500_a(final TileEntity tileEntity, final double x, final double y, final double z, final float tick) {
		final TileEntityPrayerAltar altar = (TileEntityPrayerAltar) tileEntity;
		model.render(altar, x, y, z);
	}
}
