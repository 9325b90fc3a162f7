/*
 * Contract for reading and writing an integer value on an item stack, plus two shared key strings.
 */
package com.teltavel.guffcore.api;

import net.minecraft.item.ItemStack;

public interface IValueTaggable{
	
	public static final String STATIC_CV = "cv";
	public static final String STATIC_CV_TAG = "cvnum";

	public int getCV(ItemStack itemStack);

	public void setCV(ItemStack itemStack, int cv);
}
