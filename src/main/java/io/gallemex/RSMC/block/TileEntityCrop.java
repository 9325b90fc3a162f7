/*
 * Keeps a random look for one crop block: a rotation, two mirror signs and a scale, all rolled
 * when the tile entity is built. The NBT write and read overrides save and restore these four
 * values with the world. The description packet carries the same keys through writeSyncableData,
 * and onDataPacket reads them back on the client and then refreshes the block so the new values
 * are drawn. copyFromPlant can replace the rolled values with those of a TileEntityPlant.
 */
package io.gallemex.RSMC.block;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

public class TileEntityCrop extends TileEntityRSMC {

    private static final String KEY_ROTATION = "rotation";
    private static final String KEY_FLIP_X = "flipX";
    private static final String KEY_FLIP_Z = "flipZ";
    private static final String KEY_SCALE = "scale";


    public int rotation;
    public int flipx;
    public int flipz;
    public float scale;

    /**
     * Each instance rolls from its own fresh Random: rotation 0 to 359, each flip 2*0-1 = -1 or
     * 2*1-1 = 1, and scale 1 + (n-5)/50 for n in 0..10, giving 0.90 to 1.10 in steps of 0.02 (n=0
     * gives 0.90, n=10 gives 1.10).
     */
    public TileEntityCrop()
    {
        Random r = new Random();
        this.rotation = r.nextInt(360);
        this.flipx = 2*r.nextInt(2) - 1;
        this.flipz = 2*r.nextInt(2) - 1;
        this.scale = ( (r.nextInt(11)-5) / 50f) + 1f;
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt)
    {
        super.func_145841_b(nbt);
        nbt.func_74768_a(KEY_ROTATION, this.rotation);
        nbt.func_74768_a(KEY_FLIP_X, this.flipx);
        nbt.func_74768_a(KEY_FLIP_Z, this.flipz);
        nbt.func_74776_a(KEY_SCALE, this.scale);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        super.func_145839_a(nbt);
        this.rotation = nbt.func_74762_e(KEY_ROTATION);
        this.flipx = nbt.func_74762_e(KEY_FLIP_X);
        this.flipz = nbt.func_74762_e(KEY_FLIP_Z);
        this.scale = nbt.func_74760_g(KEY_SCALE);
    }

    /**
     * Notifies the neighbours, marks this position for a block update and flags the tile entity as
     * changed, so a client redraws with the values it has just received.
     */
    private void setOutOfSync()
    {
        this.field_145850_b.func_147444_c(this.field_145851_c, this.field_145848_d, this.field_145849_e, func_145838_q());
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
        this.func_70296_d();
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt)
    {
        this.readSyncableData(pkt.func_148857_g());
        this.setOutOfSync();
    }

    /**
     * Uses the same key names as the NBT save, so a single tag layout serves both disk and
     * network.
     */
    public void writeSyncableData(NBTTagCompound nbt)
    {
        nbt.func_74768_a(KEY_ROTATION, this.rotation);
        nbt.func_74768_a(KEY_FLIP_X, this.flipx);
        nbt.func_74768_a(KEY_FLIP_Z, this.flipz);
        nbt.func_74776_a(KEY_SCALE, this.scale);
    }

    public void readSyncableData(NBTTagCompound nbt)
    {
        this.rotation = nbt.func_74762_e(KEY_ROTATION);
        this.flipx = nbt.func_74762_e(KEY_FLIP_X);
        this.flipz = nbt.func_74762_e(KEY_FLIP_Z);
        this.scale = nbt.func_74760_g(KEY_SCALE);
    }

    @Override
    public Packet func_145844_m()
    {
        NBTTagCompound syncData = new NBTTagCompound();
        this.writeSyncableData(syncData);
        // Action id 1 and the tag built by writeSyncableData. On the client the tag arrives in
        // onDataPacket.
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
    }

    @Override
    public int getRotation()
    {
        return rotation;
    }

    /**
     * The axis argument is ignored, so every axis gets the same scale.
     */
    @Override
    public float getScale(int axis)
    {
        return scale;
    }

    /**
     * Overwrites all four rolled values with the plant's fields, one for one.
     */
    public void copyFromPlant(TileEntityPlant plant)
    {
        this.rotation = plant.mRotation;
        this.scale = plant.mScale;
        this.flipx = plant.flipX;
        this.flipz = plant.flipZ;
    }
}
