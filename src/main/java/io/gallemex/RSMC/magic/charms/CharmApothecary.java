/*
 * Strengthens crucible potions and shortens their brew time according to the charm's power.
 * Potency is read from itemInfo/dynamicPotency, multiplied by 1 + 0.5 × power (×1.5 at power 1.0)
 * and written back. Required ticks are divided by 1 + 0.25 × power.
 */
package io.gallemex.RSMC.magic.charms;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.event.skill.CrucibleEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmApothecary extends CharmBase {

    public CharmApothecary(String n, String gem, Jewelry type, ItemStack item) {
        super(n, gem, type, item);
    }

    @Override
    public void onPotionBrewed(Charm charm, ItemStack source, CrucibleEvent.Brew event, EntityPlayer player) {
        double potency = TaggingUtility.getDouble(event.getOutput(), "itemInfo", "dynamicPotency") * ( 1.0 +  (0.5D * charm.getPower() ) );

        TaggingUtility.setDouble(event.getOutput(), "itemInfo", "dynamicPotency", potency);
        // The five-charge test below runs after this call, so it sees whatever count useCharges
        // leaves behind.
        ItemJewelry.useCharges(source, 10);
        if(ItemJewelry.getCharges(source) >= 5) {
            if( player.func_70681_au().nextDouble() < (0.2 * charm.getPower() ) ) {
                // If we have 5 or more charges left, we have a chance based on power output for this charm to
                // set the brewed potion's damage value to 3.
                event.getOutput().func_77964_b(3);
            }
        }
    }

    @Override
    public void potionTicks(Charm charm, ItemStack source, CrucibleEvent.Ticks event, EntityPlayer player) {
        // The int cast truncates: 100 ticks at power 0.5 gives 100 / 1.125 = 88.9, which becomes
        // 88.
        event.setRequiredTicks( (int) (event.getRequiredTicks() / (1.0 + (0.25D * charm.getPower() ) ) ) );
    }
}
