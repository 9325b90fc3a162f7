// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityFireworkRocket extends Entity {
	private ItemStack stack;

	public EntityFireworkRocket(World world) {
		super(world);
		func_70105_a(0.25F, 0.25F);
	}

	public EntityFireworkRocket(World world, double x, double y, double z, ItemStack stack) {
		this(world);
		func_70107_b(x, y, z);
		// Stored only; Minecraft also derives flight time and speed from it.
		this.stack = stack;
	}
}
