/*
 * Holds an open NBT compound per player for other code to fill freely. The same instance is handed
 * out, replaced on load and returned for saving, so edits made through getExtraData are what gets
 * written.
 */
package io.gallemex.RSMC.player;

import net.minecraft.nbt.NBTTagCompound;

public class ExtraData extends BasicNBTData {
    private final RSMCPlayer mRsmcPlayer;
    private NBTTagCompound mExtraData = new NBTTagCompound();

    protected ExtraData(RSMCPlayer rsmcPlayer) {
        super(rsmcPlayer);
        mRsmcPlayer = rsmcPlayer;
    }

    public NBTTagCompound getExtraData() {
        return mExtraData;
    }

    public void setExtraData(NBTTagCompound extraData) {
        // Null is refused here so a later save has a compound to return.
        if (extraData == null) {
            throw new RuntimeException("Extra data can't be null!");
        }
        mExtraData = extraData;
    }

    @Override
    public String getName() {
        return "ExtraData";
    }

    @Override
    public void loadTag(NBTTagCompound tag) {
        mExtraData = tag;
    }

    @Override
    public NBTTagCompound getTag() {
        return mExtraData;
    }
}
