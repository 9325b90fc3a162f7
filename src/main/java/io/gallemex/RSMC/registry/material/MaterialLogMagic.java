/*
 * Gives the magic log material a client-side sparkle. Each display tick it scatters particles
 * around the block's faces. It does this only when the magicTreeSparkle config flag is on and the
 * block is not a stair, slab or fence variant.
 */
package io.gallemex.RSMC.registry.material;

import io.gallemex.RSMC.block.BlockFenceAccess;
import io.gallemex.RSMC.block.BlockSlabAccess;
import io.gallemex.RSMC.block.BlockStairsAccess;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.util.Config;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class MaterialLogMagic extends Material {

	public MaterialLogMagic(String name, int color, int baseLevel, double exp, float hardness, int harvest, double mass, float weight) {
		super(name, color, baseLevel, exp, hardness, harvest, mass, weight);
	}
	
	@Override
	public void randomDisplayTick(World world, int blockX, int blockY, int blockZ, Random random){
		// Turning the config flag off suppresses all particles without changing the block itself.
		if (!Config.magicTreeSparkle) {
			return;
		}
		Block block = world.func_147439_a(blockX, blockY, blockZ);
		// Shaped variants do not fill the whole cube, so face-hugging particles would float away
		// from them.
		if (block instanceof BlockStairsAccess || block instanceof BlockSlabAccess || block instanceof BlockFenceAccess) return;
		
		String part = "crit";
		// Planks, logs and generated logs use the magicCrit particle. Any other block of this
		// material falls back to crit.
		if(block == BlockLibrary.blockPlanks || block == BlockLibrary.blockLog || block == BlockLibrary.blockLogGenerated)
			part = "magicCrit";
		
		// x, y and z start at the block centre. Every particle is placed relative to that point.
		float x = (float)blockX + 0.5F;
		float y = (float)blockY + 0.5F;
		// Lifts the side particles by 0 to just under 0.375, which is 6/16 of a block.
		float yOffset = random.nextFloat() * 6.0F / 16.0F;
		float z = (float)blockZ + 0.5F;
		// Half a block plus 0.04, so side particles sit just outside each face instead of inside
		// the block.
		float edgeOffset = 0.54F;
		// Each of these offsets lies in the range -0.3 to 0.3. The four side particles all share
		// randomNegOne along their face.
		float randomNegOne = random.nextFloat() * 0.6F - 0.3F;
		float randomNegTwo = random.nextFloat() * 0.6F - 0.3F;
		float randomNegThree = random.nextFloat() * 0.6F - 0.3F;

		// Side particles
		world.func_72869_a(part, (double)(x - edgeOffset), (double)(y + yOffset), (double)(z + randomNegOne), 0.0D, 0.0D, 0.0D);
		world.func_72869_a(part, (double)(x + edgeOffset), (double)(y + yOffset), (double)(z + randomNegOne), 0.0D, 0.0D, 0.0D);
		world.func_72869_a(part, (double)(x + randomNegOne), (double)(y + yOffset), (double)(z - edgeOffset), 0.0D, 0.0D, 0.0D);
		world.func_72869_a(part, (double)(x + randomNegOne), (double)(y + yOffset), (double)(z + edgeOffset), 0.0D, 0.0D, 0.0D);
		
		// Top and bottom particles
		world.func_72869_a(part, (double)(x + randomNegTwo), (double)(y + 0.6F), (double)(z + randomNegThree), 0.0D, 0.0D, 0.0D);
		world.func_72869_a(part, (double)(x + randomNegTwo), (double)(y - 0.6F), (double)(z + randomNegThree), 0.0D, 0.0D, 0.0D);
		
	}

}
