/*
 * Lets a pattern accept up to a set number of cells filled by an alternative item instead of the
 * primary one. Each match first tries the optional item while more are still wanted, counting each
 * hit. Otherwise it falls back to the primary item, unless the cells left could no longer hold the
 * optional blocks still owed. It relies on the use and total counts kept by the pattern, and on
 * reset clearing the found tally before each scan.
 */
package io.gallemex.RSMC.pattern;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class OptionalPatternItem extends PatternItem {
    private final PatternItem mPrimaryItem;
    private final PatternItem mOptionalItem;
    private final int mNumOptional;

    private int mOptionalFound;

    public OptionalPatternItem(PatternItem primaryItem, PatternItem optionalItem, int numOptional) {
        mPrimaryItem = primaryItem;
        mOptionalItem = optionalItem;
        mNumOptional = numOptional;
    }

    @Override
    public boolean matchesBlockAt(World world, int x, int y, int z) {
        int optionalNeeded = mNumOptional - mOptionalFound;

        if (optionalNeeded > 0 && mOptionalItem.matchesBlockAt(world, x, y, z)) {
            mOptionalFound++;
            return true;
        }

        // Cells of this item still to be checked after the current one. With a total of 5 and a
        // use count of 3 this is 1, so needing 2 more optional blocks fails here.
        int numberPatternUsagesRemaining = mNumberUsagesTotal - mUseCount - 1;

        //optional count doesn't need more, or need less than remaining count
        if (optionalNeeded == 0 || optionalNeeded <= numberPatternUsagesRemaining) {
            return mPrimaryItem.matchesBlockAt(world, x, y, z);
        }

        return false;
    }

    @Override
    public void reset() {
        super.reset();

        mOptionalFound = 0;
    }

    @Override
    public ItemStack getIcon(int passNum) {
        if (passNum > mNumOptional) {
            return mPrimaryItem.getIcon(passNum);
        }
        return mOptionalItem.getIcon(passNum);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OptionalPatternItem that = (OptionalPatternItem) o;

        if (mNumOptional != that.mNumOptional) return false;
        if (mPrimaryItem != null ? !mPrimaryItem.equals(that.mPrimaryItem) : that.mPrimaryItem != null) return false;
        return mOptionalItem != null ? mOptionalItem.equals(that.mOptionalItem) : that.mOptionalItem == null;

    }

    @Override
    public int hashCode() {
        int result = mPrimaryItem != null ? mPrimaryItem.hashCode() : 0;
        result = 31 * result + (mOptionalItem != null ? mOptionalItem.hashCode() : 0);
        result = 31 * result + mNumOptional;
        return result;
    }
}
