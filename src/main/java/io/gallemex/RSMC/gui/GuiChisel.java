/*
 * Client screen for a chisel crafting container that draws the utility background and two labels.
 * The screen also implements ICrafting and hands itself to its container when it initialises. On
 * every call to func_73876_c it walks all container slots and passes each slot's stack to
 * func_71111_a.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.inventory.ContainerCrafting;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class GuiChisel extends GuiGuffContainer implements ICrafting {

    private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/smithing_utility.png");
    private EntityPlayer usingPlayer;

    public GuiChisel(EntityPlayer player, World world) {
        super(new ContainerCrafting(player, world));
        usingPlayer = player;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Both container calls receive this screen as an ICrafting, after the base set-up in
        // super.func_73866_w_.
        field_147002_h.func_82847_b(this);
        field_147002_h.func_75132_a(this);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b(StatCollector.func_74838_a("container.chisel"), 60, 6, 4210752);
        // The second label sits at y = field_147000_g - 94, so it moves with that value.
        field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, field_147000_g - 96 + 2, 4210752);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Draw the background
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(background);
        // Centres the background by taking half the spare space on each axis.
        int xEdge = (field_146294_l - field_146999_f) / 2;
        int yEdge = (field_146295_m - field_147000_g) / 2;
        func_73729_b(xEdge, yEdge, 0, 0, field_146999_f, field_147000_g);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // The list built by func_75138_a is passed in, but func_71110_a below never reads it.
        func_71110_a(field_147002_h, field_147002_h.func_75138_a());
    }

    @Override
    public void func_71110_a(Container container, List list) {
        for (int i = 0; i < container.field_75151_b.size(); i++) {
            func_71111_a(container, i, container.func_75139_a(i).func_75211_c());
        }
    }

    @Override
    public void func_71111_a(Container container, int slot, ItemStack stack) {

    }

    @Override
    public void func_71112_a(Container container, int property, int value) {

    }
}
