/*
 * Draws a prayer altar for an item stack or a placed tile. The "Base" part is tinted by the LUMBER
 * material whose name BlockLibrary.blockPrayerAltar.idNameMap gives for the stored id. A placed
 * tile can also draw "Cover" and "Decoration" parts, each tinted by its own material, which reuse
 * the texture bound for the base.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityPrayerAltar;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class ModelBlockPrayerAltar extends ModelBase {

	public IModelCustom model = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/PrayerAltar.obj"));			
	public ResourceLocation texture = new ResourceLocation("rsmc", "models/textures/PrayerAltar.png");
	
	public void render(ItemStack stack)	{
		String name = BlockLibrary.blockPrayerAltar.idNameMap.get(stack.func_77960_j());
		Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, name);
		// No transform is set here, so the caller's matrix positions the item.
		renderWithMaterial(material, "Base", true);
	}
	
	/**
	 * This overload skips binding and relies on the texture from the base draw; called first, it
	 * would draw with whatever texture was bound last.
	 */
	private void renderWithMaterial(Material m, String part) {
		this.renderWithMaterial(m, part, false);
	}
	
	private void renderWithMaterial(Material m, String part, boolean bind) {
		if(bind) {
			Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
		}
		// The colour must be set before renderPart, because glColor3f only affects vertices sent
		// after it.
		setColor(m.getMaterialColor());
		this.model.renderPart(part);
	}
	
	public void render(TileEntityPrayerAltar tile, double x, double y, double z)	{
		GL11.glPushMatrix();			
		// Translating to the block centre before rotating makes the altar turn about its own
		// vertical axis.
		GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
		GL11.glRotatef(tile.getRotation(), 0F, 1F, 0F);
        GL11.glScalef(tile.getScale(0), tile.getScale(1), tile.getScale(2));
		//Base
		String name = BlockLibrary.blockPrayerAltar.idNameMap.get(tile.func_145832_p());
		Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, name);
		renderWithMaterial(material, "Base", true);
		//Cover
		if(tile.coverMaterial != null) {
			renderWithMaterial(tile.coverMaterial, "Cover");
		}
		//Decorations
		if(tile.decorMaterial != null) {
			renderWithMaterial(tile.decorMaterial, "Decoration");
		}
        // Restores the matrix pushed above, so the tile's transform does not affect other
        // renderers.
        GL11.glPopMatrix();
	}
	
	/**
	 * For example, 0x6B4A2F unpacks to (0.420, 0.290, 0.184).
	 */
	private void setColor(int color) {
		float r = (float)(color >> 16 & 255) / 255.0F;
	    float g = (float)(color >> 8 & 255) / 255.0F;
	    float b = (float)(color & 255) / 255.0F;
	    GL11.glColor3f(r, g, b);
	}
	
}
