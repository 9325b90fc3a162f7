/*
 * A drinkable effect that adds stamina through the player's PointManager by an amount based on
 * potency alone. It refuses when stamina is already at PointManager's maximum. Constructing it
 * registers it in PotionEffect's static list and name map.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.player.PointManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class PotionEffectRestoreStamina extends PotionEffect {


	public PotionEffectRestoreStamina(String effectName) {
		super(effectName);
	}

	private static final ChatComponentText
	FULL_STAMINA = new ChatComponentText("You already have full stamina!");

	@Override
	public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency, double dynamicPotency) {

		PointManager pointManager = ExtensionMethodsKt.getRSMCPlayer(player).getPointManager();
		// At or above the maximum, the potion is kept (false).
		if (pointManager.getStamina() >= PointManager.Companion.getMAX_STAMINA()) {
			if (!world.field_72995_K)
				player.func_145747_a(FULL_STAMINA);
			return false;
		}
		// Stamina changes only on the server side, and the client skips the add but still returns
		// true.
		if (!world.field_72995_K) {
			double amount = getRestoreAmount(staticPotency, dynamicPotency);
			pointManager.addStamina(amount);
		}
		return true;
	}

	@Override
	public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency, double dynamicPotency) {
		return false;
	}

	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		return String.format("Restores %.1f points of stamina", getRestoreAmount(staticPotency, dynamicPotency));
	}

	@Override
	public boolean consumable() {
		return true;
	}

	private double getRestoreAmount(int staticPotency, double dynamicPotency) {
		// The player is ignored here. Dynamic 0.5 and static 1 give 30 × 0.5 × 2 + 4 = 34, and
		// zero potency still gives 4.
		return (30.d * dynamicPotency) * (staticPotency + 1) + 4.d;
	}
}
