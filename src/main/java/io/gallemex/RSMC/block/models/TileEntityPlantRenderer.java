/*
 * Sends each plant tile to a renderer picked by its block's material type, with five types
 * registered in the constructor. It also adds a "mobSpell" effect above diseased plants on each
 * frame. The tile's block is cast to BlockFarming, so it must be one.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.registry.material.EnumMaterial;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class TileEntityPlantRenderer extends TileEntitySpecialRenderer {

	/**
	 * Each material type has one renderer instance, which is shared by every plant of that type.
	 */
	private final HashMap<EnumMaterial, RenderPlant> plantRender = new HashMap<EnumMaterial, RenderPlant>();

	public TileEntityPlantRenderer() {
		plantRender.put(EnumMaterial.CROP, new RenderPlantCrop());
		plantRender.put(EnumMaterial.HERB, new RenderPlantHerb());
		plantRender.put(EnumMaterial.LUMBER, new RenderPlantTree());
		plantRender.put(EnumMaterial.BUSH, new RenderPlantBush());
		plantRender.put(EnumMaterial.FRUIT, new RenderPlantFruit());
	}

	@Override
	public void func_147500_a(final TileEntity tileEntity, final double x, final double y, final double z, final float tick) {
		final TileEntityPlant plant = (TileEntityPlant) tileEntity;
		// A type with no entry gives null, and the tile is then skipped entirely, including its
		// disease effect.
		final RenderPlant render = plantRender.get(((BlockFarming) plant.func_145838_q()).getMaterialType());
		if (render != null) {
			render.doRender(plant, x, y, z);
			if (plant.isDiseased()) {
				final Random r = plant.func_145831_w().field_73012_v;
				for (int i = 0; i < 1; i++) {
					// The offsets lie within a third of a block on either side of the centre, with
					// the sign taken from 2*nextInt(2)-1.
					final double randX = (r.nextDouble() / 3.) * (2 * r.nextInt(2) - 1);
					final double randZ = (r.nextDouble() / 3.) * (2 * r.nextInt(2) - 1);
					plant.func_145831_w().func_72869_a("mobSpell", plant.field_145851_c + 0.5 + randX, plant.field_145848_d + 0.2, plant.field_145849_e + 0.5 + randZ, 0., 1., 0.);
				}
			}
		}
	}
}
