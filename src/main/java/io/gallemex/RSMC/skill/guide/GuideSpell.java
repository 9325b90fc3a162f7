/*
 * Builds a guide entry for a spell script. The level requirement and description lines are taken
 * from the spell once, at construction. The required runes are queried from the spell every time
 * the tooltip is sized or drawn. Those runes are drawn as one row of squares below the tooltip,
 * and the unlock verb is set to "cast".
 */
package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderableSpell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

public class GuideSpell extends Guide implements LevelledGuide {
    private final GuideRenderable mRenderable;
    private final ScriptSpell mSpell;
    private final List<String> mDescription = new ArrayList<>();
    private final int mLevel;

    public GuideSpell(ScriptSpell spell) {
        this.mSpell = spell;
        // Read once here, so a later change to the spell's requirement is not reflected.
        this.mLevel = spell.getLevelRequirement();
        mRenderable = new GuideRenderableSpell(spell);
        // Copies the spell's lines at this moment into this guide's own list.
        this.mDescription.addAll(spell.getDescription());
        this.mVerb = "cast";
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int getExtraTooltipHeight() {
        List<ItemStack> runes = mSpell.getRequiredRunes();
        // Reserves one 20-pixel row whenever there is at least one rune. Rune cells sit side by
        // side in that single row, so height does not grow with the rune count.
        return runes.size() > 0 ? 20 : 0;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawTooltipExtras(GuiSkillGuide gui, int x, int y) {
        List<ItemStack> runes = mSpell.getRequiredRunes();

        for(int i = 0; i < runes.size(); i++) {
            // Cells advance 18 pixels each. For example, three runes span x to x+54.
            int xOffset = i * 18;

            // Background square for each rune, with the item drawn flush inside it.
            GuiScreen.func_73734_a(x+xOffset + 1, y + 1, x + xOffset + 17, y + 17, 0x60_ff_ff_ff);
            RenderUtils.drawItemStack(runes.get(i), x + xOffset + 1, y + 1, true);
        }
    }

    @Override
    public String getName() {
        return mSpell.getScriptName();
    }

    //TODO move runes to extra list
    @Override
    public List<String> getDescription() {
        return mDescription;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuideRenderable getRenderable() {
        return mRenderable;
    }

    @Override
    public int getLevel() {
        return mLevel;
    }
}
