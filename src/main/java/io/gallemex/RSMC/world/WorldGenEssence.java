/*
 * Builds a cone of BlockLibrary.blockOre (meta 0) on solid ground other than one excluded
 * material, and only in the world whose provider field equals 0. The biome name must partly match
 * the Config.oreBiomeMatchEssence pattern. Each column is filled down to solid ground so the cone
 * does not float.
 */
package io.gallemex.RSMC.world;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.util.Config;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.feature.WorldGenerator;

public class WorldGenEssence extends WorldGenerator{
	
	private static Pattern biomePattern = Pattern.compile(Config.oreBiomeMatchEssence);

	@Override
	public boolean func_76484_a(World world, Random rand, int x, int y, int z) {
		if(world.field_73011_w.field_76574_g == 0) {
			// Bounds are inclusive: radius lies in oreMinEssence..oreMaxEssence, and height is
			// radius plus a value in oreMinhEssence..oreMaxhEssence.
			int radius = rand.nextInt(1 + Config.oreMaxEssence - Config.oreMinEssence)+Config.oreMinEssence;
			int height = radius + rand.nextInt(1 + Config.oreMaxhEssence - Config.oreMinhEssence)+Config.oreMinhEssence;
			
			Block underBlock = world.func_147439_a(x, y-1, z);
			BiomeGenBase currentBiome = world.func_72807_a(x, z);
			
			Matcher biomeMatcher = biomePattern.matcher(currentBiome.field_76791_y);
			
			if(underBlock.func_149688_o().func_76220_a() && world.func_147437_c(x, y + rand.nextInt(4) + 1, z) && underBlock.func_149688_o() != Material.field_151584_j && biomeMatcher.find()) {
				for(int dx = -radius + 1; dx < radius; dx ++) {
					for(int dy = 0; dy < height; dy ++) {
						for(int dz = -radius + 1; dz < radius; dz ++ ) {
							// Width shrinks with height. For height 5, the bottom layer takes
							// cells with dx²+dz² below 5, and the top layer (dy 4) takes only the
							// centre column.
							if((dx * dx) + (dz * dz) < (height - dy)) {
								
								world.func_147465_d(x+dx, y+dy, z+dz, BlockLibrary.blockOre, 0, 2);
								
								int depth = 1;
								
								// fill downwards until solid ground is reached
								while(!world.func_147439_a(x+dx, y-depth, z+dz).func_149688_o().func_76220_a()) {
									world.func_147465_d(x+dx, y-depth, z+dz, BlockLibrary.blockOre, 0, 2);
									depth ++;
								}
								
							}
						}
					}
				}
				
				return true;
			}
			return false;
		}
		return false;
		
	}

}
