/*
 * Pickpocketing events for an RSMC player and a living target, split into Pre, which is
 * cancelable, and Post, for a success. Each subclass accepts either an RSMCPlayer or an
 * EntityPlayer. An EntityPlayer is first converted through ExtensionMethodsKt.getRSMCPlayer, and
 * then the shared constructor stores the target.
 */
package io.gallemex.RSMC.event;

import cpw.mods.fml.common.eventhandler.Cancelable;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Event for pickpocketing.
 */
public abstract class PickpocketEvent extends RSMCPlayerEvent
{
    private EntityLivingBase target;
    public PickpocketEvent(RSMCPlayer player, EntityLivingBase target)
    {
        super(player);
        this.target = target;
    }

    @Cancelable
    public static class Pre extends PickpocketEvent {

        public Pre(RSMCPlayer player, EntityLivingBase target)
        {
            super(player, target);
        }

        public Pre(EntityPlayer player, EntityLivingBase target)
        {
            super(ExtensionMethodsKt.getRSMCPlayer(player), target);
        }
    }

    /**
     * Pickpocketing has been successful here.
     */
    public static class Post extends PickpocketEvent {

        public Post(RSMCPlayer player, EntityLivingBase target)
        {
            super(player, target);
        }

        public Post(EntityPlayer player, EntityLivingBase target)
        {
            super(ExtensionMethodsKt.getRSMCPlayer(player), target);
        }
    }

    /**
     * Returns the target passed to the constructor; the field has no setter.
     */
    public EntityLivingBase getTheTarget()
    {
        return target;
    }
}
