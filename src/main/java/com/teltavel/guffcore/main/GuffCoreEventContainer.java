/*
 * Forge event listeners that show item values in tooltips and replace mob drops with data-driven
 * drop tables. toolTip, client only, rewrites enchantment lines above level ten and appends the CV
 * from CVCalculator. entityDropItem clears a non-player's drops and refills them from DropManager
 * in three passes: primary, a 25 percent bonus, and always-drops. Each pass uses processDrop,
 * which lets item-specific modifier scripts intercept the drop or else rolls an amount and splits
 * it into stacks. Every resulting stack then goes through getModifiedStack, and DropManager's
 * shared dropRandom supplies every roll.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.drops.DropManager;
import com.teltavel.guffcore.drops.WeightedRandomDrop;
import com.teltavel.guffcore.scripting.LivingWrapper;
import com.teltavel.guffcore.scripts.GuffCoreMasterManager;
import com.teltavel.guffcore.scripts.ScriptDropModifier;
import com.teltavel.guffcore.scripts.ScriptManagerDropModifier;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.NumberUtils;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class GuffCoreEventContainer {
	
	/**
	 * The US locale groups thousands with commas, so 30000 shows as 30,000 whatever the player's
	 * locale.
	 */
	public static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public void toolTip(ItemTooltipEvent e) {
		ItemStack stack = e.itemStack;
		if (stack != null) {
			if (stack.func_77948_v()) {
				NBTTagList enchantments = stack.func_77986_q();
				for (int i = 0; i < enchantments.func_74745_c(); i++) {
					NBTTagCompound enchNBT = enchantments.func_150305_b(i);
					Enchantment enc = Enchantment.field_77331_b[enchNBT.func_74762_e("id")];
					if (enc != null) {
						int level = enchNBT.func_74762_e("lvl");
						// Levels up to ten keep the vanilla line; a higher level, such as 12,
						// becomes the translated name followed by NumberUtils.intToRoman(12).
						if (level > 10) {
							// replace the vanilla level name with a roman numeral
							String name = enc.func_77316_c(level);
							// The removed text must equal the line the vanilla tooltip added; the
							// replacement is appended, so it moves to the end of the tooltip.
							e.toolTip.remove(name);
							String s = StatCollector.func_74838_a(enc.func_77320_a()) + " " + NumberUtils.intToRoman(level);
							e.toolTip.add(s);
						}
					}
				}
			}
			int cv = CVCalculator.getCV(stack);
			// Stacks with a CV of zero or below get no value line.
			if (cv > 0) {
				String valueStr = EnumChatFormatting.DARK_GRAY + "Value: " + EnumChatFormatting.GOLD + numberFormat.format(cv);
				// For stacks of more than one the total is added, e.g. CV 250 with 3 items shows
				// Value: 250 (x3: 750).
				if (stack.field_77994_a > 1) {
					valueStr += (EnumChatFormatting.GRAY + " (x" + stack.field_77994_a + ": " + EnumChatFormatting.GOLD + numberFormat.format(cv * stack.field_77994_a) + EnumChatFormatting.GRAY + ")");
				}
				e.toolTip.add(valueStr);
			}
		}
	}
	
	/**
	 * HIGHEST priority runs this before other listeners, so they see the replaced drop list.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void entityDropItem(LivingDropsEvent e) {
		if (!GuffCore.enableDropTables) return;
		// Players keep their normal drops; only other living entities use the drop tables.
		if (!(e.entityLiving instanceof EntityPlayer)) {
			
			// Existing drops are discarded first, so the list holds only table-driven items.
			e.drops.clear();
			
			LivingWrapper wrapper = new LivingWrapper(e.entityLiving);
			
			doPrimaryDrop(wrapper, e.drops);
			if (DropManager.getInstance().dropRandom.nextDouble() < 0.25) {
				doBonusDrop(wrapper, e.drops);
			}
			doAlwaysDrop(wrapper, e.drops);
			
			ScriptManagerDropModifier manager = GuffCoreMasterManager.instance.managerDropModifier;
			
			// Runs after all three passes over every drop, including items added by intercepting
			// scripts; setting the stack back keeps whatever the modifiers return.
			for (EntityItem entity : e.drops) {
				ItemStack stack = entity.func_92059_d();
				stack = getModifiedStack(stack, wrapper);
				entity.func_92058_a(stack);
			}
			
		}
	}
	
	/**
	 * Looks up the table by the numeric id from EntityList; it returns false when no primary drop
	 * is defined, otherwise processDrop's result.
	 */
	public static boolean doPrimaryDrop(LivingWrapper wrapper, List<EntityItem> drops) {
		int entityId = EntityList.func_75619_a(wrapper.theEntity);
		WeightedRandomDrop drop = DropManager.getInstance().getPrimaryDrop(entityId);
		return drop != null ? processDrop(wrapper, drops, drop) : false;
	}
	
	/**
	 * Same as doPrimaryDrop but for the bonus table; entityDropItem calls it only on a 25 percent
	 * roll.
	 */
	public static boolean doBonusDrop(LivingWrapper wrapper, List<EntityItem> drops) {
		int entityId = EntityList.func_75619_a(wrapper.theEntity);
		WeightedRandomDrop drop = DropManager.getInstance().getBonusDrop(entityId);
		return drop != null ? processDrop(wrapper, drops, drop) : false;
	}
	
	/**
	 * Processes every non-null always-drop; the returned flag is the result of the last one
	 * processed, and false when the list has none.
	 */
	public static boolean doAlwaysDrop(LivingWrapper wrapper, List<EntityItem> drops) {
		int entityId = EntityList.func_75619_a(wrapper.theEntity);
		List<WeightedRandomDrop> drop = DropManager.getInstance().getAlwaysDrops(entityId);
		boolean flag = false;
		for (WeightedRandomDrop drop2 : drop) {
			if (drop2 != null) {
				flag = processDrop(wrapper, drops, drop2);
			}
		}
		return flag;
	}
	
	/**
	 * Returns true whenever the drop has a stack with an item, even if a script intercepts it or
	 * nothing is added; false when the drop, stack or item is missing.
	 */
	public static boolean processDrop(LivingWrapper wrapper, List<EntityItem> drops, WeightedRandomDrop drop) {
		
		ScriptManagerDropModifier manager = GuffCoreMasterManager.instance.managerDropModifier;
		
		if (drop != null && drop.theObject.drop != null) {
			
			ItemStack dropStack = drop.theObject.drop;
			if (dropStack != null && dropStack.func_77973_b() != null) {
				
				// Works on a duplicate so the table's template stack is never resized or handed to
				// the world.
				ItemStack stack = dropStack.func_77946_l();
				
				List<ScriptDropModifier> scripts = manager.specificModifiers.get(stack.func_77973_b());
				
				boolean intercepted = false;
				// Every intercepting script for the item runs and each non-empty result is added;
				// a single non-empty result is enough to skip the normal roll.
				if (scripts != null) {
					if (!scripts.isEmpty()) {
						for (ScriptDropModifier s : scripts) {
							List<EntityItem> items = s.interceptDrop(drop.theObject, wrapper);
							if (items != null && !items.isEmpty()) {
								drops.addAll(items);
								intercepted = true;
							}
						}
					}
				}
				
				if (!intercepted) {
					
					
					// split the rolled amount into full stacks plus a remainder
					int amt = DropManager.getInstance().dropRandom.nextInt(drop.theObject.maxCount - drop.theObject.minCount + 1) + drop.theObject.minCount;
					// Strictly greater, so 64 with a max stack of 64 skips the loop and becomes
					// one stack below, while 70 gives a stack of 64 and then one of 6.
					while (amt > stack.func_77976_d()) {
						ItemStack copy = stack.func_77946_l();
						copy.field_77994_a = stack.func_77976_d();
						drops.add(new EntityItem(wrapper.theEntity.field_70170_p, wrapper.getX(), wrapper.getY(), wrapper.getZ(), copy));
						amt -= stack.func_77976_d();
					}
					if (amt > 0) {
						stack.field_77994_a = amt;
						drops.add(new EntityItem(wrapper.theEntity.field_70170_p, wrapper.getX(), wrapper.getY(), wrapper.getZ(), stack));
					}
					
				}
				return true;
			}
			
		}
		return false;
		

	}
	
	/**
	 * Item-specific scripts run first in list order, then every global script, each receiving the
	 * previous output; a null stack is returned unchanged.
	 */
	public static ItemStack getModifiedStack(ItemStack stack, LivingWrapper wrapper) {
		
		if (stack != null) {
			ScriptManagerDropModifier manager = GuffCoreMasterManager.instance.managerDropModifier;
			
			if (manager.specificModifiers.get(stack.func_77973_b()) != null) {
				for (ScriptDropModifier script : manager.specificModifiers.get(stack.func_77973_b())) {
					stack = script.modifyDrop(stack, wrapper);
				}
			}
			
			for (ScriptDropModifier global : manager.globalModifiers) {
				stack = global.modifyDrop(stack, wrapper);
			}
		}
		
		return stack;
		
	}
	
}
