/*
 * Registers one ore variant for each ORE material that is not flagged with a drop override. Each
 * variant gets a smithing level requirement equal to the material level and a cook time for the
 * smelting shaped recipe. Icons draw in two passes: white rocks, then a metal layer tinted with
 * the colour of the material that the stack's metadata names.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.recipes.SmeltingShapedRecipe;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.Colors;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

@SuppressWarnings("unchecked")
public class ItemOre extends ItemBase {
    public ItemOre() {
        super("itemOre", CreativeTab.tabSmithing);
        List<Material> ores = MaterialRegistry.getEntries(EnumMaterial.ORE);
        for (Material ore : ores) {
            // Materials with a drop override get no variant here, so no metadata id, recipe time
            // or level requirement exists for them in this item.
            if (!ore.dropOverride()) {
                ItemStack stack = addOre(ore);
                ItemData.Levels.set(stack, new SkillLevelReqs(SkillBase.smithing, ore.getLevel()));
            }
        }
    }

    private ItemStack addOre(Material entry) {
        ItemStack stack = addItem(entry.getName(), entry.getMass(), "Some ore for", "smelting bars");
        // The cook time grows with the material level. Example: a level 15 ore gives 2 * 15 + 20 =
        // 50.
        int smeltingTicks = 2 * entry.getLevel() + 20;
        SmeltingShapedRecipe.registerItemCookNumber(stack, smeltingTicks);
        return stack;
    }

    private IIcon oreRocks;
    private IIcon oreMetal;

    @Override
    public void func_94581_a(IIconRegister register) {
        oreRocks = register.func_94245_a("rsmc:partOreRocks");
        oreMetal = register.func_94245_a("rsmc:partOreMetal");
    }

    @Override
    public boolean func_77623_v() {
        return true;
    }

    @Override
    public IIcon func_77618_c(int meta, int pass) {
        return pass == 0 ? oreRocks : oreMetal;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        // The metadata is mapped to its registered name through idNameMap, and that name is looked
        // up as an ORE material to read its colour. Pass 0 stays white.
        return pass == 1 ? MaterialRegistry.getEntry(EnumMaterial.ORE, idNameMap.get(stack.func_77960_j())).getMaterialColor() : Colors.COLOR_WHITE;
    }
}
