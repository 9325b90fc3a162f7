/*
 * Makes the worn charm speed up stamina regeneration and slow stamina drain by the same factor, 1
 * + 0.25 × power. At full power 1.0, regen runs ×1.25 and drain is divided by 1.25, i.e. ×0.8.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.skill.StaminaEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmAgile extends CharmBase {

    public CharmAgile(String n, String gem, Jewelry type, ItemStack item) {
        super(n, gem, type, item);
    }

    @Override
    public void onStaminaRegen(Charm charm, ItemStack source, StaminaEvent event, EntityPlayer player) {
        event.setRate(event.getRate() * (1.0 + (0.25D * charm.getPower() ) ) );
        // The rate changes on every call, but a charge is taken only when field_70173_aa is a
        // multiple of 20.
        if(player.field_70173_aa % 20 == 0)
            ItemJewelry.useCharges(source ,1);
    }

    @Override
    public void onStaminaDrain(Charm charm, ItemStack source, StaminaEvent event, EntityPlayer player) {
        event.setRate(event.getRate() / (1.0 + (0.25D * charm.getPower() ) ) );
        if(player.field_70173_aa % 20 == 0)
            ItemJewelry.useCharges(source ,1);
    }
}
