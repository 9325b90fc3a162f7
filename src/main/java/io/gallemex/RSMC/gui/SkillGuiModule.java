/*
 * Base for one element of the skills screen. It holds the owning screen, a fixed position and a
 * colour string, and leaves drawing, tooltip lines and click handling to subclasses. Rendering
 * receives the mouse position, the panel's left and top offsets and the font.
 */
package io.gallemex.RSMC.gui;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayer;

public abstract class SkillGuiModule {

    private final String color;
    private final int x;
    private final int y;
    private final GuiSkills parent;

    public SkillGuiModule(GuiSkills parent, int xPos, int yPos, String hex)
    {
        this.parent = parent;
        x = xPos;
        y = yPos;
        // The colour is kept as the string given, with no parsing or checking.
        color = hex;
    }

    public String getColor() { return color; }
    public int getX() { return x;}
    public int getY() { return y; }
    public GuiSkills getParent() { return parent; }

    public abstract void render(int mouseX, int mouseY, int left, int top, FontRenderer fr);
    public abstract List<String> tooltip();
    public abstract void click(GuiSkills skills, EntityPlayer player, int mouseButton);
}
