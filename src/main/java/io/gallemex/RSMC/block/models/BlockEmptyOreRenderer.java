package io.gallemex.RSMC.block.models;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

public class BlockEmptyOreRenderer implements IItemRenderer {

	private ModelEmptyOre model = new ModelEmptyOre();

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
		TileEntityEmptyOreRenderer.render(model, item.func_77960_j());
		GL11.glPopMatrix();
	}
}
