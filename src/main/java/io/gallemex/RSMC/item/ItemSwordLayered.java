/*
 * Passes every constructor argument through to ItemWeaponBase, with the weapon type fixed as
 * "Sword".
 */
package io.gallemex.RSMC.item;

import net.minecraft.item.Item;

public class ItemSwordLayered extends ItemWeaponBase {
    public ItemSwordLayered(Item.ToolMaterial toolMaterial, int color, int level, int att, int str, int combatDamage, String materialName) {
        super(toolMaterial, color, level, att, str, combatDamage, materialName, "Sword");
    }
}
