/*
 * Attaches RSMC entity data to living entities as they are constructed, and gives creatures that
 * join a world a task aimed at players. Player construction is logged, and when the world flag
 * checked below holds, the local player is also read and logged. Players and other
 * EntityLivingBase instances without RSMC data get constructRSMCEntity.
 */
package io.gallemex.RSMC.handlers

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.entity.constructRSMCEntity
import io.gallemex.RSMC.entity.isRSMCEntity

import net.minecraft.client.Minecraft
import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.ai.EntityAINearestAttackableTarget
import net.minecraft.entity.player.EntityPlayer
import net.minecraftforge.event.entity.EntityEvent
import net.minecraftforge.event.entity.EntityJoinWorldEvent

class EntityConstructingHandler : RSMCEventHandler() {
    @SubscribeEvent
    fun onEntityConstructing(event: EntityEvent.EntityConstructing)
    {
        val entity = event.entity

        if(entity is EntityPlayer) RSMC.logger.info("Entity constructing: ${entity.javaClass} | ${entity.func_145782_y()}")

        if(entity is EntityPlayer)
        {
            // Only check the local player on the client world
            if(event.entity.field_70170_p.field_72995_K)
            {
                var localPlayer = getLocalPlayer()

                if(localPlayer != null)
                {
                    if (localPlayer.isRSMCEntity())
                    {
                        RSMC.logger.info("Local RSMC player has RSMCEntity extended props")
                    }
                }
            }

            // This runs on both branches of the world check, so players get set up on either side.
            if(!entity.isRSMCEntity())
            {
                entity.constructRSMCEntity()
            }
        }
        else if(entity is EntityLivingBase && !entity.isRSMCEntity())
        {
            // Players are handled above, so this branch covers every other living entity.
            entity.constructRSMCEntity()
        }
    }

    /**
     * This is only called inside the client-world check above. It can return null, which the
     * caller checks.
     */
    @SideOnly(Side.CLIENT)
    fun getLocalPlayer(): EntityPlayer? {
        var thePlayer = Minecraft.func_71410_x().field_71439_g

        RSMC.logger.info("Local player: $thePlayer")

        return thePlayer
    }

    @SubscribeEvent
    fun onEntitySpawn(event: EntityJoinWorldEvent){
        val entity = event.entity

        // Every creature that joins the world gets a task to target players
        if(entity is EntityCreature)
        {
            // Each join event builds a new task bound to this creature, with EntityPlayer as the
            // class to target.
            entity.field_70715_bh.func_75776_a(1, EntityAINearestAttackableTarget(entity, EntityPlayer::class.java, 0, true))
        }
    }
}
