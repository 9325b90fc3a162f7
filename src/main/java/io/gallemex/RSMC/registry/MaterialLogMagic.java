/*
 * Sparkles blocks of this material with particles on each random display tick, but only while the
 * magicTreeSparkle config option is on. Planks and both kinds of log block use "magicCrit"
 * particles; any other block made of it uses "crit".
 */
package io.gallemex.RSMC.registry;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.util.Config;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class MaterialLogMagic extends Material
{
	public MaterialLogMagic(String name, int color, int baseLevel, double exp, float hardness, int harvest, double mass, float weight)
	{
		super(name, color, baseLevel, exp, hardness, harvest, mass, weight);
	}
	
	@Override
	public void randomDisplayTick(World world, int x, int y, int z, Random random)
	{
		if(Config.magicTreeSparkle)
		{
			Block block = world.func_147439_a(x, y, z);
			String particle = (block == BlockLibrary.blockPlanks || block == BlockLibrary.blockLog || block == BlockLibrary.blockLogGenerated) ? "magicCrit" : "crit";
			
			// edgeOffset 0.54 puts four particles just past each side face. For a block at x=10
			// they land at 9.96 and 11.04. yOffset raises them between 0 and 0.375 above the
			// block's center.
			float xCenter = x + 0.5F;
	        float yCenter = y + 0.5F;
	        float yOffset = random.nextFloat() * 6F / 16F;
	        float zCenter = z + 0.5F;
	        float edgeOffset = 0.54F;
	        
	        float randomOffset = (random.nextFloat() * 0.6F) - 0.3F;
	        float xOffset = (random.nextFloat() * 0.6F) - 0.3F;
	        float zOffset = (random.nextFloat() * 0.6F) - 0.3F;
	        
	        world.func_72869_a(particle, xCenter - edgeOffset, yCenter + yOffset, zCenter + randomOffset, 0D, 0D, 0D);
	        world.func_72869_a(particle, xCenter + edgeOffset, yCenter + yOffset, zCenter + randomOffset, 0D, 0D, 0D);
	        world.func_72869_a(particle, xCenter + randomOffset, yCenter + yOffset, zCenter - edgeOffset, 0D, 0D, 0D);
	        world.func_72869_a(particle, xCenter + randomOffset, yCenter + yOffset, zCenter + edgeOffset, 0D, 0D, 0D);
	        
	        // The last two particles sit 0.6 above and below the center, just past the top and
	        // bottom faces, shifted up to 0.3 sideways in x and z.
	        world.func_72869_a(particle, xCenter + xOffset, yCenter + 0.6F, zCenter + zOffset, 0D, 0D, 0D);
	        world.func_72869_a(particle, xCenter + xOffset, yCenter - 0.6F, zCenter + zOffset, 0D, 0D, 0D);
	        
		}
	}
}
