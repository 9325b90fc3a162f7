// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;

public class RenderPlayer extends RendererLivingEntity {
	public RenderPlayer() {
		super(new ModelBiped(0.0F), 0.5F);
	}

	/**
	 * Always -1, so no armor is rendered, unlike the game.
	 */
	protected int func_77032_a(AbstractClientPlayer player, int armorSlot, float partialTicks) {
		return -1;
	}

	protected void func_82408_c(AbstractClientPlayer player, int armorSlot, float partialTicks) {
	}
}
