/*
 * A slot for smithing and smelting utilities that reacts when a player takes an item out. Input
 * slots (canInsert true) reset the utility's progress for that player. Output slots instead grant
 * an achievement keyed by the utility kind and the item's material. The reaction only fires when
 * the slot's stack after pickup is empty or differs in item or metadata from the stack taken.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityRSMC;
import io.gallemex.RSMC.block.TileEntitySmelter;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.item.MaterializedItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;

import org.apache.commons.lang3.text.WordUtils;

public class SlotSmithing extends Slot {
	private TileEntityRSMC theUtility;
	private boolean canInsertItem;
	private EntityPlayer usingPlayer;
	
	public SlotSmithing(IInventory inventory, int x, int y, int z, TileEntityRSMC smithing, EntityPlayer player) {
		// Slots built with this constructor are input slots by default.
		this(inventory, x, y, z, smithing, player, true);
	}
	
	public SlotSmithing(IInventory inventory, int x, int y, int z, TileEntityRSMC smithing, EntityPlayer player, boolean canInsert) {
		super(inventory, x, y, z);
		this.theUtility = smithing;
		this.canInsertItem = canInsert;
		this.usingPlayer = player;
	}
	
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stack) {
		final ItemStack IS = func_75211_c();
		
		// If the slot still holds the same item and metadata after a partial pickup, nothing
		// happens.
		if (IS == null || IS.func_77973_b() != stack.func_77973_b() || IS.func_77960_j() != stack.func_77960_j()) {
			if (canInsertItem) {
				// Progress is keyed by the player's UUID in string form, so each player's progress
				// is reset separately.
				theUtility.resetProgress(player.func_110124_au().toString());
			}
			else {
				String base = null;
				if (theUtility instanceof TileEntitySmithingAnvil) {
					base = "smith";
				} 
				if (theUtility instanceof TileEntitySmelter) {
					base = "smelt";
				}
				
				if (base != null) {
					if (stack.func_77973_b() instanceof MaterializedItem) {
						MaterializedItem item = (MaterializedItem)stack.func_77973_b();
						String material = item.getItemMaterialName(stack);
						
						if (material != null) {
							// The achievement key joins the utility prefix to the capitalised
							// material name. For example, "smith" with "bronze" gives
							// "smithBronze". A key with no matching achievement is skipped.
							Achievement achievement = Achievements.getAchievement(base + WordUtils.capitalize(material));

							if (achievement != null) {
								player.func_71029_a(achievement);
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public boolean func_75214_a(ItemStack item) {
		// Whether an item may be placed here depends only on the slot kind, not on the item.
		return canInsertItem;
	}
	
	@Override
	public int func_75219_a() {
		return 64;
	}
}
