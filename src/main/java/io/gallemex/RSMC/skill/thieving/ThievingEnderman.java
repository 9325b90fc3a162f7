/*
 * Pickpocket rules for endermen, read by ThievingHandler: a fixed 10% base chance at Thieving
 * level 35 that reaches the 90% cap by level 80, 100 XP per loot roll and 50 damage on failure.
 */
package io.gallemex.RSMC.skill.thieving;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class ThievingEnderman implements IThieving<EntityEnderman> {

	@Override
	public double getBasePickpocketChance(EntityPlayer player, EntityEnderman entity) {
		return 0.10;
	}

	@Override
	public int getLevel(EntityPlayer player, EntityEnderman entity) {
		return 35;
	}

	@Override
	public int getLowFailLevel(EntityPlayer player, EntityEnderman entity) {
		return 80;
	}

	@Override
	public double getExp(EntityPlayer player, EntityEnderman entity) {
		return 100.0d;
	}

	@Override
	public float getFailureDamage(EntityPlayer player, EntityEnderman entity) {
		return 50.0f;
	}

	@Override
	public List<ItemStack> getLoot(EntityPlayer player, EntityEnderman entity) {
		Random r = new Random();
		List<ItemStack> ret = new ArrayList<ItemStack>();
		// One roll in 25 gives a single field_151061_bv, the same item shown as the icon; the
		// other 24 give 1 to 4 of field_151079_bi, since nextInt(4) yields 0 to 3.
		if (r.nextInt(25) == 0) {
			ret.add(new ItemStack(Items.field_151061_bv));
		} else {
			int amt = r.nextInt(4) + 1;
			ret.add(new ItemStack(Items.field_151079_bi, amt));
		}
		return ret;
	}

	@Override
	public void onPickpocket(EntityPlayer player, EntityEnderman entity) {
	}

	@Override
	public String getPickpocketName(EntityPlayer player, EntityEnderman entity) {
		// Used in the success, level-requirement and NPC-line chat messages.
		return "Enderperson";
	}

	@Override
	public String getNPCText(EntityPlayer player, EntityEnderman entity) {
		return "BREURGH!";
	}

	@Override
	public ItemStack getIcon(EntityEnderman entity) {
		return new ItemStack(Items.field_151061_bv);
	}

}
