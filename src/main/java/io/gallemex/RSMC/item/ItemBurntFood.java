/*
 * Creates one burnt item for each food name in ItemLibrary.itemFood, reusing the food textures
 * with a fixed burnt tint.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBurntFood extends ItemBase {

    public ItemBurntFood() {
        super("itemBurnt", CreativeTab.tabCooking);
        // ItemLibrary.itemFood must already be built, because its name map is read here.
        for(String name : ItemLibrary.itemFood.nameStackMap.keySet()){
            addItem(name, 0.3, new String[]{"More than just", "slightly overcooked"});
        }
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        return Colors.COLOR_BURNT;
    }

    private IIcon[] icons;

    @Override
    public void func_94581_a(IIconRegister register) {
        // The icon for each index is loaded from the rsmc:itemFood texture of the name at that
        // index, so burnt and cooked items share artwork.
        icons = new IIcon[nameStackMap.size()];

        for(int x = 0; x < icons.length; x++) {
            icons[x] = register.func_94245_a("rsmc:itemFood." + idNameMap.get(x));
        }
    }

    @Override
    public IIcon func_77617_a(int par1) {
        return icons[par1];
    }
}
