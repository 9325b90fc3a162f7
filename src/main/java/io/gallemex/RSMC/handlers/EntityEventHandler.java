/*
 * On a living entity's death, decides whether its drops are kept, lets promotion scripts react to
 * player kills, and turns stored arrow counts back into dropped items. Entities flagged
 * "WasSpawned" keep their loot only if the killer is a living entity that CombatCalculator allows
 * to fight them, while any other entity always passes. When loot is denied, the drops are cleared
 * before the arrows are added, so arrows still drop.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.scripting.EntityWrapper;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.promotion.ScriptPromotion;
import io.gallemex.RSMC.skill.CombatCalculator;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class EntityEventHandler extends RSMCEventHandler {
	@SubscribeEvent
	public void onDrops(LivingDropsEvent event) {
		EntityLivingBase entity = event.entityLiving;
		
		boolean playerCanFight = false;
		// With no living attacker, such as an environmental death, playerCanFight stays false and
		// a spawned entity loses its normal drops.
		if (entity.getEntityData().func_74767_n("WasSpawned")) {
			if (event.source.func_76346_g() != null && event.source.func_76346_g() instanceof EntityLivingBase) {
				EntityLivingBase attacker = (EntityLivingBase) event.source.func_76346_g();
				playerCanFight = CombatCalculator.INSTANCE.canAttackerFight(ExtensionMethodsKt.getRSMCEntity(attacker), ExtensionMethodsKt.getRSMCEntity(entity));
			}
		}
		else {
			playerCanFight = true;
		}
		
		if (playerCanFight) {
			// Promotion scripts run only when the killing entity is a player.
			if (event.source.func_76346_g() != null && event.source.func_76346_g() instanceof EntityPlayer) {
				for (ScriptPromotion promo : MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values()) {
					promo.onEntityDrops(EntityWrapper.wrapEntity(event.source.func_76346_g()).getAsPlayer(), EntityWrapper.wrapEntity(event.entityLiving).getAsLiving(), event);
				}
			}
		}
		else {//not allowed to attack
			event.drops.clear();//clear drops. No free loot for you.
		}
		// Each arrow metadata value i has its own count key, and counts split into stacks of at
		// most 64: for example, 130 gives 64, 64 and 2.
		for (int i = 0; i < ItemLibrary.itemArrow.nameStackMap.size(); i++) {
			if (entity.getEntityData().func_74764_b("arrowCount" + i)) {
				int arrows = entity.getEntityData().func_74762_e("arrowCount" + i);
				while (arrows > 64) {
					ItemStack stack = new ItemStack(ItemLibrary.itemArrow, 64, i);
					event.drops.add(new EntityItem(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, stack));
					arrows -= 64;
				}
				ItemStack arrowStack = new ItemStack(ItemLibrary.itemArrow, arrows, i);
				event.drops.add(new EntityItem(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, arrowStack));
			}
		}		
	}
}
