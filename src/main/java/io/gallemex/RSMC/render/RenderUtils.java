/*
 * Static GUI drawing helpers for item icons, scaled or centred text and tooltips. They share one
 * item renderer and one font renderer, which are captured when the class loads. Callers are
 * responsible for pushing and popping the matrix around the helpers that translate without
 * restoring.
 */
package io.gallemex.RSMC.render;

import io.gallemex.RSMC.gui.GuiAccess;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class RenderUtils
{

	private static Minecraft mc = Minecraft.func_71410_x();
	private static RenderItem itemRenderer = new RenderItem();
	/**
	 * Read once when the class loads, so this keeps whatever font renderer existed at that moment.
	 */
	private static FontRenderer fontRenderer = mc.field_71466_p;

	public static void bindItemTexture()
	{
		Minecraft.func_71410_x().field_71446_o.func_110577_a(TextureMap.field_110576_c);
		// The matrix is not pushed, so this 32-unit Z shift stays on the caller's current matrix.
		GL11.glTranslatef(0, 0, 32);
	}
	
	/**
	 * When bindTexture is true it does the same bind and shift as bindItemTexture, again without a
	 * push.
	 */
	public static void drawItemStack(ItemStack icon, int x, int y, boolean bindTexture){
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		if(bindTexture)
		{
			Minecraft.func_71410_x().field_71446_o.func_110577_a(TextureMap.field_110576_c);
			GL11.glTranslatef(0, 0, 32);
		}
		
		// The item may supply its own font. A null result falls back to the shared default font.
		FontRenderer font = icon.func_77973_b().getFontRenderer(icon);
		if (font == null)
			font = RenderUtils.fontRenderer; //Fall back to the default mc font

		GL11.glEnable(GL11.GL_DEPTH_TEST);
		itemRenderer.func_82406_b(font, mc.func_110434_K(), icon, x, y);
		// The count label is drawn only for stacks larger than 1. A null label draws no count.
		itemRenderer.func_94148_a(font, mc.func_110434_K(), icon, x, y, icon.field_77994_a > 1 ? icon.field_77994_a + "" : null);
		// Leaves depth test and lighting disabled, whatever state they had before the call.
		GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
	}

	public static void drawTexturedModalRectangle(GuiScreen screen, int x, int y, int u, int v, int width, int height){
		screen.func_73729_b(x, y, u, v, width, height);
	}

	public static void drawScaledText(float scale, String text, int x, int y, int color )
	{
		GL11.glPushMatrix();
		GL11.glScalef(scale, scale, scale);
		// Divides the coordinates by the scale, so after scaling the text lands at the unscaled
		// position. For example, scale 0.5 and x 100 draw at 200, which shows at 100 on screen.
		fontRenderer.func_78261_a(text, Math.round(x / scale), Math.round(y / scale), color);
		GL11.glPopMatrix();
	}
	
	public static void drawCenteredScaledText(float scale, String text, int x, int y, int color )
	{
		GL11.glPushMatrix();
		GL11.glScalef(scale, scale, scale);
		// Width in on-screen units. A text 80 wide at scale 0.5 measures 40.
		double stringWidth = fontRenderer.func_78256_a(text) * scale;
		// With x 100 and a width of 40, this gives (100 − 20) / 0.5 = 160 in scaled space, which
		// is 80 on screen, so the text is centred on x.
		int scaledXPos = (int)Math.round((x - (stringWidth / 2)) / scale);
		fontRenderer.func_78261_a(text, scaledXPos, Math.round(y / scale), color);
		GL11.glPopMatrix();
	}

	public static void drawCenteredScaledFitText(String text, int maxWidth, int x, int y, int color){
		int textWidth = fontRenderer.func_78256_a(text);
		// Shrinks long text to fit maxWidth. Width 200 with maxWidth 60 gives 0.3.
		float scale = (float)maxWidth / (float)textWidth;
		// The scale is capped at one half, so short text is never drawn larger. Width 100 with
		// maxWidth 60 gives 0.6, which becomes 0.5. Empty text gives infinity, which also becomes
		// 0.5.
		scale = Math.min(scale, 1F/2F);
		RenderUtils.drawCenteredScaledText(scale, text, x, y, color);
	}
	
	/**
	 * Draws a framed box beside the cursor. The first line is coloured with colorHex and the other
	 * lines are grey, unless a line already begins with a section-sign formatting code.
	 */
	public static void drawTooltip(GuiAccess access, List<String> stringsToDraw, int mousex, int mousey, String colorHex)
    {
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        RenderHelper.func_74518_a();
        // The box width is the widest line, measured with the access's font.
        int maxwidth = 0;

        for (String string : stringsToDraw)
        {
            int newMax = access.getFont().func_78256_a(string);

            if (newMax > maxwidth)
            {
                maxwidth = newMax;
            }
        }

        // The box sits 12 pixels right of the cursor and 12 pixels above it.
        int x = mousex + 12;
        int y = mousey - 12;
        int tooltipHeight = 8;

        if (stringsToDraw.size() > 1)
        {
            // One line is 8 pixels high. Each extra line adds 10, plus 2 for the gap under the
            // header, so three lines give 8 + 2 + 20 = 30.
            tooltipHeight += 2 + (stringsToDraw.size() - 1) * 10;
        }

        // Draws at Z level 300 so the tooltip covers other GUI content. The level is reset to 0 at
        // the end.
        access.setZLevel(300.0F);
        int color1 = 0xF0100010;
        access.drawGradRect(x - 3, y - 4, x + maxwidth + 3, y - 3, color1, color1);
        access.drawGradRect(x - 3, y + tooltipHeight + 3, x + maxwidth + 3, y + tooltipHeight + 4, color1, color1);
        access.drawGradRect(x - 3, y - 3, x + maxwidth + 3, y + tooltipHeight + 3, color1, color1);
        access.drawGradRect(x - 4, y - 3, x - 3, y + tooltipHeight + 3, color1, color1);
        access.drawGradRect(x + maxwidth + 3, y - 3, x + maxwidth + 4, y + tooltipHeight + 3, color1, color1);
        int color2 = 0x505000FF;
        // Halves each RGB channel and keeps the alpha, so 0x505000FF becomes 0x5028007F, which is
        // the lower end of the border gradient.
        int color3 = (color2 & 0xFEFEFE) >> 1 | color2 & 0xFF000000;
        access.drawGradRect(x - 3, y - 3 + 1, x - 3 + 1, y + tooltipHeight + 3 - 1, color2, color3);
        access.drawGradRect(x + maxwidth + 2, y - 3 + 1, x + maxwidth + 3, y + tooltipHeight + 3 - 1, color2, color3);
        access.drawGradRect(x - 3, y - 3, x + maxwidth + 3, y - 3 + 1, color2, color2);
        access.drawGradRect(x - 3, y + tooltipHeight + 2, x + maxwidth + 3, y + tooltipHeight + 3, color3, color3);

        for (int j1 = 0; j1 < stringsToDraw.size(); ++j1)
        {
            String stringToDraw = stringsToDraw.get(j1);

            // A line that already starts with a section-sign code keeps its own formatting.
            if (stringToDraw.startsWith("\u00a7"))
            {
            	// Most likely already has color, do nothing
            } else {
            	// Need to apply color
            	
            	if (j1 == 0) {
            		// color the header
            		stringToDraw = "\u00a7" + colorHex + stringToDraw;
            	} else {
            		// Color the rest gray
            		stringToDraw = "\u00a77" + stringToDraw;
            	}

            }

            // The colour comes from the section-sign prefix added above, so -1 is passed as the
            // base colour.
            access.getFont().func_78261_a(stringToDraw, x, y, -1);

            if (j1 == 0)
            {
                // The extra 2 pixels under the header match the 2 added to tooltipHeight.
                y += 2;
            }

            y += 10;
        }

        access.setZLevel(0F);
    }
	
}
