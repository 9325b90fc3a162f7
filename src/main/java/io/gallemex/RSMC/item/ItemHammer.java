/*
 * A smithing hammer made per tool material, with Smithing and Construction requirements at the
 * same level, no enchanting, and a two-pass icon whose head is tinted with the material colour.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemHammer extends ItemBase {
    public int color;
    public int hitAmount;
    //The hammer base, rendered untinted
    private IIcon base;
    //The hammer head, tinted with the material color
    private IIcon head;

    public ItemHammer(int color, int smithingReq, int breakRate, String mat, Item.ToolMaterial mater) {
        super("itemHammer" + mat, CreativeTab.tabSmithing);
        hitAmount = breakRate;
        this.color = color;
        func_77625_d(1);

        this.func_77656_e(mater.func_77997_a());


        // Both skills share smithingReq, so a level-30 hammer needs 30 Smithing and 30
        // Construction.
        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.smithing, smithingReq).put(SkillBase.construction, smithingReq));
    }

    //Ban hammer from enchantment
    @Override
    public int getItemEnchantability(ItemStack stack) {
        return 0;
    }

    public boolean isBookEnchantable(ItemStack stack1, ItemStack stack2) {
        return false;
    }

    /**
     * Reads hitAmount from the stack's own item rather than this instance, and uses 1 for other
     * items; results below 1 are raised to 1, so breakRate 0 gives 1 and breakRate 3 gives 3.
     */
    public int getHitAdvance(ItemStack item) {
        int ret = 1;
        if (item.func_77973_b() instanceof ItemHammer) {
            ret = ((ItemHammer) item.func_77973_b()).hitAmount;
        }
        return ret < 1 ? 1 : ret;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        // Pass 0, the base, stays white (0xFFFFFF); later passes use color.
        return pass == 0 ? 16777215 : this.color;
    }

    @Override
    public boolean func_77623_v() {
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister reg) {
        base = reg.func_94245_a("rsmc:partHammerBase");
        head = reg.func_94245_a("rsmc:partHammerHead");
    }

    @Override
    public boolean func_77662_d() {
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon getIcon(ItemStack stack, int pass) {
        // Pass 0 draws the base and any later pass draws the head, matching the colours above.
        return pass == 0 ? base : head;
    }
}
