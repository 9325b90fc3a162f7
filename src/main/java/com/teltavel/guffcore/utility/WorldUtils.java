package com.teltavel.guffcore.utility;

import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class WorldUtils {

	/**
	 * Drops a copy of the stack as an item entity at a random spot inside the block, tossed up a little
	 */
	public static void dropStackInWorldAsEntity(World world, ItemStack stack, int x, int y, int z) {
		if (stack == null || stack.field_77994_a <= 0 || world.field_72995_K) {
			return;
		}

		Random random = world.field_73012_v;
		float offsetX = random.nextFloat() * 0.8F + 0.1F;
		float offsetY = random.nextFloat() * 0.8F + 0.1F;
		float offsetZ = random.nextFloat() * 0.8F + 0.1F;

		EntityItem entity = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, stack.func_77946_l());
		float motion = 0.05F;
		entity.field_70159_w = random.nextGaussian() * motion;
		entity.field_70181_x = random.nextGaussian() * motion + 0.2F;
		entity.field_70179_y = random.nextGaussian() * motion;
		world.func_72838_d(entity);
	}

}
