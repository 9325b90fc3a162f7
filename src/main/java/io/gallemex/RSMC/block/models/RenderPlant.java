/*
 * Base for the plant renderers. doRender wraps the subclass's render in its own matrix: it centres
 * on the block, turns by the tile's rotation and multiplies each axis of the tile's scale by
 * getScale(). For example, a tile scale of 0.5 with getScale 2.0 draws at full size.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityPlant;

import org.lwjgl.opengl.GL11;

public abstract class RenderPlant {

	public float getScale() {
		return 1f;
	}

	public void doRender(final TileEntityPlant plant, final double x, final double y, final double z) {
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
		GL11.glRotatef(plant.getRotation(), 0.0F, 1.0F, 0.0F);
		GL11.glScalef(plant.getScale(0) * getScale(), plant.getScale(1) * getScale(), plant.getScale(2) * getScale());
		render(plant, x, y, z);
		GL11.glPopMatrix();
	}

	/**
	 * Called with the matrix already placed, and the shown subclasses draw at its origin without
	 * using x, y, z.
	 */
	public abstract void render(final TileEntityPlant plant, final double x, final double y, final double z);
}
