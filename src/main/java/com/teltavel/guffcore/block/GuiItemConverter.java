/*
 * Screen built on the game's container GUI base class for the Container passed in; a texture
 * location is kept in a static field, and the background drawing override is empty.
 */
package com.teltavel.guffcore.block;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

public class GuiItemConverter extends GuiContainer
{
    /**
     * The first argument is the resource domain, the second the path within it.
     */
    private static final ResourceLocation background = new ResourceLocation("com/teltavel/guffcore", "textures/gui/converter.png");

    public GuiItemConverter(Container container)
    {
        super(container);
    }
    
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
    }
}
