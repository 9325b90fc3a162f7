/*
 * Wraps one NBT compound so scripts can read and write typed values by key, and each setter
 * returns what the matching getter yielded just before the write. The compound is held by
 * reference, not copied, so changes made through the wrapper are seen by anyone else holding the
 * same compound, and get() hands that same object back out. Nested compounds can be wrapped again
 * with getWrappedTag, or stored from another wrapper.
 */
package com.teltavel.guffcore.scripting;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class NBTWrapper {
    private NBTTagCompound nbtTagCompound;

    /**
     * Stores the given compound as is; a null argument is accepted here, but then every later
     * accessor throws NullPointerException.
     */
    public NBTWrapper(NBTTagCompound nbt) {nbtTagCompound = nbt;}

    /**
     * Starts from a new empty compound that only this wrapper holds until get() exposes it.
     */
    public NBTWrapper() {this(new NBTTagCompound());}

    public void removeTag(String key) {nbtTagCompound.func_82580_o(key);}

    public boolean hasKey(String key) {return nbtTagCompound.func_74764_b(key);}

    public boolean getBoolean(String key) {return nbtTagCompound.func_74767_n(key);}

    public boolean setBoolean(String key, boolean value) {
        // The read comes first so the caller gets the earlier value back; every typed setter below
        // follows this same read, write, return order.
        boolean ret = getBoolean(key);
        nbtTagCompound.func_74757_a(key, value);
        return ret;
    }

    public byte getByte(String key) {return nbtTagCompound.func_74771_c(key);}

    public byte setByte(String key, byte value) {
        byte ret = getByte(key);
        nbtTagCompound.func_74774_a(key, value);
        return ret;
    }

    public short getShort(String key) {return nbtTagCompound.func_74765_d(key);}

    public short setShort(String key, short value) {
        short ret = getShort(key);
        nbtTagCompound.func_74777_a(key, value);
        return ret;
    }

    public int getInteger(String key) {return nbtTagCompound.func_74762_e(key);}

    public int setInteger(String key, int value) {
        int ret = getInteger(key);
        nbtTagCompound.func_74768_a(key, value);
        return ret;
    }

    public long getLong(String key) {return nbtTagCompound.func_74763_f(key);}

    public long setLong(String key, long value) {
        long ret = getLong(key);
        nbtTagCompound.func_74772_a(key, value);
        return ret;
    }

    public double getDouble(String key) {return nbtTagCompound.func_74769_h(key);}

    public double setDouble(String key, double value) {
        double ret = getDouble(key);
        nbtTagCompound.func_74780_a(key, value);
        return ret;
    }

    public float getFloat(String key) {return nbtTagCompound.func_74760_g(key);}

    public float setFloat(String key, float value) {
        float ret = getFloat(key);
        nbtTagCompound.func_74776_a(key, value);
        return ret;
    }

    public byte[] getByteArray(String key) {return nbtTagCompound.func_74770_j(key);}

    public byte[] setByteArray(String key, byte[] value) {
        byte[] ret = getByteArray(key);
        nbtTagCompound.func_74773_a(key, value);
        return ret;
    }

    public int[] getIntArray(String key) {return nbtTagCompound.func_74759_k(key);}

    public int[] setIntArray(String key, int[] value) {
        int[] ret = getIntArray(key);
        nbtTagCompound.func_74783_a(key, value);
        return ret;
    }

    public String getString(String key) {return nbtTagCompound.func_74779_i(key);}

    public String setString(String key, String value) {
        String ret = getString(key);
        nbtTagCompound.func_74778_a(key, value);
        return ret;
    }

    public NBTTagList getTagList(String key) {return nbtTagCompound.func_150295_c(key, 10);}

    public NBTTagList setTagList(String key, NBTTagList value) {
        NBTTagList ret = getTagList(key);
        nbtTagCompound.func_74782_a(key, value);
        return ret;
    }

    public NBTTagCompound getCompoundTag(String key) {return nbtTagCompound.func_74775_l(key);}

    public NBTTagCompound setTagCompound(String key, NBTTagCompound value) {
        NBTTagCompound ret = getCompoundTag(key);
        nbtTagCompound.func_74782_a(key, value);
        return ret;
    }

    /**
     * Unwraps the other wrapper and stores its compound object itself, so later edits through
     * either wrapper change the stored value; a null wrapper throws NullPointerException.
     */
    public NBTTagCompound setTagCompound(String key, NBTWrapper value) {return setTagCompound(key, value.nbtTagCompound);}

    /**
     * Builds a new wrapper on each call around whatever getCompoundTag returns, so two calls give
     * two separate wrappers over that result.
     */
    public NBTWrapper getWrappedTag(String key) {return new NBTWrapper(getCompoundTag(key));}

    // Gets the NBTTagCompound
    public NBTTagCompound get() {return nbtTagCompound;}
}
