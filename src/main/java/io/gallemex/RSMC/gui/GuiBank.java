/*
 * Client screen for a bank container. It draws the bank background texture, a title naming the
 * player, and the numbers of the pages on either side of the current bank page.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.inventory.ContainerBank;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiBank extends GuiGuffContainer {
    private static final ResourceLocation bankBackground = new ResourceLocation("rsmc", "textures/gui/bank.png");
    private ContainerBank theBank;
    private EntityPlayer thePlayer;

    public GuiBank(EntityPlayer player, ContainerBank bank) {
        super(bank);
        thePlayer = player;
        theBank = bank;
        field_147000_g = 240;
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(bankBackground);
        // Centres the panel by taking half the space left over on each axis, e.g. (400 - 176) / 2
        // = 112.
        int xEdge = (field_146294_l - field_146999_f) / 2;
        int yEdge = (field_146295_m - field_147000_g) / 2;
        func_73729_b(xEdge, yEdge, 0, 0, field_146999_f, field_147000_g);
        func_73732_a(field_146289_q, StatCollector.func_74838_a("container.bank").replace("%s", thePlayer.getDisplayName()), field_146294_l / 2, yEdge + 4, 0xffff00);
        // The page index is zero-based, so one is added to get the number shown.
        int currentPage = theBank.getBankInventory().getCurrentPageIndex()+1;
        int total = theBank.getBankInventory().getTotalPages();
        // Neighbouring page numbers wrap around: with 5 pages, page 1 shows 5 and 2, and page 5
        // shows 4 and 1.
        int prev = (currentPage-1)==0 ? total : currentPage-1;
        int next = (currentPage+1)>total ? 1 : currentPage+1;
        func_73732_a(field_146289_q, prev +"", xEdge+15, yEdge+148, 0x666666);
        func_73732_a(field_146289_q, next +"", xEdge+159, yEdge+148, 0x666666);
    }
}
