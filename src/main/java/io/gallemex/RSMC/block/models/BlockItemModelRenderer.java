package io.gallemex.RSMC.block.models;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

public class BlockItemModelRenderer implements IItemRenderer {

	private ModelGenericBlock model;

	public BlockItemModelRenderer(final String modelName) {
		model = new ModelGenericBlock(modelName, modelName);
	}

	@Override
	public boolean handleRenderType(final ItemStack item, final ItemRenderType type) {
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(final ItemRenderType type, final ItemStack item, final ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(final ItemRenderType type, final ItemStack item, final Object... data) {
		GL11.glPushMatrix();
		if (type == ItemRenderType.EQUIPPED || type == ItemRenderType.EQUIPPED_FIRST_PERSON) {
			GL11.glTranslatef(0.5F, 0.0F, 0.5F);
		} else {
			GL11.glTranslatef(0.0F, -0.5F, 0.0F);
		}

		final int color = item.func_77973_b().func_82790_a(item, 0);
		final float r = (color >> 16 & 0xFF) / 255.0F;
		final float g = (color >> 8 & 0xFF) / 255.0F;
		final float b = (color & 0xFF) / 255.0F;
		GL11.glColor3f(r, g, b);

		Minecraft.func_71410_x().field_71446_o.func_110577_a(model.modelTexture);
		model.render();
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
	}
}
