/*
 * The default getReducedList ignores the stack and entity and returns a fresh ArrayList holding
 * every element of list, in order.
 */
package io.gallemex.RSMC.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface SpellCaster {

    public default List<ItemStack> getReducedList(ItemStack itemStack, EntityLivingBase entityLiving, List<ItemStack> list) {
        return new ArrayList<>(list);
    }
}
