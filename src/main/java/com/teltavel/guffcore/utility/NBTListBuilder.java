/*
 * Builds an NBTTagList by chained appends, either fresh or continuing a given list.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagList;

public class NBTListBuilder {
	private NBTTagList nbtTagList;

    public NBTListBuilder() {
        nbtTagList = new NBTTagList();
    }

    public NBTListBuilder(NBTTagList list) {
        // Uses the given list itself, so appends change it.
        nbtTagList = list;
    }

    public NBTTagList get() {
        return nbtTagList;
    }

    public NBTListBuilder append(NBTBase nbt) {
        nbtTagList.func_74742_a(nbt);
        return this;
    }
}
