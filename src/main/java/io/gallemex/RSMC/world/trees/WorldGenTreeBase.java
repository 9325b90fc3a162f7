/*
 * Abstract generator whose generateTree is called by subclasses' func_76484_a after their own soil
 * check.
 */
package io.gallemex.RSMC.world.trees;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

public abstract class WorldGenTreeBase extends WorldGenerator {
    public abstract boolean generateTree(World world, Random rand, int baseX, int baseY, int baseZ);
}
