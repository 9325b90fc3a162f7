/*
 * On right-click, moves the player a power-scaled fraction of the way toward their bed, or toward
 * the world spawn if they have none. The player lands on the top block of that column, then 10
 * charges are spent.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public class CharmHomeport extends CharmBase
{
	public CharmHomeport(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onRightClick(Charm charm, ItemStack source, World world, EntityPlayer player)
	{
		int x = world.func_72912_H().func_76079_c();
		int z = world.func_72912_H().func_76074_e();
		// The bed location for the player's current dimension overrides the world spawn
		// coordinates read just above.
		ChunkCoordinates spawn = player.getBedLocation(player.field_71093_bK);
		if (spawn != null)
		{
			x = spawn.field_71574_a;
			z = spawn.field_71573_c;
		}
		int dx = x - (int) player.field_70165_t;
		int dz = z - (int) player.field_70161_v;
		double power = charm.getPower();
		// With the target 100 blocks east, power 0.5 gives a jump of (int)(0.5 × 100) = 50, and
		// power 1 lands on the target column.
		int newX = (int) (power * dx);
		int newZ = (int) (power * dz);
		// The landing height comes from the world's height lookup at the destination column.
		int topY = world.func_72825_h((int)player.field_70165_t + newX, (int)player.field_70161_v + newZ);
		player.func_70012_b(player.field_70165_t + newX, topY, player.field_70161_v + newZ, player.field_70177_z, player.field_70125_A);
		ItemJewelry.useCharges(source, 10);
	}
}
