/*
 * Draws a two-part bush for an item stack or a placed crop tile. The "branch" part uses its own
 * texture and a fixed tint. The "leaves" part uses a second texture and a tint taken from the item
 * or from the tile's block, so each texture is bound just before its part.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityCrop;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class ModelBlockCrop extends ModelBase {

	public IModelCustom cropModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/plants/bush.obj"));			
	public ResourceLocation leavesTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.leaves.png");
	public ResourceLocation branchTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.branch.png");
	
	public void render(ItemStack stack)	{
		// The texture and tint must be set before renderPart, because both are global GL state
		// read while the part draws.
		Minecraft.func_71410_x().field_71446_o.func_110577_a(branchTexture);
		this.setColor(Colors.COLOR_RANARR);
		cropModel.renderPart("branch");
		Minecraft.func_71410_x().field_71446_o.func_110577_a(leavesTexture);
		// The leaf tint comes from the item's func_82790_a for pass 0, so each stack can colour
		// its own leaves.
		this.setColor(stack.func_77973_b().func_82790_a(stack, 0));
		cropModel.renderPart("leaves");
	}
	
	public void render(TileEntityCrop tile, double x, double y, double z)	{
		GL11.glPushMatrix();			
		// Centres the model on the block horizontally, then rotates and scales it for this tile;
		// the push/pop pair keeps these transforms from leaking into later renders.
		GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
		GL11.glRotatef(tile.getRotation(), 0F, 1F, 0F);
        GL11.glScalef(tile.getScale(0), tile.getScale(1), tile.getScale(2));
        Minecraft.func_71410_x().field_71446_o.func_110577_a(branchTexture);
		this.setColor(Colors.COLOR_RANARR);
		cropModel.renderPart("branch");
		Minecraft.func_71410_x().field_71446_o.func_110577_a(leavesTexture);
		// The leaf tint comes from the block's func_149741_i, called with the tile's func_145832_p
		// value.
		this.setColor(tile.func_145838_q().func_149741_i(tile.func_145832_p()));
		cropModel.renderPart("leaves");
        GL11.glPopMatrix();
	}
	
	/**
	 * Uses the same 0xRRGGBB unpacking as the other models; any bits above the low 24 are dropped.
	 */
	private void setColor(int color) {
		float r = (float)(color >> 16 & 255) / 255.0F;
	    float g = (float)(color >> 8 & 255) / 255.0F;
	    float b = (float)(color & 255) / 255.0F;
	    GL11.glColor3f(r, g, b);
	}
	
}
