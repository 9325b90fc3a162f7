/*
 * Matches a single-layer grid of pattern items, indexed by row then column, around a centre block
 * in the world. The constructor rejects grids whose sides are not odd or whose rows differ in
 * length. It then gives each item a running count of the cells it and equal items fill. Each
 * matches call resets the use counts and checks every cell but the centre, counting each success
 * so items such as the optional one can reason about the cells left.
 */
package io.gallemex.RSMC.pattern;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;

public class Pattern2D implements Pattern {
    private final PatternItem[][] mPattern;

    public Pattern2D(PatternItem[][] pattern) {
        mPattern = pattern;

        if (!isValidPattern()) {
            throw new RuntimeException("Supplied pattern is not valid");
        }

        updatePatternCounts();
    }

    /**
     * Items are tallied by equals and hashCode. When one instance fills several cells, its last
     * setCount call leaves the total, for example 9 for one item filling every cell of a 3 by 3
     * grid.
     */
    private void updatePatternCounts() {
        Map<PatternItem, Integer> patternUseMap = new HashMap<>();

        for (PatternItem[] ySlice : mPattern) {
            for (PatternItem patternItem : ySlice) {
                if (patternItem != null) {
                    int patternUsage = 0;

                    if (patternUseMap.containsKey(patternItem)) {
                        patternUsage = patternUseMap.get(patternItem);
                    }

                    patternUsage++;

                    patternUseMap.put(patternItem, patternUsage);

                    patternItem.setCount(patternUsage);
                }
            }
        }
    }

    @Override
    public boolean matches(World world, int x, int y, int z) {
        // For a 5 by 5 grid both centres are 2, so offsets run from -2 to 2 and map onto indexes 0
        // to 4.
        int centerZPos = (int) Math.floor(getLength() / 2d);
        int centerXPos = (int) Math.floor(getWidth() / 2d);

        resetPatternCounts();

        for (int k = -centerZPos; k <= centerZPos; k++) {
            int worldZ = z + k;
            int adjustedZ = k + centerZPos;
            for (int i = -centerXPos; i <= centerXPos; i++) {
                // the center position itself is not checked
                if (i == 0 && k == 0) continue;

                int worldX = x + i;
                int adjustedX = i + centerXPos;
                PatternItem patternItem = mPattern[adjustedZ][adjustedX];
                // Returns at the first mismatch, leaving use counts partly advanced until the next
                // call resets them.
                if (!patternItem.matchesBlockAt(world, worldX, y, worldZ)) {
                    return false;
                }

                patternItem.use();
            }
        }

        return true;
    }

    private void resetPatternCounts() {
        for (PatternItem[] ySlice : mPattern) {
            for (PatternItem patternItem : ySlice) {
                if (patternItem != null) {
                    patternItem.reset();
                }
            }
        }
    }

    public PatternItem[][] getPattern() {
        return mPattern;
    }

    @Override
    public int getWidth() {
        return mPattern[0].length;
    }

    @Override
    public int getLength() {
        return mPattern.length;
    }

    @Override
    public final int getHeight() {
        return 1;
    }

    @Override
    public boolean isValidPattern() {
        return areSidesOdd() && areSidesConsistent();
    }

    private boolean areSidesOdd() {
        return getWidth() % 2 == 1 && getWidth() % 2 == 1 && getLength() % 2 == 1;
    }

    private boolean areSidesConsistent() {
        int firstLengthSize = mPattern[0].length;

        for (int z = 0; z < getLength(); z++) {
            PatternItem[] zSlice = mPattern[z];
            if (zSlice.length != firstLengthSize) {
                return false;
            }
        }

        return true;
    }
}
