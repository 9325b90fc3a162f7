/*
 * Pickpocket rules for stealing from another player: level 80 required, a 1% base chance that
 * reaches the cap by level 160, 300 XP per roll and 100 damage on failure. Loot is taken out of
 * the target's own inventory, and the failure text also notifies both players.
 */
package io.gallemex.RSMC.skill.thieving;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.RSMC;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

public class ThievingPlayer implements IThieving<EntityPlayer> {

	@Override
	public double getBasePickpocketChance(EntityPlayer player, EntityPlayer entity) {
		return 0.01d;
	}

	@Override
	public double getExp(EntityPlayer player, EntityPlayer entity) {
		return 300.0d;
	}

	@Override
	public float getFailureDamage(EntityPlayer player, EntityPlayer entity) {
		return 100.0f;
	}

	@Override
	public int getLevel(EntityPlayer player, EntityPlayer entity) {
		return 80;
	}

	@Override
	public List<ItemStack> getLoot(EntityPlayer player, EntityPlayer entity) {
		List<ItemStack> ret = new ArrayList<ItemStack>();
		// Collects every non-null slot of the target's field_70462_a array and picks one
		// uniformly. The thief gets a stack with field_77994_a set to 1, and consumeInventoryItem
		// is asked to take that item from the target.
		int numItems = entity.field_71071_by.field_70462_a.length;
		List<ItemStack> poss = new ArrayList<ItemStack>();
		ItemStack item;

		for (int i = 0; i < numItems; i++) {
			item = entity.field_71071_by.field_70462_a[i];
			if (item != null) {
				poss.add(item);
			}
		}

		// An empty inventory only messages the thief and returns an empty list; ThievingHandler
		// has already granted the XP by this point.
		if (poss.isEmpty()) {
			player.func_145747_a(NO_ITEMS);
		} else {
			ItemStack toAdd = poss.get(new Random().nextInt(poss.size())).func_77946_l();
			toAdd.field_77994_a = 1;
			ret.add(toAdd.func_77946_l());
			InventoryUtils.consumeInventoryItem(entity.field_71071_by, toAdd, true);
		}

		RSMC.logger.debug(ret);

		return ret;
	}

	/**
	 * Being static, this is set when the class initializes, before getLoot can use it, even though
	 * it is declared below that method.
	 */
	private static final ChatComponentText NO_ITEMS = new ChatComponentText("This player has nothing to steal!");

	@Override
	public int getLowFailLevel(EntityPlayer player, EntityPlayer entity) {
		return 160;
	}

	@Override
	public String getNPCText(EntityPlayer player, EntityPlayer entity) {
		// ThievingHandler calls this only on a failed attempt, so these two messages serve as the
		// failure notice to both players.
		player.func_145747_a(new ChatComponentText(entity.getDisplayName() + " has been notified that you attempted to pick their pocket!"));
		entity.func_145747_a(new ChatComponentText(player.getDisplayName() + " tried to pickpocket you!"));
		return "Noob!";
	}

	@Override
	public ItemStack getIcon(EntityPlayer entity) {
		return new ItemStack(Items.field_151043_k);
	}

	@Override
	public String getPickpocketName(EntityPlayer player, EntityPlayer entity) {
		return entity.getDisplayName();
	}

	@Override
	public void onPickpocket(EntityPlayer player, EntityPlayer entity) {
	}

}
