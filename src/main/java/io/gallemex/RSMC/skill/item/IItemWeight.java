/*
 * Contract for items that report a weight computed from the given item stack.
 */
package io.gallemex.RSMC.skill.item;

import net.minecraft.item.ItemStack;

public interface IItemWeight
{
    public double getItemWeight(ItemStack itemStack);
}
