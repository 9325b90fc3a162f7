/*
 * Draws a spellbook screen: a 9 by 5 grid of spell icons over a background, with a title. Icons
 * are dimmed when a spell's level requirement is above the player's effective magic level. After
 * the normal container draw, the slot under the mouse gets a tooltip. A spell slot shows the
 * spell's name, level, description lines and required runes. A spellbook button slot shows its own
 * tooltip lines. Both tooltip overloads share one layout: size the box to the widest line, keep it
 * on screen, draw a dark panel and a gradient border, then draw the text.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.inventory.ContainerSpellbook;
import io.gallemex.RSMC.inventory.SlotSpell;
import io.gallemex.RSMC.inventory.SlotSpellbookButton;
import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.SkillBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GuiSpellbook extends GuiGuffContainer {
    public static int BOOK_WIDTH      = 9;
    public static int BOOK_HEIGHT     = 5;

    private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/spellbook.png");

    private EntityPlayer usingPlayer;
    private final ContainerSpellbook theSpellContainer;

    public GuiSpellbook(EntityPlayer player,  ContainerSpellbook container) {
        super(container);
        this.theSpellContainer = container;
        usingPlayer = player;
        // The panel is 176 by 214, and the background pass centres on these sizes.
        this.field_146999_f = 176;
        this.field_147000_g = 214;
    }

    /**
     * Draws the background, the spell icons (dimmed when the magic level is too low) and the book title.
     */
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(background);
        int xEdge = (this.field_146294_l - this.field_146999_f) / 2;
        int yEdge = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(xEdge, yEdge, 0, 0, this.field_146999_f, this.field_147000_g);

