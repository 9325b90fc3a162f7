/*
 * Draws the smithing anvil screen: a background, a progress arrow that grows with the container's
 * progress, and a preview of the item the player's current inputs would make. The constructor
 * builds the container from the anvil and player, then keeps the anvil and the player's RSMC
 * wrapper. Each frame, the foreground pass uses them to fetch that player's own inventory on the
 * anvil and ask the recipe manager for a match.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.inventory.ContainerSmithingAnvil;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.AnvilRecipeManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiSmithingAnvil extends GuiGuffContainer {

    private final ContainerSmithingAnvil    containerAnvil;

    private RSMCPlayer rsmcPlayer;
    private TileEntitySmithingAnvil theAnvil;

    private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/smithing_utility.png");

    public GuiSmithingAnvil(TileEntitySmithingAnvil anvil, EntityPlayer player) {
        super(new ContainerSmithingAnvil(anvil, player));
        // The superclass stores the container it was given, so this cast gets back the
        // ContainerSmithingAnvil built in the super call.
        this.containerAnvil = (ContainerSmithingAnvil) this.field_147002_h;
        theAnvil        = anvil;
        rsmcPlayer      = ExtensionMethodsKt.getRSMCPlayer(player);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.smithinganvil"), 60, 6, 4210752);

        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, this.field_147000_g - 96 + 2, 4210752);

        InventoryIndividual inv = theAnvil.getPlayerInventory(rsmcPlayer);

        // The recipe lookup runs on every frame; a null result means no recipe matches, so no
        // preview is drawn.
        ItemStack[] stacks = AnvilRecipeManager.getInstance().findMatchingItemStacks(rsmcPlayer, inv);

        if (stacks != null) {
            ItemStack result = stacks[0];

            this.field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), result, 80, 50);

            // The count label is drawn only for stacks larger than one, so a stack of 3 shows "3"
            // and a single item shows no number.
            String size = result.field_77994_a > 1 ? result.field_77994_a + "" : "";

            this.field_146296_j.func_94148_a(this.field_146289_q, this.field_146297_k.func_110434_K(), result, 80, 50, size);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(background);
        int guiLeft = (this.field_146294_l - this.field_146999_f) / 2;
        int guiTop = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g);
        // The arrow's width is 24 pixels scaled by progress and rounded, taken from texture column
        // 176, so a progress of 0.5 draws 12 pixels.
        this.func_73729_b(guiLeft + 76, guiTop + 34, 176, 0, Math.round(24.0F * containerAnvil.getProgressPercent()), 16);
    }
}
