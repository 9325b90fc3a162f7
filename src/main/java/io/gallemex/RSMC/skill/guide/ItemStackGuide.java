/*
 * Provides the base for guide entries centred on one item stack. It supplies the stack's
 * renderable and the unlock chat message. For tools of type ItemToolBase it adds one tooltip line
 * about the required skill level or the current speed. The tool check and the renderable are fixed
 * in the constructor. getExtraTooltipHeight and drawTooltipExtras must agree on that single
 * 10-pixel line.
 */
package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.item.ItemToolBase;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

public abstract class ItemStackGuide extends Guide implements LevelledGuide {
    /**
     * Protected and non-final, but the renderable and the tool check are built from it at
     * construction. Assigning it later does not update them.
     */
    protected ItemStack mItemStack;
    private final GuideRenderable mRenderable;
    private final boolean mHasEfficiency;


    public ItemStackGuide(ItemStack itemStack) {
        this.mItemStack = itemStack;
        this.mRenderable = new RenderableItemStack(mItemStack);
        this.mHasEfficiency = mItemStack.func_77973_b() instanceof ItemToolBase;
    }

    public ItemStack getItemStack() {
        return mItemStack;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int getExtraTooltipHeight() {
        // Exactly one text line's height, and only for tool items. It matches what
        // drawTooltipExtras draws.
        return mHasEfficiency ? 10 : 0;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawTooltipExtras(GuiSkillGuide gui, int x, int y) {
        if(mHasEfficiency) {
            RSMCPlayer player = ExtensionMethodsKt.getRSMCPlayer(gui.getMC().field_71439_g);
            ItemToolBase tool = (ItemToolBase) mItemStack.func_77973_b();
            // The player's effective level in the tool's skill decides which of the two texts is
            // shown.
            int level = player.getSkillList().getSkill(tool.skill).getEffectiveLevel();

            String tooltipLine = "Requires " + tool.skillLevelReq + " " + tool.skill.getDisplayName();

            // Below the requirement, the tooltip keeps "Requires N <skill>". At or above it, the
            // line is replaced with the rounded efficiency. For example, 87.6 becomes "88% speed
            // at level 40".
            if(level >= tool.skillLevelReq) {
                int efficiency = Math.round(tool.getPlayerEfficiency(player, 100.0F));
                tooltipLine = efficiency + "% speed at level " + level;
            }

            gui.getFontRenderer().func_78276_b(tooltipLine, x, y, 0xffffff);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuideRenderable getRenderable() {
        return mRenderable;
    }

    @Override
    public IChatComponent generateNotification() {
        // The verb comes from Guide, and subclasses such as RecipeGuide and GuideSpell set their
        // own. The stack's chat component is appended after it in green.
        IChatComponent message = new ChatComponentText("You can now " + getVerb() + " ");
        IChatComponent stackChatComponent = this.getItemStack().func_151000_E();
        stackChatComponent.func_150256_b().func_150238_a(EnumChatFormatting.GREEN);
        message.func_150257_a(stackChatComponent);
        return message;
    }
}
