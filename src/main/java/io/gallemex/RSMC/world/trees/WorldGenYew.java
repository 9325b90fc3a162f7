/*
 * Grows a yew: a straight log trunk of random height, with occasional short side branches tipped
 * by leaf clusters, and a half-sphere of leaves on top. The generator entry point checks the block
 * below the base and only then hands off to generateTree, which places every block and always
 * returns true. Branch and crown positions all follow from the trunk height rolled once at the
 * start, and every random choice comes from the passed Random.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class WorldGenYew extends WorldGenTreeBase {

    /**
     * Inclusive bounds for the trunk height; see the roll in generateTree.
     */
    private static final int MIN_HEIGHT = 7, MAX_HEIGHT = 14;

    @Override
    public boolean func_76484_a(final World world, final Random rand, final int posX, final int posY, final int posZ) {
        // Rejects the site unless the block under the base is one of the two accepted soil blocks,
        // returning false without placing anything.
        final Block soil = world.func_147439_a(posX, posY - 1, posZ);
        if (soil != Blocks.field_150349_c && soil != Blocks.field_150346_d) {
            return false;
        }
        return generateTree(world, rand, posX, posY, posZ);
    }

    @Override
    public boolean generateTree(final World world, final Random rand, final int posX, final int posY, final int posZ) {
        final Block log = BlockLibrary.blockLogGenerated;
        final Block leaves = BlockLibrary.blockLeaves;
        final int meta = BlockLibrary.blockLogGenerated.getBlock("yew").func_77960_j();

        // nextInt(8) + 7 gives 7 to 14 inclusive; for example a roll of 0 yields 7 trunk layers,
        // at posY to posY + 6.
        final int height = rand.nextInt(MAX_HEIGHT - MIN_HEIGHT + 1) + MIN_HEIGHT;
        for (int layer = 0; layer < height; layer++) {
            world.func_147465_d(posX, posY + layer, posZ, log, meta, 2);
            // Above the fourth layer, occasionally grow a horizontal branch tipped with leaves
            if (layer > 3 && rand.nextInt(4) == 0) {
                // Orientations 2 to 5 are the four horizontal ForgeDirection values, so branches
                // never point up or down.
                final ForgeDirection dir = ForgeDirection.getOrientation(rand.nextInt(4) + 2);
                // Branch length is 2 to 4 logs, placed at distances 1 to length from the trunk.
                final int length = rand.nextInt(3) + 2;
                for (int step = 0; step < length; step++) {
                    world.func_147465_d(posX + dir.offsetX * (step + 1), posY + layer, posZ + dir.offsetZ * (step + 1), log, meta, 2);
                }
                // One leaf goes beyond the last log, one above it and one on each side of it;
                // these leaves overwrite whatever is there.
                world.func_147465_d(posX + dir.offsetX * (length + 1), posY + layer, posZ + dir.offsetZ * (length + 1), leaves, meta, 2);
                world.func_147465_d(posX + dir.offsetX * length, posY + layer + 1, posZ + dir.offsetZ * length, leaves, meta, 2);
                // Rotating about the vertical axis both ways gives the two directions
                // perpendicular to the branch.
                final ForgeDirection right = dir.getRotation(ForgeDirection.DOWN);
                final ForgeDirection left = dir.getRotation(ForgeDirection.UP);
                world.func_147465_d(posX + dir.offsetX * length + right.offsetX, posY + layer, posZ + dir.offsetZ * length + right.offsetZ, leaves, meta, 2);
                world.func_147465_d(posX + dir.offsetX * length + left.offsetX, posY + layer, posZ + dir.offsetZ * length + left.offsetZ, leaves, meta, 2);
            }
        }
        // This extra log at posY + height sits at the centre of the crown, so the air check below
        // skips that spot.
        world.func_147465_d(posX, posY + height, posZ, log, meta, 2);
        // Hemispherical leaf crown on top of the trunk
        final int rad = 2;
        for (int x = -rad; x <= rad; x++) {
            for (int y = 0; y <= rad; y++) {
                for (int z = -rad; z <= rad; z++) {
                    // Only air spots within radius 2 of the crown centre get leaves: 12 at y = 0
                    // (13 in the disc minus the log), 9 at y = 1 where x² + z² ≤ 3, and 1 at y =
                    // 2; for example (1,1,1) gives 3 ≤ 4 and is kept, while (2,1,0) gives 5 and is
                    // not.
                    if (x * x + y * y + z * z <= rad * rad && world.func_147437_c(posX + x, posY + y + height, posZ + z)) {
                        world.func_147465_d(posX + x, posY + y + height, posZ + z, leaves, meta, 2);
                    }
                }
            }
        }
        return true;
    }


}
