/*
 * Builds a skill-guide entry for an item stack with a fixed name, level and description lines. It
 * can add an experience line when the experience is non-zero. Level-0 entries sort by experience
 * among other BasicGuides.
 */
package io.gallemex.RSMC.skill.guide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class BasicGuide extends ItemStackGuide {
	private final double mExp;
	
	private final String mName;
	private final int mLevel;
	private final ArrayList<String> mDescription = new ArrayList<String>();

    @SuppressWarnings("SpellCheckingInspection")
    public BasicGuide(String name, int level, ItemStack stack, String... strings) {
	    // Delegates with zero experience, so no experience line is added.
	    this(name, level, stack, 0D, strings);
    }

	public BasicGuide(String name, int level, ItemStack stack, double exp, String... strings) {
		super(stack);
		mName = name;
		mLevel = level;
		mExp = exp;

		// Lines keep the order the caller gave. The experience line, when present, goes after
		// them.
		mDescription.addAll(Arrays.asList(strings));

		if(mExp != 0) {
            // The raw double is concatenated, so an experience of 25 shows as "25.0".
            String xpString = "Grants " + EnumChatFormatting.WHITE + mExp + EnumChatFormatting.RESET + " experience";
            mDescription.add(xpString);
		}
	}
	@Override
	public List<String> getDescription() {
		return mDescription;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public int getLevel() {
		return mLevel;
	}

	@Override
	public int compareTo(Guide o) {
		// Only this guide's level is checked. A level-0 guide compared with any BasicGuide orders
		// by experience ascending, while every other case falls back to Guide's ordering.
		if(mLevel == 0 && o instanceof BasicGuide) return Double.compare(mExp, ((BasicGuide) o).mExp);
		return super.compareTo(o);
	}
}
