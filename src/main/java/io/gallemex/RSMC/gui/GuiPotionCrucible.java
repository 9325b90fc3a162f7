/*
 * Draws the screen for a potion crucible container: a 176×184 background, a progress bar, and a
 * preview of the potion that the current ingredients would make. The preview reads the inventory
 * the tile entity returns for this player. It appears only when the liquid, herb and ingredient
 * slots are all filled and the player's effective herblore level meets
 * ItemPotion.getRequiredLevel. The potion is built by ItemPotion.makePotion from the ItemData
 * herblore tables, and the bar width follows the container's getProgressPercent.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.inventory.ContainerPotionCrucible;
import io.gallemex.RSMC.inventory.InventoryCrucible;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.herblore.PotionIngredient;
import io.gallemex.RSMC.registry.herblore.PotionMixin;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiPotionCrucible extends GuiGuffContainer
{
    private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/potion_crucible.png");
    private EntityPlayer usingPlayer;

    private TileEntityPotionCrucible theCrucible;
    private RSMCPlayer rsmcPlayer;

    private ContainerPotionCrucible containerCrucible;

    public GuiPotionCrucible(TileEntityPotionCrucible theCrucible, EntityPlayer player)
    {
        super(new ContainerPotionCrucible(theCrucible, player));
        // The container made in the super call is read back and cast, keeping a typed reference
        // for the progress bar.
        this.containerCrucible = (ContainerPotionCrucible) this.field_147002_h;
        this.theCrucible = theCrucible;
        this.usingPlayer = player;
        this.field_146999_f = 176;
        this.field_147000_g = 184;
        // Looked up once here and reused for every inventory lookup in the foreground pass.
        this.rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);


    }

    protected void func_146979_b(int p_146979_1_, int p_146979_2_)
    {
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.crucible"), 60, 6, 4210752);
        // The inventory label's y is field_147000_g - 96 + 2, which is 90 for this 184-pixel
        // height.
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, this.field_147000_g - 96 + 2, 4210752);

        InventoryCrucible inv = theCrucible.getPlayerInventory(rsmcPlayer);
        ItemStack liquid = inv.func_70301_a(0);
        ItemStack herb = inv.func_70301_a(1);
        ItemStack ingr = inv.func_70301_a(2);

        // If any of the three slots is empty, only the labels are drawn this frame.
        if(liquid == null || herb == null || ingr == null){
            return;
        }

        Skill herblore = ExtensionMethodsKt.getRSMCPlayer(usingPlayer).getSkillList().getSkill(SkillBase.herblore);
        int level = herblore.getEffectiveLevel();
        int req = ItemPotion.getRequiredLevel(liquid,herb,ingr);
        // Below the required level no preview is drawn, so the player cannot see a potion they
        // cannot make yet.
        if(level < req){
            return;
        }

        // Each slot's stack is looked up in its own registry table: herbs, liquids and
        // ingredients.
        PotionMixin herbData = ItemData.Herblore.Herbs.get(herb);
        PotionMixin liquidData = ItemData.Herblore.Liquids.get(liquid);
        PotionIngredient ingredientData = ItemData.Herblore.Ingredients.get(ingr);

        ItemStack potion = ItemPotion.makePotion(liquidData,herbData,ingredientData,3);

        // When makePotion returns null, the preview area stays empty.
        if(potion != null)
            this.field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), potion, 43,70);
    }

    protected void func_146976_a(float p_146976_1_, int p_146976_2_, int p_146976_3_)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(background);
        int xEdge = (this.field_146294_l - this.field_146999_f) / 2;
        int yEdge = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(xEdge, yEdge, 0, 0, this.field_146999_f, this.field_147000_g);


        // The filled width is Math.round(24 × progress), taken from texture x 176; for example, a
        // progress of 0.5 gives 12 pixels at offset (40, 44).
        this.func_73729_b(xEdge + 40, yEdge + 44, 176, 0, Math.round(24f * containerCrucible.getProgressPercent()), 16);
    }

}
