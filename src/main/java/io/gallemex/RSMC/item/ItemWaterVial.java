/*
 * Defines the water vial used as a herblore base liquid. It registers its mass, a description, a
 * herblore level of 0 and a PotionMixin built from its exp and color, and it draws as a two-pass
 * potion icon. Using it while player.func_70093_af() is true turns one water vial into an empty
 * vial.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.herblore.PotionMixin;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.Colors;

import java.awt.Color;
import java.util.Arrays;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

/**
 * Water vial to be mixed with herbs to form potions
 */
public class ItemWaterVial extends ItemBase {
    public ItemWaterVial() {
        super("itemWaterVial", CreativeTab.tabHerblore);

        ItemData.Mass.set(this, 0.4D);
        ItemData.Info.set(this, Arrays.asList("A vial of water", "for making potions"));
        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.herblore, 0));
        // color and exp are already set here, because instance field initializers run right after
        // the super call and before the rest of this body.
        ItemData.Herblore.Liquids.set(this, new PotionMixin(0, exp, 1, 0, color));
    }

    private final int color = new Color(122, 130, 183).getRGB();
    private final double exp = 6;

    @Override
    public ItemStack addItem(String name, double weight, String... desc) {
        ItemStack stack = addItem(name, desc);
        // Mass is set on the stack read back by name, and the stack returned by addItem(name,
        // desc) is what this method returns.
        ItemData.Mass.set(getItem(name), weight);
        return stack;
    }

    public int getLiquidColor(ItemStack stack) {
        return color;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // Only when player.func_70093_af() is true does use give an empty vial and lower the held
        // stack's field_77994_a by one; otherwise the stack comes back unchanged.
        if (player.func_70093_af()) {
            ItemStack emptyVial = new ItemStack(ItemLibrary.itemVial);
            InventoryUtils.addPlayerItem(player, emptyVial, true);
            stack.field_77994_a--;
        }
        return stack;
    }

    // <editor-fold desc="Rendering stuff">
    private IIcon outline;
    private IIcon liquidTexture;

    @Override
    public void func_94581_a(IIconRegister register) {
        // Both icons load the ".3" outline and liquid potion textures under the rsmc domain.
        outline = register.func_94245_a("rsmc:" + "itemPotion.outline." + 3);
        liquidTexture = register.func_94245_a("rsmc:" + "itemPotion.liquid." + 3);
    }

    @Override
    public boolean func_77623_v() {
        return true;
    }

    @Override
    public IIcon func_77618_c(int meta, int pass) {
        // Pass 1 draws the outline in white, and every other pass draws the liquid tinted with
        // color.
        return pass == 1 ? outline : liquidTexture;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        return pass == 1 ? Colors.COLOR_WHITE : color;
    }
    // </editor-fold>
}
