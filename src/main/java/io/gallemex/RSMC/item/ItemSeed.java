/*
 * Builds one seed sub-item for each entry of the given material, each with a two-line description
 * and a farming level requirement equal to that material's level. Icons and colours are looked up
 * per metadata value: the value picks a name from idNameMap, and that name picks both the icon
 * slot and the registry entry whose colour tints the stack. The BlockFarming passed in is only
 * stored and handed back by getBlockType.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemSeed extends ItemBase {

    private EnumMaterial material;
    private String iconName;
    private IIcon[] icons;
    private BlockFarming blockType;

    public ItemSeed(String name, EnumMaterial material, BlockFarming blockType) {
        super(name, CreativeTab.tabFarming);
        this.material = material;
        this.iconName = name;
        this.blockType = blockType;

        // One icon slot per material entry, so the array lines up with the sub-items added below.
        icons = new IIcon[MaterialRegistry.getEntries(this.material).size()];
        List<Material> seeds = MaterialRegistry.getEntries(material);
        seeds.forEach(this::addSeed);
    }

    public BlockFarming getBlockType() {
        return blockType;
    }

    private ItemStack addSeed(Material material) {
        ItemStack ret = addItem(material.getName(), new String[]{"A seed used", "to grow plants"});
        ItemData.Levels.set(ret, new SkillLevelReqs(SkillBase.farming, material.getLevel()));
        return ret;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister iconRegister) {
        for (int x = 0; x < icons.length; x++)
            icons[x] = iconRegister.func_94245_a("rsmc:" + iconName + "." + idNameMap.get(x));
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return icons[meta];
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        String name = idNameMap.get(stack.func_77960_j());
        // The registry lookup is by name, so the name found for this metadata must exist as an
        // entry of this material.
        return MaterialRegistry.getEntry(material, name).getMaterialColor();
    }
}
