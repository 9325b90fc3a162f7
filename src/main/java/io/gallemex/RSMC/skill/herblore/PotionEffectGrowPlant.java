/*
 * A potion effect that cannot be drunk and can only be poured on a farming block, moving its plant
 * through growth phases by a number of ticks worked out from potency. onUse checks block type,
 * owner, death and finished growth in that order, and each failure messages the player and returns
 * false. Constructing it registers it in PotionEffect's static list and name map.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.block.TileEntityPlant;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class PotionEffectGrowPlant extends PotionEffect {


	public PotionEffectGrowPlant(String effectName) {
		super(effectName);
	}

	@Override
	public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency, double dynamicPotency) {
		return false; //Can't drink the plant potion
	}

	private static boolean message(EntityPlayer player, IChatComponent chat, boolean ret) {
		// Chat goes out only when the player's world is not the client side, and the given return
		// value passes through either way.
		if (player.field_70170_p.field_72995_K) return ret;
		player.func_145747_a(chat);
		return ret;
	}

	@Override
	public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency, double dynamicPotency) {
		Block block = world.func_147439_a(x, y, z);
		if (!(block instanceof BlockFarming))
			return message(player, CANT_USE, false);
		TileEntityPlant plant = (TileEntityPlant)world.func_147438_o(x, y, z);
		if (!plant.getPlayerUUID().equals(player.func_110124_au().toString()))
			return message(player, NOT_YOURS, false);
		if (plant.isDead())
			return message(player, PLANT_DEAD, false);
		if (plant.finishedGrowing())
			return message(player, DONE_GROW, false);
		if (world.field_72995_K) return true; //The client side always reports success

		int growth = getGrowthTicks(staticPotency, dynamicPotency);
		int remain = growth;
		// The ticks are spent one phase at a time. For example, 240 ticks with 30 of 100 done
		// finishes the phase (70 used) and carries 170 into the next one. The loop stops early
		// once the plant has finished growing.
		while (remain > 0 && !plant.finishedGrowing()) {
			int currentGrowth = plant.getCurrentGrowthProgress();
			int requiredGrowth = plant.getPhaseGrowthTime();
			int requiredToGrow = requiredGrowth - currentGrowth;
			if (remain >= requiredToGrow) {
				plant.increaseGrowthPhase();
				remain -= requiredToGrow;
			} else {
				plant.setCurrentGrowthProgress(currentGrowth + remain);
				remain = 0;
			}
		}
		return true;
	}

	private static final ChatComponentText PLANT_DEAD = new ChatComponentText("That plant is already dead!");
	private static final ChatComponentText NOT_YOURS = new ChatComponentText("That doesn't belong to you!");
	private static final ChatComponentText DONE_GROW = new ChatComponentText("That is already finished growing!");
	private static final ChatComponentText CANT_USE = new ChatComponentText("That won't work on this!");

	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		return String.format("Decreases plant growth time by %.1f seconds", getGrowthTicks(staticPotency, dynamicPotency) / 20.d);
	}

	@Override
	public boolean consumable() {
		return false;
	}

	private int getGrowthTicks(int staticPotency, double dynamicPotency) {
		// Each point of static potency gives 80 ticks (4 seconds), scaled by 1 + 10 × dynamic.
		// Static 2 and dynamic 0.05 give floor(1.5 × 160) = 240 ticks, shown as 12.0 seconds.
		return (int)Math.floor((1.d + (10.d * dynamicPotency)) * (staticPotency * 4 * 20));
	}
}
