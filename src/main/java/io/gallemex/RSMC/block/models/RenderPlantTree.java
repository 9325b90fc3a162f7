/*
 * Draws a tree with the bush model at double the tile's scale, taking its colours from the LUMBER
 * material that matches the plant type. Branches use the material colour. Leaves use a Colors
 * field found by reflection from the material's name, and disease or death overrides it.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderPlantTree extends RenderPlant {

	private IModelCustom blockModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/plants/bush.obj"));
	private ResourceLocation branchTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.branch.png");
	private ResourceLocation leavesTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.leaves.png");

	@Override
	public float getScale() {
		return 2.0F;
	}

	@Override
	public void render(final TileEntityPlant plant, final double x, final double y, final double z) {
		final Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, plant.getPlantType());
		setColor(material.getMaterialColor());
		Minecraft.func_71410_x().field_71446_o.func_110577_a(branchTexture);
		blockModel.renderPart("branch");

		// Leaf colour is looked up by name as Colors.COLOR_LEAVES_<MATERIAL>
		int color = 0;
		try {
			// getInt(null) reads a static int field, so a material named "oak" resolves
			// COLOR_LEAVES_OAK. If no such field exists or it cannot be read as an int, the stack
			// trace is printed and color stays 0, which draws black leaves on a healthy tree.
			color = Colors.class.getDeclaredField("COLOR_LEAVES_" + material.getName().toUpperCase()).getInt(null);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Diseased takes priority over dead, and both take priority over the looked-up leaf
		// colour.
		setColor(plant.isDiseased() ? Colors.COLOR_PLANT_DISEASED : plant.isDead() ? Colors.COLOR_PLANT_DEAD : color);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(leavesTexture);
		blockModel.renderPart("leaves");
	}

	/**
	 * Unpacks 0xRRGGBB into floats from 0 to 1; for example, 0x808080 gives about 0.5 on each
	 * channel.
	 */
	private void setColor(final int color) {
		final float r = (color >> 16 & 0xFF) / 255.0F;
		final float g = (color >> 8 & 0xFF) / 255.0F;
		final float b = (color & 0xFF) / 255.0F;
		GL11.glColor3f(r, g, b);
	}
}
