/*
 * Scatters up to amount flax blocks around a point, only in three specific biomes. A block is
 * placed only where the target passes the world check, stays under the height limit when the
 * provider flag demands it, and passes the flax block's own placement check.
 */
package io.gallemex.RSMC.world;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.feature.WorldGenerator;

public class WorldGenFlax extends WorldGenerator{

	private final int amount;
	public WorldGenFlax(int amount) {
		this.amount = amount;
	}
	
	@Override
	public boolean func_76484_a(World world, Random rand, int x, int y, int z) {
		BiomeGenBase biome = world.func_72807_a(x, z);
		
		if(biome != BiomeGenBase.field_76772_c && biome != BiomeGenBase.field_150583_P && biome != BiomeGenBase.field_150582_Q) return false;
		
        int x1;
        int y1;
        int z1;

        for (int i = 0; i < amount; ++i)
        {
            // Each offset is the difference of two draws, so x and z fall in -7..7 and y in -3..3,
            // clustered near the centre.
            x1 = x + rand.nextInt(8) - rand.nextInt(8);
            y1 = y + rand.nextInt(4) - rand.nextInt(4);
            z1 = z + rand.nextInt(8) - rand.nextInt(8);

            if (world.func_147437_c(x1, y1, z1) && (!world.field_73011_w.field_76576_e || y1 < 255)) {
            	if (BlockLibrary.blockFlax.func_149718_j(world, x1, y1, z1))
                {
                    world.func_147449_b(x1, y1, z1, BlockLibrary.blockFlax);
                }
            }
        }

        // Returns true even when no flax was placed.
        return true;
	}

}
