/*
 * A drinkable effect that heals the player by an amount scaled by their constitution level, and
 * refuses when health is already full. Constructing it registers it in PotionEffect's static list
 * and name map.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class PotionEffectRestoreHealth extends PotionEffect{


	private static final ChatComponentText
	HEALTH_FULL = new ChatComponentText("Your health is already full!");

	public PotionEffectRestoreHealth(String effectName) {
		super(effectName);
	}

	@Override
	public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency, double dynamicPotency) {
		// Exact equality of the two values counts as full health. Returning false leaves the
		// potion unconsumed, and the message is sent only off the client side.
		if (player.func_110143_aJ() == player.func_110138_aP()) {
			if (!world.field_72995_K)
				player.func_145747_a(HEALTH_FULL);
			return false;
		}
		float amount = getRestoreAmount(player, staticPotency, dynamicPotency);
		player.func_70691_i(amount);
		return true;
	}

	@Override
	public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency, double dynamicPotency) {
		return false;
	}

	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		return String.format("Restores %.1f points of health", getRestoreAmount(player, staticPotency, dynamicPotency));
	}

	@Override
	public boolean consumable() {
		return true;
	}

	private float getRestoreAmount(EntityPlayer player, int staticPotency, double dynamicPotency) {
		Skill constitution = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.constitution);
		int level = constitution.getEffectiveLevel();
		// The amount is 10 × (level × dynamic + static), floored. Level 50, dynamic 0.1 and static
		// 2 give 10 × 7 = 70, and the description shows the same value.
		float amount = (float)Math.floor(10.f * (float)(level * dynamicPotency + staticPotency));
		return amount;
	}


}
