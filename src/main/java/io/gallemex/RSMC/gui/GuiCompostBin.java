/*
 * Client screen for a compost bin container. It draws the utility background, two labels and a
 * progress bar whose length comes from the container's getProgressPercent.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.block.TileEntityCompostBin;
import io.gallemex.RSMC.inventory.ContainerCompostBin;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiCompostBin extends GuiGuffContainer {
    private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/smithing_utility.png");
    /**
     * Kept as its own field so getProgressPercent can be called on the ContainerCompostBin type.
     */
    private final ContainerCompostBin container;
    private final TileEntityCompostBin theCompostBin;
    private final EntityPlayer usingPlayer;

    public GuiCompostBin(ContainerCompostBin container, TileEntityCompostBin compostBin, EntityPlayer player) {
        super(container);
        this.container = container;
        theCompostBin = compostBin;
        usingPlayer = player;
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b(StatCollector.func_74838_a("container.compost"), 60, 6, 4210752);
        // This label's y is field_147000_g less 94.
        field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, field_147000_g - 96 + 2, 4210752);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Draw the background
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(background);
        int xEdge = (field_146294_l - field_146999_f) / 2;
        int yEdge = (field_146295_m - field_147000_g) / 2;
        func_73729_b(xEdge, yEdge, 0, 0, field_146999_f, field_147000_g);
        // Bar width is 24 times the progress, rounded: 0.5 gives 12 and 1.0 gives the full 24. The
        // bar is copied from texture x 176 and is 16 high.
        func_73729_b(xEdge + 76, yEdge + 34, 176, 0, Math.round(24.0F * container.getProgressPercent()), 16);
    }
}
