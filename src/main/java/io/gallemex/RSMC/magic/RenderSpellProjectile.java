/*
 * Draws spell projectiles by letting the projectile's spell emit particles at the render position,
 * wrapped in a GL matrix push and pop. No texture is supplied.
 */
package io.gallemex.RSMC.magic;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderSpellProjectile extends Render {
    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();

        // Every rendered entity is cast to EntitySpellProjectile, and a projectile without a spell
        // draws nothing.
        if (((EntitySpellProjectile) entity).theSpell != null) {
            ((EntitySpellProjectile) entity)
                    .theSpell
                    .doParticleEffect(
                            x,
                            y,
                            z,
                            entity.field_70170_p);
        }

        GL11.glPopMatrix();
    }

    @Override
    public ResourceLocation func_110775_a(Entity entity) {
        // Returns no texture, because the spell's particle effect provides all the visuals.
        return null;
    }
}
