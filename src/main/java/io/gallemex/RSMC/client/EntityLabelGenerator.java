/*
 * Builds the name tag text for a living entity: its name, then its combat level in parentheses,
 * coloured by how that level compares with the local player's.
 */
package io.gallemex.RSMC.client;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.skill.shops.ShopRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.EnumChatFormatting;

public class EntityLabelGenerator {
    /**
     * Villagers whose name is exactly "Villager" are renamed through ShopRegistry, using the value
     * of func_70946_n.
     */
    public static String getCombatLevelLabel(EntityLivingBase entity) {
        String entityName = entity.func_70005_c_();
        if(entity instanceof EntityVillager && entityName.equals("Villager")) {
            EntityVillager entityVillager = (EntityVillager)entity;
            entityName = ShopRegistry.getVillagerName(entityVillager.func_70946_n());
        }

        int targetCombatLevel = ExtensionMethodsKt.getRSMCEntity(entity).getCombatManager().getCombatLevel();
        int ourCombatLevel = ExtensionMethodsKt.getRSMCPlayer(Minecraft.func_71410_x().field_71439_g).getCombatManager().getCombatLevel();
        // A positive difference means the local player's level is above the target's.
        int levelDifference =  ourCombatLevel - targetCombatLevel;

        EnumChatFormatting combatColor = EnumChatFormatting.YELLOW;

        // With our level at 10: target 13 gives -3, RED; 11 gives -1, GOLD; 10 gives 0, YELLOW; 9
        // gives 1, GREEN; 8 or lower gives DARK_GREEN.
        if(levelDifference <= -2) {
            combatColor = EnumChatFormatting.RED;
        } else if(levelDifference <= -1) {
            combatColor = EnumChatFormatting.GOLD;
        } else if(levelDifference >= 2) {
            combatColor = EnumChatFormatting.DARK_GREEN;
        } else if(levelDifference >= 1) {
            combatColor = EnumChatFormatting.GREEN;
        }

        // The name and brackets are white and only the number carries the comparison colour, so a
        // level-5 target reads "Name (5)" with just the 5 tinted.
        String label = EnumChatFormatting.WHITE + entityName + " (";
        label += combatColor + "" + targetCombatLevel;
        label += EnumChatFormatting.WHITE + ")";

        return label;
    }
}
