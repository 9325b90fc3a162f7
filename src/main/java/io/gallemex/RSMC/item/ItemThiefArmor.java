/*
 * Defines one thief armour piece per armour type, gated behind thieving level 20 and evasion level
 * 15, and draws it on the player through the special armour renderer by binding one of two
 * textures and tinting it with the item's colour.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.main.RenderPlayerSpecial;
import com.teltavel.guffcore.utility.ISpecialRenderedArmor;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

public class ItemThiefArmor extends ItemArmorBase implements ISpecialRenderedArmor {
    public ItemThiefArmor(String name, int type) {
        super(ItemLibrary.ARMOR_THIEF, name, type, CreativeTab.tabLumber);
        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.thieving, 20).put(SkillBase.evasion, 15));
    }

    @Override
    public int func_77619_b() {
        return 0;
    }

    @Override
    public int func_77612_l() {
        return 350;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int setArmorModel(AbstractClientPlayer player, ItemStack armor, RenderPlayerSpecial renderer, int par2, float par3) {
        // Type 2 uses the second texture sheet and every other type uses the first, e.g.
        // "textures/armor/thief_armor_2.png" for type 2.
        int armorTexture = getArmorType() == 2 ? 2 : 1;
        // The path passes through ForgeHooksClient.getArmorTexture so other code may replace it
        // before it is bound under the rsmc domain.
        ResourceLocation rl = new ResourceLocation("rsmc", ForgeHooksClient.getArmorTexture(player, armor, "textures/armor/thief_armor_" + armorTexture + ".png", par2, ""));
        renderer.bindTexturePublic(rl);
        float scale = 1f;
        // The tint is the item's pass 0 colour, as a packed RGB int.
        int color = armor.func_77973_b().func_82790_a(armor, 0);
        // Each channel is cut out of the packed int and scaled to 0..1; for 0xFF8000 this gives
        // red 1.0, green 128/255 ≈ 0.50 and blue 0.
        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;
        // scale is fixed at 1, so the channels reach glColor3f unchanged.
        GL11.glColor3f(scale * red, scale * green, scale * blue);
        if (armor.func_77948_v()) {
            return 0x1f;
        }
        return 16;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void renderOverlay(AbstractClientPlayer par1, ItemStack armor, RenderPlayerSpecial renderer, int par2, float par3) {

    }
}
