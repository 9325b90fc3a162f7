/*
 * Defines a single-item chisel with iron-tool durability that survives crafting by coming back one
 * point more damaged.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;

import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemChisel extends ItemBase implements SpecialContainerItem {

    public ItemChisel() {
        super("itemChisel", CreativeTab.tabCrafting);
        this.func_77625_d(1);
        this.func_77656_e(Item.ToolMaterial.IRON.func_77997_a());
    }

    @Override
    public ItemStack getSpecialContainerItemStack(ItemStack stack) {

        // The input is copied so that only the returned stack carries the extra damage.
        ItemStack ret = stack.func_77946_l();

        int dmg = ret.func_77960_j();

        if (dmg <= ret.func_77958_k()) {
            ret.func_96631_a(1, new Random());
            // With iron's 250 uses, a chisel at damage 250 goes to 251 and is returned as null,
            // meaning it breaks.
            if (ret.func_77960_j() > ret.func_77958_k()) {
                return null;
            }
        }

        return ret;
    }
}
