/*
 * Draws a burning log pile from one OBJ model, dimming it as its fuel runs down and emitting flame
 * and smoke effects while it burns. The constructor builds one top and one side texture for each
 * registered lumber material, in registry order. render(meta) picks the texture pair by that
 * index. The tile-entity overload places, scales and turns the model, works out the fraction of
 * burn time left, and uses it for both the effect odds and the tint. It then draws the model and
 * restores the matrix.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class ModelFiremaking extends ModelBase {

	private IModelCustom blockModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/fire.obj"));
	public ResourceLocation[] tops, sides;

	public ModelFiremaking() {
		// The arrays are sized from the lumber list once, at construction, so the list must be
		// filled before this model is built; index i of each array matches entry i of the list.
		List<Material> lumbers = MaterialRegistry.getEntries(EnumMaterial.LUMBER);
		tops = new ResourceLocation[lumbers.size()];
		sides = new ResourceLocation[lumbers.size()];
		for (int i = 0; i < lumbers.size(); i++) {
			tops[i] = new ResourceLocation("rsmc", "textures/blocks/top_" + lumbers.get(i).getName() + ".png");
			sides[i] = new ResourceLocation("rsmc", "textures/blocks/side_" + lumbers.get(i).getName() + ".png");
		}
	}

	/**
	 * meta indexes tops and sides directly, so it must lie between 0 and the lumber count minus 1.
	 * Each texture is given just before its part, tops for Fire_Ends and sides for Fire_Bark, so
	 * swapping the steps would pair each part with the wrong face.
	 */
	public void render(final int meta) {
		Minecraft.func_71410_x().func_110434_K().func_110577_a(tops[meta]);
		blockModel.renderPart("Fire_Ends");
		Minecraft.func_71410_x().func_110434_K().func_110577_a(sides[meta]);
		blockModel.renderPart("Fire_Bark");
	}

	public void render(final TileEntityFiremaking block, final double x, final double y, final double z) {
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
		GL11.glScalef(0.3f, 0.3f, 0.3f);
		GL11.glRotatef(block.rotation, 0.0f, 1.0f, 0.0f);

		final int burnTimeRemaining = block.remainingBurnTime;
		final int totalBurnTime = block.defaultBurnTime;

		// Capped at 1 when the remaining time exceeds the default; for example, 300 left of 600
		// gives 0.5.
		final float timeFraction = Math.min((float) burnTimeRemaining / (float) totalBurnTime, 1.0F);

		if (block.isBurning()) {
			final double chanceToFlame = timeFraction;
			// The reciprocal rises as fuel drops, and the 0.00001 keeps it finite when the
			// fraction is 0. At 1 it is about 1.0, giving smoke odds near 50%; at 0.5 it is about
			// 2.0, so the roll below nearly always passes.
			final double chanceToSmoke = 1. / ((double) chanceToFlame + 0.00001);
			final Random r = block.func_145831_w().field_73012_v;
			for (int i = 0; i < 1; i++) {
				// The roll lies in [0,2), so the flame odds are fraction/2: 50% at full fuel and
				// 25% at half.
				if (r.nextDouble() * 2. <= chanceToFlame) {
					// The magnitude stays below 1/3 and 2*nextInt(2)-1 gives a sign of -1 or 1, so
					// flames scatter within a third of a block of the centre.
					final double randX = (r.nextDouble() / 3.) * (2 * r.nextInt(2) - 1);
					final double randZ = (r.nextDouble() / 3.) * (2 * r.nextInt(2) - 1);
					block.func_145831_w().func_72869_a("flame", block.field_145851_c + 0.5 + randX, block.field_145848_d + 0.2, block.field_145849_e + 0.5 + randZ, 0., .05, 0.);
				}
				if (r.nextDouble() * 2. <= chanceToSmoke) {
					// Smoke keeps closer to the centre, within a tenth of a block.
					final double randX = (r.nextDouble() / 10.) * (2 * r.nextInt(2) - 1);
					final double randZ = (r.nextDouble() / 10.) * (2 * r.nextInt(2) - 1);
					block.func_145831_w().func_72869_a("smoke", block.field_145851_c + 0.5 + randX, block.field_145848_d + 0.3, block.field_145849_e + 0.5 + randZ, 0., .025, 0.);
				}
			}
		}

		if (totalBurnTime > 0) {
			// The tint equals the remaining fraction: full fuel draws at full brightness and 0.5
			// draws half grey. When totalBurnTime is 0 no tint is set here, and the current colour
			// is kept.
			final float blackness = timeFraction;
			GL11.glColor3f(blackness, blackness, blackness);
		}

		render(block.metadata);

		GL11.glPopMatrix();
	}
}
