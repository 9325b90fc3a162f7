/*
 * Draws the charming table screen: a centered background panel, a vertical progress bar filled
 * from the container's progress percent, and a scrolling list of charms. The list is built in
 * func_73866_w_ and drawn every frame in func_146976_a, so that method must run first. Clicking a
 * charm sends a CharmSelectMessage to the server, and hovering draws its description at the cursor
 * position kept by func_73863_a.
 */
package io.gallemex.RSMC.gui

import com.teltavel.guffcore.block.GuiGuffContainer

import io.gallemex.RSMC.block.TileEntityCharmingTable
import io.gallemex.RSMC.entity.getRSMCPlayer
import io.gallemex.RSMC.inventory.ContainerCharmingTable
import io.gallemex.RSMC.magic.charms.CharmBase
import io.gallemex.RSMC.network.PacketDispatcher
import io.gallemex.RSMC.network.messages.server.CharmSelectMessage
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.client.gui.FontRenderer
import net.minecraft.client.gui.GuiScreen
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.util.ResourceLocation
import net.minecraft.util.StatCollector

import org.lwjgl.opengl.GL11

class GuiCharmingTable(
    val charmingContainer: ContainerCharmingTable,
    val charmingTable: TileEntityCharmingTable,
    player: EntityPlayer,
): GuiGuffContainer(charmingContainer), GuiAccess {
    private val usingPlayer: RSMCPlayer = player.getRSMCPlayer()

    /**
     * Null until func_73866_w_ creates it; both drawing and scroll setup dereference it with !!.
     */
    private var mCharmsList: GuiCharmsScrollingList? = null

    /**
     * Kept because onCharmHovered receives only the charm but needs somewhere to draw the text.
     */
    private var mouseX = 0
    private var mouseY = 0

    init {
        field_146999_f = 176
        field_147000_g = 202
    }

    override fun func_146979_b(x: Int, y: Int) {

        field_146289_q.func_78276_b(StatCollector.func_74838_a("container.charming"), 60, 6, 0x404040)
        field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, field_147000_g - 96 + 2, 0x404040)
    }

    override fun func_73866_w_() {
        super.func_73866_w_()
        val xEdge = (field_146294_l - field_146999_f) / 2
        val yEdge = (field_146295_m - field_147000_g) / 2
        // Placed 43 right and 16 down from the panel corner, and rebuilt each time this method
        // runs.
        this.mCharmsList = GuiCharmsScrollingList(this, xEdge+43, yEdge+16)
        mCharmsList!!.registerScrollButtons(field_146292_n, 7, 8)
    }

    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GL11.glColor4f(1F, 1F, 1F, 1F)
        field_146297_k.field_71446_o.func_110577_a(background)

        // Draw main background
        val xEdge = (field_146294_l - field_146999_f) / 2
        val yEdge = (field_146295_m - field_147000_g) / 2
        func_73729_b(xEdge, yEdge, 0, 0, field_146999_f, field_147000_g)

        // Draw progress

        val scale = Math.round(90 * charmingContainer.getProgressPercent())

        // The bar is at most 90 pixels tall and fills upward: its top moves down by 90 - scale
        // while its bottom stays at yEdge + 106, and the texture strip at u 176 is read from the
        // same offset. At 25% progress, scale = round(22.5) = 23, so 23 pixels are drawn from
        // yEdge + 83 with texture v 67.
        func_73729_b(xEdge + 30, yEdge + 16 + (90 - scale), 176, 90 - scale, 8, scale)


        mCharmsList!!.drawScreen(mouseX, mouseY, partialTicks)
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, f: Float) {
        this.mouseX = mouseX
        this.mouseY = mouseY
        super.func_73863_a(mouseX, mouseY, f)
    }

    fun getFontRenderer(): FontRenderer {
        return field_146289_q;
    }

    fun isCharmSelected(index: Int): Boolean {
        return false
    }

    fun onCharmClicked(index: CharmBase) {
        PacketDispatcher.sendToServer(CharmSelectMessage(index));
    }

    fun onCharmHovered(hoveredCharm: CharmBase) {
        // Descriptions are only shown while shift is held
        if(!GuiScreen.func_146272_n()) return

        drawHoveringText(hoveredCharm.description, mouseX, mouseY, field_146289_q)
    }

    override fun setZLevel(zLevel: Float) {
        this.field_73735_i = zLevel
    }

    fun drawGradientRectangle(x1: Int, y1: Int, x2: Int, y2: Int, color1: Int, color2: Int) {

    }

    override fun getZLevel(): Float {
        return this.field_73735_i
    }

    override fun getFont(): FontRenderer {
        return field_146289_q
    }

    override fun drawGradRect(x1: Int, x2: Int, y1: Int, y2: Int, c1: Int, c2: Int) {

    }

    companion object{
        /**
         * One texture holds both the panel at u 0, v 0 and the progress strip at u 176.
         */
        private val background = ResourceLocation("rsmc", "textures/gui/charmer.png")
    }
}
