/*
 * Matches a layered grid of pattern items, indexed by layer, then row, then column, around a
 * centre block, so the pattern reaches equally up, down and to each side. Construction rejects
 * grids that fail the odd-side and consistent-size checks, then records each item's cell count.
 * Each matches call resets use counts and checks every cell except the centre, stopping at the
 * first mismatch.
 */
package io.gallemex.RSMC.pattern;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;

public class Pattern3D implements Pattern {
    private final PatternItem[][][] mPattern;

    public Pattern3D(PatternItem[][][] pattern) {
        mPattern = pattern;

        if (!isValidPattern()) {
            throw new RuntimeException("Supplied pattern is not valid");
        }

        updatePatternCounts();
    }

    /**
     * Each cell bumps the running tally for its item by equals, so an instance filling all of its
     * item's cells ends with the full count across every layer.
     */
    private void updatePatternCounts() {
        Map<PatternItem, Integer> patternUseMap = new HashMap<>();

        for (PatternItem[][] zSlice : mPattern) {
            for (PatternItem[] ySlice : zSlice) {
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
    }

    @Override
    public boolean matches(World world, int x, int y, int z) {
        // For a 3 by 3 by 3 grid every centre is 1, so the loops visit offsets -1 to 1 on each
        // axis and skip only the middle cell, checking 26 cells.
        int centerXPos = (int) Math.floor(getWidth() / 2d);
        int centerYPos = (int) Math.floor(getHeight() / 2d);
        int centerZPos = (int) Math.floor(getLength() / 2d);

        resetPatternCounts();

        for (int j = -centerYPos; j <= centerYPos; j++) {
            int worldY = y + j;
            int adjustedY = j + centerYPos;
            for (int k = -centerZPos; k <= centerZPos; k++) {
                int worldZ = z + k;
                int adjustedZ = k + centerZPos;
                for (int i = -centerXPos; i <= centerXPos; i++) {
                    // the center position itself is not checked
                    if (j == 0 && i == 0 && k == 0) continue;

                    int worldX = x + i;
                    int adjustedX = i + centerXPos;
                    // Index order here is layer, row, column, matching how getHeight, getLength
                    // and getWidth read the array dimensions.
                    PatternItem patternItem = mPattern[adjustedY][adjustedZ][adjustedX];
                    if (!patternItem.matchesBlockAt(world, worldX, worldY, worldZ)) {
                        return false;
                    }

                    patternItem.use();
                }
            }
        }

        return true;
    }

    private void resetPatternCounts() {
        for (PatternItem[][] zSlice : mPattern) {
            for (PatternItem[] ySlice : zSlice) {
                for (PatternItem patternItem : ySlice) {
                    if (patternItem != null) {
                        patternItem.reset();
                    }
                }
            }
        }
    }

    @Override
    public int getWidth() {
        return mPattern[0][0].length;
    }

    @Override
    public int getLength() {
        return mPattern[0].length;
    }

    @Override
    public int getHeight() {
        return mPattern.length;
    }

    @Override
    public boolean isValidPattern() {
        return areSidesOdd() && areSidesConsistent();
    }

    /**
     * Odd sizes give a single centre cell on every axis, so offsets run the same distance each
     * way.
     */
    private boolean areSidesOdd() {
        return getWidth() % 2 == 1 && getHeight() % 2 == 1 && getLength() % 2 == 1;
    }

    private boolean areSidesConsistent() {
        // Every layer must have as many rows as the first layer, and every row as many columns as
        // the first row of the first layer.
        int firstHeightSize = mPattern[0].length;

        for (int y = 0; y < getHeight(); y++) {
            PatternItem[][] ySlice = mPattern[y];
            if (ySlice.length != firstHeightSize) {
                return false;
            }

            int firstLengthSize = getWidth();

            for (int z = 0; z < getLength(); z++) {
                PatternItem[] zSlice = ySlice[z];
                if (zSlice.length != firstLengthSize) {
                    return false;
                }
            }
        }

        return true;
    }
}
