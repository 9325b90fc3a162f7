/*
 * Converts a list of strings to an NBT list of string tags and back, keeping their order; reading
 * takes each entry by index with func_150307_f.
 */
package com.teltavel.guffcore.utility;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

public class NBTUtils {

	public static NBTTagList toStringList(List<String> strings) {
		NBTListBuilder builder = new NBTListBuilder();
		for (String s : strings) {
			builder.append(new NBTTagString(s));
		}
		return builder.get();
	}

	public static List<String> fromStringList(NBTTagList list) {
		List<String> strings = new ArrayList<String>();
		for (int i = 0; i < list.func_74745_c(); i++) {
			strings.add(list.func_150307_f(i));
		}
		return strings;
	}

}
