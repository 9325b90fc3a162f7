/*
 * Draws a brazier model tinted by a metal material, either for an item stack or for a placed tile.
 * Both paths look up the stored id in BlockLibrary.blockBrazier.idNameMap to get a name, fetch the
 * METAL material with that name and draw the "Brazier" part after binding the shared texture. The
 * tile path also spawns flame and smoke particles while burning, and draws a "Herb" part that
 * darkens as the burn time runs down.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityBrazier;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class ModelBlockBrazier extends ModelBase {

	/**
	 * Every part of the brazier is drawn from this single OBJ model.
	 */
	public IModelCustom model = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/Brazier.obj"));			
	public ResourceLocation texture = new ResourceLocation("rsmc", "models/textures/Brazier.png");
	
	/**
	 * There is no matrix push or translation here, so the item is drawn in whatever transform the
	 * caller has set up.
	 */
	public void render(ItemStack stack)	{
		String name = BlockLibrary.blockBrazier.idNameMap.get(stack.func_77960_j());
		Material material = MaterialRegistry.getEntry(EnumMaterial.METAL, name);
		renderWithMaterial(material, "Brazier", true);
	}
	
	/**
	 * This overload never rebinds, so it reuses the texture bound by an earlier call.
	 */
	private void renderWithMaterial(Material m, String part) {
		this.renderWithMaterial(m, part, false);
	}
	
	private void renderWithMaterial(Material m, String part, boolean bind) {
		if(bind) {
			Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
		}
		setColor(m.getMaterialColor());
		this.model.renderPart(part);
	}
	
	public void render(TileEntityBrazier tile, double x, double y, double z)	{
		GL11.glPushMatrix();			
		// Moves the origin to the centre of the block's bottom face, so the rotation about Y turns
		// the model in place.
		GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
		GL11.glRotatef(tile.getRotation(), 0F, 1F, 0F);
        GL11.glScalef(tile.getScale(0), tile.getScale(1), tile.getScale(2));
        //Brazier
        String name = BlockLibrary.blockBrazier.idNameMap.get(tile.func_145832_p());
		Material material = MaterialRegistry.getEntry(EnumMaterial.METAL, name);
		renderWithMaterial(material, "Brazier", true);
		//Flame particles
		int burnTimeRemaining = tile.remainingBurnTime;
		int totalBurnTime = tile.defaultBurnTime;
		// For example, 300 of 600 ticks left gives 0.5; any remaining time above the default total
		// is capped at 1.
		float timeFraction = Math.min((float) burnTimeRemaining / (float) totalBurnTime, 1.0F);
		if(tile.isBurning()) {
			double chanceToFlame = timeFraction;
			// A flame appears with probability chanceToFlame/2, because nextDouble()*2 spans
			// [0,2). Smoke becomes certain once the fraction drops to 0.5 (chance 2): at 0.25
			// there is a flame chance of 0.125 and smoke every time. The tiny addend keeps a zero
			// fraction from dividing by zero.
			double chanceToSmoke = 1.0D / (chanceToFlame + 0.00001D);
			for(int i = 0; i < 1; i++) {
				Random r = tile.func_145831_w().field_73012_v;
				if(r.nextDouble() * 2D <= chanceToFlame) {
					// The offset lies in (-1/3, 1/3): the magnitude is below 1/3, and
					// 2*nextInt(2)-1 picks a sign of -1 or +1.
					double randX = (r.nextDouble()/3D) * (double) (2 * r.nextInt(2) - 1);
					double randZ = (r.nextDouble()/3D) * (double) (2 * r.nextInt(2) - 1);
					// Particle positions come from the tile's own fields rather than the render
					// offsets x, y, z.
					tile.func_145831_w().func_72869_a("flame", (double) tile.field_145851_c + 0.5D + randX, (double) tile.field_145848_d + 0.6D, (double) tile.field_145849_e + 0.5D + randZ, 0D, 0.05D, 0D);
				}
				if(r.nextDouble() * 2D <= chanceToSmoke) {
					double randX = (r.nextDouble()/10D) * (double) (2 * r.nextInt(2) - 1);
					double randZ = (r.nextDouble()/10D) * (double) (2 * r.nextInt(2) - 1);
					tile.func_145831_w().func_72869_a("smoke", (double) tile.field_145851_c + 0.5D + randX, (double) tile.field_145848_d + 0.7D, (double) tile.field_145849_e + 0.5D + randZ, 0D, 0.025D, 0D);
				}
			}
		}
		//Color burning herbs depending on the remaining brazier burn time.
		float blackness = 1.0F;
		// With a zero total, the division above can give NaN, so in that case the herbs keep their
		// full colour.
		if(totalBurnTime > 0) {
			blackness = timeFraction;
		}
		//Herbs
		if(tile.herbMaterial != null) {
			int color = tile.herbMaterial.getMaterialColor();
			// Each channel is scaled by blackness; for example, 0x80FF40 at a fraction of 0.5
			// gives (0.251, 0.5, 0.125).
			GL11.glColor3f((float)(color >> 16 & 255) / 255.0F * blackness, (float)(color >> 8 & 255) / 255.0F * blackness, (float)(color & 255) / 255.0F * blackness);
			// There is no rebind, so the herb uses the brazier texture bound above.
			this.model.renderPart("Herb");
		}
        GL11.glPopMatrix();
	}
	
	/**
	 * Unpacks 0xRRGGBB into floats from 0 to 1 and drops any higher bits; for example, 0xFF8000
	 * becomes (1.0, 0.502, 0.0).
	 */
	private void setColor(int color) {
		float r = (float)(color >> 16 & 255) / 255.0F;
	    float g = (float)(color >> 8 & 255) / 255.0F;
	    float b = (float)(color & 255) / 255.0F;
	    GL11.glColor3f(r, g, b);
	}
	
}
