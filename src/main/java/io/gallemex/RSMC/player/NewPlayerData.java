/*
 * Tracks whether a player is new, starting as true, saving it under isNew, and flipping it to
 * false only through setOld.
 */
package io.gallemex.RSMC.player;

import net.minecraft.nbt.NBTTagCompound;

public class NewPlayerData extends BasicNBTData {
    private static final String KEY_IS_NEW = "isNew";

    private RSMCPlayer mRsmcPlayer;
    private boolean mIsNew = true;

    public NewPlayerData(RSMCPlayer rsmcPlayer) {
        super(rsmcPlayer);
        mRsmcPlayer = rsmcPlayer;
    }

    @Override
    public String getName() {
        return "NewPlayer";
    }

    @Override
    public void loadTag(NBTTagCompound tag) {
        // The key is checked first, so a tag without it leaves the current value, which is true by
        // default.
        if (tag.func_74764_b(KEY_IS_NEW)) {
            mIsNew = tag.func_74767_n(KEY_IS_NEW);
        }
    }

    @Override
    public NBTTagCompound getTag() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74757_a(KEY_IS_NEW, mIsNew);
        return tag;
    }

    public boolean isNew() {
        return mIsNew;
    }

    public void setOld() {
        mIsNew = false;
    }
}
