/*
 * Creates one crop item for each CROP material in MaterialRegistry and renders each in two passes.
 * Pass 0 draws an outline in white. Pass 1 draws the crop texture, tinted with the material's own
 * color, which is looked up by the name found through idNameMap.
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

public class ItemCrop extends ItemBase {

    public ItemCrop() {
        super("itemCrop", CreativeTab.tabHerblore);

        for (Material crop : MaterialRegistry.getEntries(EnumMaterial.CROP)) {
            addItem(crop.getName(), crop.getMass(), new String[]{"A crop for " + "Cooking"});
        }

        // Both icon arrays are sized from the registry when the item is built, and are filled
        // later on the client when icons are registered.
        cropOutlines = new IIcon[MaterialRegistry.getEntries(EnumMaterial.CROP).size()];
        cropTextures = new IIcon[MaterialRegistry.getEntries(EnumMaterial.CROP).size()];
    }

    private IIcon[] cropTextures;
    private IIcon[] cropOutlines;

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister register) {
        // Index i loads the outline and plain textures for the name at that index, matching the
        // damage value used in getIcon.
        for (int i = 0; i < cropOutlines.length; i++) {
            cropOutlines[i] = register.func_94245_a("rsmc:itemCrop." + idNameMap.get(i) + ".outline");
            cropTextures[i] = register.func_94245_a("rsmc:itemCrop." + idNameMap.get(i));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        // Example: pass 0 returns white, and pass 1 returns the color of the crop named by the
        // stack's damage value.
        return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.CROP, idNameMap.get(stack.func_77960_j())).getMaterialColor();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon getIcon(ItemStack stack, int pass) {
        return pass == 0 ? cropOutlines[stack.func_77960_j()] : cropTextures[stack.func_77960_j()];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77623_v() {
        // Returning true asks for more than one render pass, which getIcon and the color method
        // split by pass.
        return true;
    }
}
