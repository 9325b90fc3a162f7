/*
 * Spawns floating damage or healing numbers above living entities on the client. The short doSplat
 * overload chooses a colour from the sign of the amount and calls the full one. The full one
 * decides visibility and placement, builds a NumberParticle and registers it with the effect
 * renderer.
 */
package io.gallemex.RSMC.render;

import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;

public class RenderHealthSplat {

	/**
	 * Shorthand version of doSplat that picks the color from the sign of the amount.
	 */
	public static void doSplat(int healing, EntityLivingBase entity){
		// Zero uses the body colour, gains use the nature colour and losses use the blood colour.
		int defaultColor = healing == 0 ? Colors.COLOR_BODY : healing > 0 ? Colors.COLOR_NATURE : 	Colors.COLOR_BLOOD;
		RenderHealthSplat.doSplat(healing, defaultColor, entity);
	}
	
	/**
	 * Creates a numeric health splat above an entity.
	 *
	 * @param healing The amount of HP lost or gained
	 * @param color The desired color. Use the constants defined in Colors, or simply hex color codes like "0xff8000".
	 * @param entity The entity the splat shows above.
	 */
	public static void doSplat(int healing, int color, EntityLivingBase entity){
		
		Minecraft minecraft = Minecraft.func_71410_x();
		// Both flags are read before the null check. This does not touch the entity, so a null
		// entity only reaches the return.
		boolean isThePlayer = (minecraft.field_71439_g == entity);
		boolean thirdPerson = (minecraft.field_71474_y.field_74320_O != 0);

		// The player's own splats are hidden in first person, since the number would appear inside
		// the camera.
		if (entity == null || (isThePlayer && ! thirdPerson))
			return;


		double yPos = entity.field_70163_u;
		// For other entities the number starts at the top of their height. The player's own splat
		// starts at their stored Y position.
		if (!isThePlayer) {
			yPos += entity.field_70131_O;
		}

		// Only a small upward motion is passed here. NumberParticle rescales it to a fixed speed
		// of 0.12.
		NumberParticle customParticle = new NumberParticle(
			minecraft.field_71441_e,
			entity.field_70165_t,
			yPos,
			entity.field_70161_v,
			0.001,
			0.075F,
			0.001,
			healing,
			color
		);

		// The number draws through blocks when func_70685_l holds for the entity and the view is
		// first person, or when the entity is the player.
		if (minecraft.field_71439_g.func_70685_l(entity) && (! thirdPerson || isThePlayer)) {
			customParticle.shouldOnTop = true;
		}
		
		// Hands the particle to the effect renderer, which then drives its render calls.
		minecraft.field_71452_i.func_78873_a(customParticle);
	}
}
