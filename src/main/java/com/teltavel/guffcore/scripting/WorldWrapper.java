/*
 * Exposes block, biome, weather, sound, particle and entity operations on one world to scripts,
 * passing coordinates straight to the world object. Instances are normally obtained through wrap,
 * which keeps at most one live wrapper per world. Entity queries collect everything in a box
 * around a point, wrap each entity by its most specific type, and the closest-entity helpers scan
 * that list. Spawning calls do nothing when isRemote reports true.
 */
package com.teltavel.guffcore.scripting;

import cpw.mods.fml.common.registry.GameData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class WorldWrapper {
    public final World theWorld;

    /**
     * Keys and values are both weak: an entry goes away once its world is unreachable, and a
     * wrapper can be collected once no caller holds it, after which wrap builds a new one.
     */
    private static final WeakHashMap<World, WeakReference<WorldWrapper>> wrappedWorlds = new WeakHashMap<>();

    public static WorldWrapper wrap(World world) {
        WeakReference<WorldWrapper> ref = wrappedWorlds.get(world);
        WorldWrapper wrapper = ref == null ? null : ref.get();
        // Covers both a first request and a wrapper already collected behind a stale reference; in
        // either case a new wrapper replaces the entry.
        if(wrapper == null) {
            wrapper = new WorldWrapper(world);
            wrappedWorlds.put(world, new WeakReference<>(wrapper));
        }

        return wrapper;
    }

    public static String getBlockName(Block block) {return GameData.getBlockRegistry().func_148750_c(block);}

    /**
     * Calling the constructor directly skips the cache in wrap and gives a separate instance.
     */
    public WorldWrapper(World world) {theWorld = world;}

    public int getBlockId(int posX, int posY, int posZ) {return Block.func_149682_b(theWorld.func_147439_a(posX, posY, posZ));}

    public String getBlockName(int posX, int posY, int posZ) {return GameData.getBlockRegistry().func_148750_c(theWorld.func_147439_a(posX, posY, posZ));}

    public int getBlockMetadata(int posX, int posY, int posZ) {return theWorld.func_72805_g(posX, posY, posZ);}

    public int getTopBlock(int x, int z) {return theWorld.func_72825_h(x, z);}

    public void setBlock(int posX, int posY, int posZ, int id, int meta) {theWorld.func_147465_d(posX, posY, posZ, Block.func_149729_e(id), meta, 2);}

    public void setBlock(int posX, int posY, int posZ, String name, int meta) {theWorld.func_147465_d(posX, posY, posZ, (Block) GameData.getBlockRegistry().func_82594_a(name), meta, 2);}

    public String getBiomeAt(int posX, int posZ) {return theWorld.func_72807_a(posX, posZ).field_76791_y;}

    public boolean isRaining() {return theWorld.func_72896_J();}

    public boolean isRemote() {return theWorld.field_72995_K;}

    public void strikeLightning(int posX, int posY, int posZ) {
        // The bolt is placed one block above the given Y and is only added to the world when
        // isRemote is false.
        EntityLightningBolt bolt = new EntityLightningBolt(theWorld, posX, posY + 1, posZ);
        if(!theWorld.field_72995_K) theWorld.func_72838_d(bolt);
    }

    public void playSound(String sound, int posX, int posY, int posZ, float volume, float pitch) {theWorld.func_72908_a(posX, posY, posZ, sound, volume, pitch);}

    public List<EntityWrapper> getNearbyEntities(int posX, int posY, int posZ, double radius) {
        List<EntityWrapper> ret = new ArrayList<>();

        // A zero-size box at the point is grown by radius on every axis, so the search area is a
        // cube of side 2 * radius, not a sphere; radius 3 at X 10 covers X 7 to 13.
        AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(posX, posY, posZ, posX, posY, posZ).func_72314_b(radius, radius, radius);
        List<Entity> entities = theWorld.func_72872_a(Entity.class, aabb);

        for(Entity entity : entities) {
            // Players are tested before living entities because a player is also a living entity;
            // with the order swapped, players would be wrapped as plain LivingWrapper.
            if(entity instanceof EntityPlayer) ret.add(new PlayerWrapper((EntityPlayer) entity));
            else if(entity instanceof EntityLivingBase) ret.add(new LivingWrapper((EntityLivingBase)entity));
            else if(entity instanceof EntityItem) ret.add(new EntityItemWrapper((EntityItem)entity));
            else ret.add(new EntityWrapper(entity));
        }

        return ret;
    }

    public LivingWrapper getClosestLivingEntity(int posX, int posY, int posZ, double radius) {
        List<EntityWrapper> entities = getNearbyEntities(posX, posY, posZ, radius);
        LivingWrapper ret = null;
        // Zero marks that no candidate has been seen yet, so the first living entity is always
        // taken, and after that only a strictly smaller distance replaces it; distances 3, 1.5 and
        // 2 give the 1.5 entity. Returns null when no living entity is found.
        double closestDistance = 0;

        for(int x = 0; x < entities.size(); x++) {
            if(entities.get(x).isLiving()) {
                // The cast relies on every wrapper that reports isLiving being a LivingWrapper.
                LivingWrapper living = (LivingWrapper) entities.get(x);
                double dist = living.theEntity.func_70011_f(posX, posY, posZ);
                if(dist < closestDistance || closestDistance == 0) {
                    ret = living;
                    closestDistance = dist;
                }
            }
        }

        return ret;
    }

    /**
     * Same scan as getClosestLivingEntity, but over wrappers that report isItem, returned as a
     * plain EntityWrapper.
     */
    public EntityWrapper getClosestItem(int posX, int posY, int posZ, double radius) {
        List<EntityWrapper> entities = getNearbyEntities(posX, posY, posZ, radius);
        EntityWrapper ret = null;
        double closestDistance = 0;

        for(int x = 0; x < entities.size(); x++) {
            if(entities.get(x).isItem()) {
                EntityWrapper item = entities.get(x);
                double dist = item.theEntity.func_70011_f(posX, posY, posZ);
                if(dist < closestDistance || closestDistance == 0) {
                    ret = item;
                    closestDistance = dist;
                }
            }
        }

        return ret;
    }

    public void spawnParticle(String name, double x1, double y1, double z1, double x2, double y2, double z2) {theWorld.func_72869_a(name, x1, y1, z1, x2, y2, z2);}

    public void spawnEntity(EntityWrapper entity) {
        if(!theWorld.field_72995_K) theWorld.func_72838_d(entity.theEntity);
    }

    public float getBlockHardness(PlayerWrapper player, int posX, int posY, int posZ) {
        Block block = theWorld.func_147439_a(posX, posY, posZ);
        // Gives 0 when no block object is returned for the position.
        if(block != null) return block.func_149737_a(player.thePlayer, theWorld, posX, posY, posZ);
        return 0;
    }

    public void harvestBlock(PlayerWrapper player, int posX, int posY, int posZ) {
        Block block = theWorld.func_147439_a(posX,  posY, posZ);
        if(block != null) {
            // Metadata is read before the world call at the same position, so the block's own call
            // receives the value the position held beforehand.
            int meta = getBlockMetadata(posX, posY, posZ);
            theWorld.func_147468_f(posX, posY, posZ);
            block.func_149636_a(theWorld, player.thePlayer, posX, posY, posZ, meta);
        }
    }
}
