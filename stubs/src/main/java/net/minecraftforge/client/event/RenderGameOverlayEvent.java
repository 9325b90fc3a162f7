// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.client.gui.ScaledResolution;

@Cancelable
public class RenderGameOverlayEvent extends Event {
	/**
	 * Holds only six of Forge's element types.
	 */
	public static enum ElementType {
		HEALTH,
		ARMOR,
		FOOD,
		AIR,
		EXPERIENCE,
		CHAT
	}

	public final float partialTicks;
	public final ScaledResolution resolution;
	public final ElementType type;

	public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution, ElementType type) {
		this.partialTicks = partialTicks;
		this.resolution = resolution;
		this.type = type;
	}

	public static class Pre extends RenderGameOverlayEvent {
		public Pre(RenderGameOverlayEvent parent, ElementType type) {
			super(parent.partialTicks, parent.resolution, type);
		}
	}

	public static class Post extends RenderGameOverlayEvent {
		public Post(RenderGameOverlayEvent parent, ElementType type) {
			super(parent.partialTicks, parent.resolution, type);
		}

		@Override
		public boolean isCancelable() {
			return false;
		}
	}
}
