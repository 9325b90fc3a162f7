/*
 * Registers every HERB material as a metadata subtype and attaches to each a PotionMixin and a
 * Herblore level requirement equal to the herb's level. Rendering uses two passes: pass 0 draws
 * the herb icon tinted with the herb's colour, and pass 1 draws a white outline. getMaterial maps
 * a stack back to its herb the same way the colour lookup does.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.herblore.PotionMixin;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemHerb extends ItemBase {
    private IIcon herbTexture;
    private IIcon herbOutline;

    public ItemHerb() {
        super("itemHerb", CreativeTab.tabHerblore);

        List<Material> herbs = MaterialRegistry.getEntries(EnumMaterial.HERB);
        for (Material herb : herbs) {
            ItemStack temp = addItem(herb.getName(), herb.getMass(), new String[]{"A herb for mixing potions"});

            // The fourth value scales the herb id by 0.01, so an id of 7 gives 0.07; the third is
            // always 0.
            PotionMixin mixin = new PotionMixin(herb.getLevel(), herb.getExp(), 0, 0.01 * LevelHelper.getHerbId(herb.getLevel()), herb.getMaterialColor());
            ItemData.Herblore.Herbs.set(temp, mixin);

            ItemData.Levels.set(temp, new SkillLevelReqs(SkillBase.herblore, herb.getLevel()));
        }
    }

    public Material getMaterial(ItemStack stack) {
        // Metadata is the index into idNameMap, and the name then selects the herb's registry
        // entry.
        String name = idNameMap.get(stack.func_77960_j());
        return MaterialRegistry.getEntry(EnumMaterial.HERB, name);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister reg) {
        herbOutline = reg.func_94245_a("rsmc:itemHerbOutline");
        herbTexture = reg.func_94245_a("rsmc:itemHerb");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        //Render the herb outline
        if (pass == 1) {
            return Colors.COLOR_WHITE;
        } else {
            // Every pass other than 1 takes the herb colour, so the herb icon is tinted while the
            // outline stays white.
            Material mat = MaterialRegistry.getEntry(EnumMaterial.HERB, idNameMap.get(stack.func_77960_j()));
            return mat.getMaterialColor();
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon getIcon(ItemStack stack, int pass) {
        return pass == 0 ? herbTexture : herbOutline;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77623_v() {
        return true;
    }
}
