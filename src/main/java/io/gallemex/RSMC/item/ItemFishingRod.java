/*
 * Defines a fishing rod item with one variant per EnumFishing value, named by the lowercased enum
 * name and mapped to its bait and method. Using the rod toggles it: if player.field_71104_cf is
 * set, func_146034_e is called on it and "using" is set false. Otherwise the rod checks for the
 * variant's bait, spawns an EntityCustomFishHook and sets "using" true.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.EntityCustomFishHook;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class ItemFishingRod extends ItemBase {
	public ItemFishingRod() {
		super("itemFishingRod", CreativeTab.tabCooking);
		this.func_77625_d(1);

		for (EnumFishing method : EnumFishing.values())
			addFishingRod(method);
	}

	private void addFishingRod(EnumFishing method) {
		String name = method.name().toLowerCase();
		addItem(name, 2D, new String[] { "A specialized rod", "for Fishing" });
		// A null bait means this method needs none, since the check on use skips the bait test
		// when no bait is mapped.
		nameBaitMap.put(name, method.getBait());
		nameMethodMap.put(name, method);
	}

	@SideOnly(Side.CLIENT)
	public boolean func_77623_v() {
		return true;
	}

	public HashMap<String, EnumFishing> nameMethodMap = new HashMap<String, EnumFishing>();
	public HashMap<String, ItemStack> nameBaitMap = new HashMap<String, ItemStack>();

	public boolean func_77662_d() {
		return true;
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (player.field_71104_cf != null) {
			player.field_71104_cf.func_146034_e();
			player.func_71038_i();
			TaggingUtility.setBoolean(stack, "itemInfo", "using", false);
		} else {
			// Maps the stack's damage value to its variant name and then to the required bait.
			ItemStack fishingBait = nameBaitMap.get(idNameMap.get(stack.func_77960_j()));
			// The bait is only checked for here, not consumed.
			if (fishingBait != null && !InventoryUtils.playerHasItem(player, fishingBait, true)) {
				if (!world.field_72995_K)
					player.func_146105_b(NEED_BAIT);
				return stack;
			}
			// The sound plays whatever the value of world.field_72995_K, but the hook is spawned
			// only when it is false.
			world.func_72956_a(player, "random.bow", 0.5F, 0.4F / (field_77697_d.nextFloat() * 0.4F + 0.8F));
			if (!world.field_72995_K)
				world.func_72838_d(new EntityCustomFishHook(world, player));
			player.func_71038_i();
			TaggingUtility.setBoolean(stack, "itemInfo", "using", true);
		}
		player.field_71069_bz.func_75142_b();
		return stack;
	}

	private static final ChatComponentText NEED_BAIT = new ChatComponentText("You need bait to use this!");

	public boolean func_77629_n_() {
		return true;
	}

	@Override
	public EnumFishing getFishing(int dmg) {
		return nameMethodMap.get(idNameMap.get(dmg));
	}
}
