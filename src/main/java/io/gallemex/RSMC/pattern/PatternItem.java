/*
 * Base for one pattern cell test: subclasses match a world block and give an icon, while the
 * pattern sets the total cell count and advances the use count.
 */
package io.gallemex.RSMC.pattern;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class PatternItem {
    protected int mUseCount;
    protected int mNumberUsagesTotal;

    public void use() {
        mUseCount++;
    }

    public void reset() {
        mUseCount = 0;
    }

    public void setCount(int patternUsageCount) {
        mNumberUsagesTotal = patternUsageCount;
    }

    public abstract boolean matchesBlockAt(World world, int x, int y, int z);

    public abstract ItemStack getIcon(int passNum);
}
