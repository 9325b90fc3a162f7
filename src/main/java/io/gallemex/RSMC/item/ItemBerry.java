/*
 * Defines one berry sub-item per bush material and draws each as two layers: an untinted outline
 * on pass 0 and a shared color texture on pass 1, tinted with the bush material's color.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBerry extends ItemBase {

    private IIcon berryTexture;
    private IIcon berryOutline;

    public ItemBerry() {
        super("itemBerry", CreativeTab.tabHerblore);

        for (Material berry : MaterialRegistry.getEntries(EnumMaterial.BUSH)) {
            addItem(berry.getName(), berry.getMass(), "A berry for making pies");
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
        this.berryOutline = register.func_94245_a("rsmc:itemBerryOutline");
        this.berryTexture = register.func_94245_a("rsmc:itemBerryColor");

    }

    @Override
    @SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack stack, int pass) {
        // The material is found by the name registered at the stack's metadata, so every berry
        // shares one texture and differs only by tint.
        return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.BUSH, this.idNameMap.get(stack.func_77960_j())).getMaterialColor();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon getIcon(ItemStack stack, int pass) {
        return pass == 0 ? this.berryOutline : this.berryTexture;
    }

    /**
     * Multiple render passes must be enabled, or only the outline pass would be drawn.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77623_v() {
        return true;
    }
}
