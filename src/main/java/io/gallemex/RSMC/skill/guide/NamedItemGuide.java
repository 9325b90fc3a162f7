/*
 * Builds a guide entry named after its item stack. The description template is formatted with that
 * name and split into lines on newlines. A "Yields ... experience" line is appended when
 * experience is non-zero.
 */
package io.gallemex.RSMC.skill.guide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class NamedItemGuide extends ItemStackGuide {
	private final double mExp;
	private final int mLevel;
	private final ArrayList<String> mDescription = new ArrayList<String>();
	
	public NamedItemGuide(ItemStack stack, String stringFormat) {
		// Without a level the entry gets -1.
		this(-1, stack, 0.0, stringFormat);
	}

	public NamedItemGuide(int level, ItemStack stack, String stringFormat) {
		this(level, stack, 0.0, stringFormat);
	}
	
	public NamedItemGuide(int level, ItemStack stack, double exp, String stringWithFormat) {
		super(stack);
		mLevel = level;
		mExp = exp;

		// The stack name is the only format argument. For example, "Cut %s\nNeeds a chisel"
		// becomes two lines naming the stack.
		String[] splitDescription = String.format(stringWithFormat, stack.func_82833_r()).split("\\n");
		mDescription.addAll(Arrays.asList(splitDescription));

		if(mExp != 0) {
            // The amount is formatted by sDf, unlike the raw double that BasicGuide shows.
            String xpString = "Yields " + EnumChatFormatting.WHITE + sDf.format(mExp) + EnumChatFormatting.RESET + " experience";
            mDescription.add(xpString);
		}
	}
	@Override
	public List<String> getDescription() {
		return mDescription;
	}

	@Override
	public String getName() {
		return mItemStack.func_82833_r();
	}

	@Override
	public int getLevel() {
		return mLevel;
	}
}
