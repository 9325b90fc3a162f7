/*
 * Shows a two-player trade screen: a background, headings and trade values for each side, and
 * Accept and Decline buttons. Accept sends an ACCEPT message to the server and marks the local
 * trading inventory as waiting. Decline closes the screen. The background pass places the buttons
 * again each frame. It also sets the accept button's label and enabled state from the inventory's
 * waitingOnOtherPlayer and otherPlayerAccepted flags.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.inventory.ContainerTrade;
import io.gallemex.RSMC.inventory.InventoryTrading;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.TradeMessage;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiTrade extends GuiGuffContainer {

    // Background image
    private static final ResourceLocation tradeBackground 	= new ResourceLocation("rsmc", "textures/gui/trading.png");

    // Button id's
    private static final int BTN_ID_ACCEPT  = 0;
    /**
     * The click handler tells the buttons apart by these ids.
     */
    private static final int BTN_ID_DECLINE = 1;

    private final ContainerTrade      mTradeContainer;
    private final InventoryTrading    mTradingInventory;

    // Current GUI parts
    private GuiButton       mAcceptBtn;
    private GuiButton       mDeclineBtn;

    public GuiTrade(EntityPlayer player) {
        // Builds a new container around the player's own inventory and a new trading inventory for
        // that player.
        this(new ContainerTrade(player.field_71071_by, new InventoryTrading(player, null)));
    }

    public GuiTrade(ContainerTrade tradeContainer) {
        super(tradeContainer);

        this.mTradingInventory  = tradeContainer.getTradingInventory();
        this.mTradeContainer    = tradeContainer;

        // A height of 256 is used when centring the background vertically.
        this.field_147000_g 	= 256;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // The button list is cleared first, so running init again, for example after a resize,
        // does not add the buttons twice.
        this.field_146292_n.clear();

        // Buttons start at 0,0; the background pass moves them to panel-relative spots every
        // frame, so they follow the panel after a resize.
        this.mAcceptBtn       	    = new GuiButton(BTN_ID_ACCEPT, 0, 0, 76, 20, "Accept Trade");
        this.mDeclineBtn	        = new GuiButton(BTN_ID_DECLINE, 0, 0, 76, 20, "Decline Trade");

        this.field_146292_n.add(this.mAcceptBtn);
        this.field_146292_n.add(this.mDeclineBtn);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        super.func_146284_a(button);

        switch (button.field_146127_k) {
            case BTN_ID_ACCEPT:
                PacketDispatcher.sendToServer(new TradeMessage(TradeMessage.Type.ACCEPT));
                // The flag is set locally right away, so the button shows "Pending..." and stays
                // disabled until something else clears it.
                mTradingInventory.waitingOnOtherPlayer = true;
                break;

            case BTN_ID_DECLINE:
                // Closes the screen through the client player; no decline message is sent from
                // here.
                this.field_146297_k.field_71439_g.func_71053_j();
                break;
        }
    }

    /**
     * Returns true if this GUI should pause the game when it is displayed in single-player
     */
    @Override
    public boolean func_73868_f() {
        return false;
    }

    private static void setButtonPosition(GuiButton button, int x, int y) {
        button.field_146128_h 	= x;
        button.field_146129_i 	= y;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(tradeBackground);

        int guiLeft = (this.field_146294_l - this.field_146999_f) / 2;
        int guiTop = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g);

        // The quarter points of the panel width centre each side's column of text.
        final int firstQuartile     = guiLeft + (this.field_146999_f / 4);
        final int thirdQuartile 	= guiLeft + (3 * this.field_146999_f / 4);

        this.func_73732_a(this.field_146289_q, StatCollector.func_74838_a("container.trade.your"), firstQuartile, guiTop + 4, 0xFFFF00);
        this.func_73732_a(this.field_146289_q, StatCollector.func_74838_a("container.trade.them"), thirdQuartile, guiTop + 4, 0xFFFF00);

        this.func_73732_a(this.field_146289_q, "Value: " + mTradingInventory.getLeftValue(), firstQuartile, guiTop + 108, 0xFFFFFF);
        this.func_73732_a(this.field_146289_q, "Value: " + mTradingInventory.getRightValue(), thirdQuartile, guiTop + 108, 0xFFFFFF);

        setButtonPosition(this.mAcceptBtn, guiLeft + 5,  guiTop + 147);
        setButtonPosition(this.mDeclineBtn, guiLeft + 95, guiTop + 147);

        // Waiting takes priority: while waiting the button stays disabled whatever the other
        // player did. Otherwise, an accept from the other player turns it into "Confirm Trade".
        if (mTradingInventory.waitingOnOtherPlayer) {
            this.mAcceptBtn.field_146124_l = false;
            this.mAcceptBtn.field_146126_j = "Pending...";
        }
        else {
            if (mTradingInventory.otherPlayerAccepted) {
                this.mAcceptBtn.field_146124_l = true;
                this.mAcceptBtn.field_146126_j = "Confirm Trade";
            }
            else {
                this.mAcceptBtn.field_146124_l = true;
                this.mAcceptBtn.field_146126_j = "Accept Trade";
            }
        }
    }
}