// Slots are visited row by row with index x + y * 9, so x = 1, y = 1 is slot 10. The first spell
// slot with no spell stops the whole grid, so later slots get no icon. Slots that are not spell
// slots are skipped.
overall:for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 9; x++) {
                int index = x + y * 9;
                Slot slot = theSpellContainer.func_75139_a(index);
                if (slot instanceof SlotSpell) {
                    ScriptSpell  spell = ((SlotSpell) slot).getSpell();
                    if (spell == null) {
                        break overall;
                    }
                    // The spell's own texture is bound, so the 16 by 16 draw below reads from that
                    // texture's origin and not from the background image.
                    GL11.glBindTexture(GL11.GL_TEXTURE_2D, spell.spellIconID);
                    // The tint set here stays in effect for the icon draw; each spell sets it
                    // again, either grey at half brightness or full white.
                    if (spell.getLevelRequirement() > ExtensionMethodsKt.getRSMCPlayer(usingPlayer).getSkillList().getSkill(SkillBase.magic).getEffectiveLevel()) {
                        GL11.glColor3f(0.5f, 0.5f, 0.5f);
                    } else {
                        GL11.glColor3f(1.0f, 1.0f, 1.0f);
                    }

                    this.func_73729_b(xEdge + slot.field_75223_e, yEdge + slot.field_75221_f, 0, 0, 16, 16);
                }

            }
        }
        // The title is centred across the whole screen width, not the panel's left edge, and sits
        // 3 pixels below the panel top.
        String bookString = theSpellContainer.getSpellBookName() + StatCollector.func_74838_a("container.spellbook");
        int strWth = this.field_146289_q.func_78256_a(bookString);


        this.field_146289_q.func_78276_b(bookString, (this.field_146294_l - strWth) / 2, yEdge + 3, 4210752);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The container is drawn first so the tooltip lands on top of it.
        super.func_73863_a(mouseX, mouseY, partialTicks);


        for (int x = 0; x < this.field_147002_h.field_75151_b.size(); ++x) {
            Slot slot = this.field_147002_h.func_75139_a(x);

            // Only one tooltip is drawn per frame: the first hovered slot that yields one returns.
            // A spell slot with no spell falls through to the button check.
            if (slot != null && func_146978_c(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY)) {

                if (slot instanceof SlotSpell) {
                    ScriptSpell spell = ((SlotSpell) slot).getSpell();
                    if (spell != null) {
                        drawTooltip(spell, mouseX, mouseY);
                        return;
                    }
                }
                if (slot instanceof SlotSpellbookButton) {
                    List<String> tips = ((SlotSpellbookButton) slot).getTooltip();
                    drawTooltip(tips, mouseX, mouseY);
                    return;
                }
            }
        }
    }

    /**
     * The format groups thousands and keeps at most one decimal, so 1000 becomes "1,000" and
     * 1234.5 becomes "1,234.5".
     */
    public static DecimalFormat df = new DecimalFormat("#,###.#");

    /**
     * The first line is the name plus "Level" and the requirement, for example "Name - Level 5".
     * The description lines follow.
     */
    public List makeListForTooltip(ScriptSpell spell) {
        List tempList = new ArrayList<String>();
        tempList.add(spell.getScriptName() + " - " + "Level " + spell.getLevelRequirement());
        tempList.addAll(spell.getDescription());

        return tempList;
    }

    /**
     * Draws any list of lines as a tooltip near the cursor.
     */
    public void drawTooltip(List<String> stringsToDraw, int mouseX, int mouseY) {
        // Rescaling, lighting and depth testing are switched off so the flat rectangles and text
        // draw over the item icons.
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        RenderHelper.func_74518_a();
        int width = 0;
        Iterator<String> iterator = stringsToDraw.iterator();
        while(iterator.hasNext()) {
            String string = iterator.next();

            int stringWidth = this.field_146289_q.func_78256_a(string);

            if(stringWidth > width) {
                width = stringWidth;
            }
        }

        // The box starts 12 pixels right of the cursor and 12 pixels above it.
        int x = mouseX + 12;
        int y = mouseY - 12;
        // One line is 8 pixels tall; each further line adds 10, plus 2 for the gap under the
        // title. Three lines give 8 + 2 + 20 = 30.
        int height = 8;

        if(stringsToDraw.size() > 1) {
            height += 2 + (stringsToDraw.size() - 1) * 10;
        }

        int minY = y - 4;
        int maxY = y + height + 4;
        // Only one vertical correction is made: the box is pulled up if its bottom passes the
        // screen height, otherwise pushed to 4 if its top is above 0.
        if(maxY > this.field_146295_m) {
            y = this.field_146295_m - height - 4;
        } else if(minY < 0) {
            y = 4;
        }

        int minX = x - 4;
        int maxX = x + width + 4;
        // For example, a width of 100 with mouseX 300 on a 400-wide screen gives x = 312 and maxX
        // = 416. That is over 400, so x becomes 296.
        if(maxX > this.field_146294_l) {
            x = this.field_146294_l - width - 4;
        } else if(minX < 0) {
            x = 4;
        }

        final int backgroundColor = 0xF0100010;

        // These five fills make a panel with 1-pixel notched corners: top strip, bottom strip,
        // body, then left and right strips.
        this.func_73733_a(x - 3, y - 4, x + width + 3, y - 3, backgroundColor, backgroundColor);
        this.func_73733_a(x - 3, y + height + 3, x + width + 3, y + height + 4, backgroundColor, backgroundColor);
        this.func_73733_a(x - 3, y - 3, x + width + 3, y + height + 3, backgroundColor, backgroundColor);
        this.func_73733_a(x - 4, y - 3, x - 3, y + height + 3, backgroundColor, backgroundColor);
        this.func_73733_a(x + width + 3, y - 3, x + width + 4, y + height + 3, backgroundColor, backgroundColor);

        final int borderColor = 0x505000FF;
        // The fade colour halves each RGB channel and keeps the alpha, so 0x505000FF becomes
        // 0x5028007F.
        final int borderColorFade = (borderColor & 0xFEFEFE) >> 1 | borderColor & 0xFF000000;

        // The side edges shade from the border colour to the fade; the top edge is solid border
        // colour and the bottom edge is solid fade.
        this.func_73733_a(x - 3, y - 3 + 1, x - 3 + 1, y + height + 3 - 1, borderColor, borderColorFade);
        this.func_73733_a(x + width + 2, y - 3 + 1, x + width + 3, y + height + 3 - 1, borderColor, borderColorFade);
        this.func_73733_a(x - 3, y - 3, x + width + 3, y - 3 + 1, borderColor, borderColor);
        this.func_73733_a(x - 3, y + height + 2, x + width + 3, y + height + 3, borderColorFade, borderColorFade);

        for(int index = 0; index < stringsToDraw.size(); ++index) {
            String line = stringsToDraw.get(index);

            // A line that does not already start with a formatting code gets one. The first line
            // gets code 4 and later lines get code 7.
            if(!line.startsWith("\247")) {
                if (index == 0) {
                    line = "\247" + Integer.toHexString(4) + line;
                } else {
                    line = "\2477" + line;
                }
            }

            this.field_146289_q.func_78261_a(line, x, y, 0xFFFFFFFF);

            // The extra 2 pixels under the title match the + 2 added to the height.
            if(index == 0) {
                y += 2;
            }

            y += 10;
        }
    }

    /**
     * Same layout as the list overload, with the spell's required runes drawn as a row of item
     * icons under the text.
     */
    public void drawTooltip(ScriptSpell spell,  int mouseX, int mouseY) {
        List<String> stringsToDraw = makeListForTooltip(spell);
        List<ItemStack> runes = spell.getRequiredRunes();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        RenderHelper.func_74518_a();
        int width = 0;
        Iterator<String> iterator = stringsToDraw.iterator();
        while(iterator.hasNext()) {
            String string = iterator.next();

            int stringWidth = this.field_146289_q.func_78256_a(string);

            if(stringWidth > width) {
                width = stringWidth;
            }
        }

        int x = mouseX + 12;
        int y = mouseY - 12;
        int height = 8;

        if(stringsToDraw.size() > 1) {
            height += 2 + (stringsToDraw.size() - 1) * 10;
        }

        // A 20-pixel band is reserved for the rune row only when the spell needs runes.
        if(runes.size() > 0) {
            height += 20;
        }

        int minY = y - 4;
        int maxY = y + height + 4;
        if(maxY > this.field_146295_m) {
            y = this.field_146295_m - height - 4;
        } else if(minY < 0) {
            y = 4;
        }

        int minX = x - 4;
        int maxX = x + width + 4;
        if(maxX > this.field_146294_l) {
            x = this.field_146294_l - width - 4;
        } else if(minX < 0) {
            x = 4;
        }


        final int backgroundColor = 0xF0100010;

        this.func_73733_a(x - 3, y - 4, x + width + 3, y - 3, backgroundColor, backgroundColor);
        this.func_73733_a(x - 3, y + height + 3, x + width + 3, y + height + 4, backgroundColor, backgroundColor);
        this.func_73733_a(x - 3, y - 3, x + width + 3, y + height + 3, backgroundColor, backgroundColor);
        this.func_73733_a(x - 4, y - 3, x - 3, y + height + 3, backgroundColor, backgroundColor);
        this.func_73733_a(x + width + 3, y - 3, x + width + 4, y + height + 3, backgroundColor, backgroundColor);

        final int borderColor = 0x505000FF;
        final int borderColorFade = (borderColor & 0xFEFEFE) >> 1 | borderColor & 0xFF000000;

        this.func_73733_a(x - 3, y - 3 + 1, x - 3 + 1, y + height + 3 - 1, borderColor, borderColorFade);
        this.func_73733_a(x + width + 2, y - 3 + 1, x + width + 3, y + height + 3 - 1, borderColor, borderColorFade);
        this.func_73733_a(x - 3, y - 3, x + width + 3, y - 3 + 1, borderColor, borderColor);
        this.func_73733_a(x - 3, y + height + 2, x + width + 3, y + height + 3, borderColorFade, borderColorFade);


        for(int index = 0; index < stringsToDraw.size(); ++index) {
            String line = stringsToDraw.get(index);

            if(!line.startsWith("\247")) {
                if (index == 0) {
                    line = "\247" + Integer.toHexString(4) + line;
                } else {
                    line = "\2477" + line;
                }
            }

            this.field_146289_q.func_78261_a(line, x, y, 0xFFFFFFFF);

            if(index == 0) {
                y += 2;
            }

            y += 10;
        }

        // After the text loop, y is just below the last line. Rune i sits at x + 18i + 1 on a
        // translucent 16 by 16 backing, so the third rune starts 37 pixels in.
        for (int i = 0; i < runes.size(); i++) {

            ItemStack rune = runes.get(i);

            int xOffset = i * 18;

            GuiScreen.func_73734_a(x + xOffset + 1, y + 1, x + xOffset + 17, y + 17, 0x60FFFFFF);
            RenderUtils.drawItemStack(runes.get(i), x + xOffset + 1, y + 1, true);
        }

    }
}
