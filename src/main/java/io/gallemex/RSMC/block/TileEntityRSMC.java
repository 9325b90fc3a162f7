/*
 * Supplies neutral defaults for subclasses to override (rotation 0, scale 1, no extra drawing,
 * no-op resetProgress) and a settable tag compound.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityRSMC extends TileEntity {
    private NBTTagCompound mTileTagCompound;

    /**
     * When unset, returns a new empty compound on each call without storing it, so edits to it are
     * lost until setTagCompound is called.
     */
    public NBTTagCompound getTileCompound() {
        if(mTileTagCompound == null)
            return new NBTTagCompound();

        return mTileTagCompound;
    }

    public void setTagCompound(NBTTagCompound tagCompound) {
        mTileTagCompound = tagCompound;
    }

    public void resetProgress(String playerUuid) {

    }

    public int getRotation() {
        return 0;
    }

    public float getScale(int i) {
        return 1.0f;
    }

    @SideOnly(Side.CLIENT)
    public void renderExtra(double x, double y, double z) {

    }

}
