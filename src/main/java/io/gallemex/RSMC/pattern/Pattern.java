/*
 * Contract for a block layout matched around a centre position in a world.
 */
package io.gallemex.RSMC.pattern;

import net.minecraft.world.World;

public interface Pattern {
    boolean matches(World world, int x, int y, int z);

    int getWidth();

    int getLength();

    int getHeight();

    boolean isValidPattern();
}
