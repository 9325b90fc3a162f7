// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.client.renderer.entity.RendererLivingEntity;
import net.minecraft.entity.EntityLivingBase;

public class RenderLivingEvent extends Event {
	public final EntityLivingBase entity;
	public final RendererLivingEntity renderer;
	public final double x;
	public final double y;
	public final double z;

	public RenderLivingEvent(EntityLivingBase entity, RendererLivingEntity renderer, double x, double y, double z) {
		this.entity = entity;
		this.renderer = renderer;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Only Pre exists here; Forge also has Specials.Post and RenderLivingEvent.Pre and Post.
	 */
	public abstract static class Specials extends RenderLivingEvent {
		public Specials(EntityLivingBase entity, RendererLivingEntity renderer, double x, double y, double z) {
			super(entity, renderer, x, y, z);
		}

		@Cancelable
		public static class Pre extends Specials {
			public Pre(EntityLivingBase entity, RendererLivingEntity renderer, double x, double y, double z) {
				super(entity, renderer, x, y, z);
			}
		}
	}
}
