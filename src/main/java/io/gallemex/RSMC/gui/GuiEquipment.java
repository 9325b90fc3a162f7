/*
 * Client screen for the equipment container. On each background draw it shows the background, the
 * titles, the player's fighting style and a scrolling list of worn stats.
 * CombatCalculator.INSTANCE.getWornStats recomputes the stats every frame, and their skills are
 * sorted and handed to GuiEquipmentStatsList before the list is drawn. The list is created in
 * func_73866_w_, so that method must run before any background draw.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.entity.CombatManager;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.inventory.ContainerEquipment;
import io.gallemex.RSMC.skill.CombatCalculator;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiEquipment extends GuiGuffContainer {
    private static final ResourceLocation equipmentBackground = new ResourceLocation("rsmc", "textures/gui/equipment.png");
    
    /**
     * Null until func_73866_w_ runs, and rebuilt there each time, so its position follows the
     * centred panel.
     */
    private GuiEquipmentStatsList mEquipmentStatsList;

    private final CombatManager mCombatManager;
    private EntityPlayer thePlayer;
    private ContainerEquipment equipment;

    public GuiEquipment(EntityPlayer player, ContainerEquipment equipment) {
        super(equipment);
        thePlayer = player;
        // The combat manager is looked up once here, not on every frame.
        mCombatManager = ExtensionMethodsKt.getRSMCPlayer(player).getCombatManager();
        this.equipment = equipment;

        field_146999_f = 176;
        field_147000_g = 244;
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();

        int xEdge = (field_146294_l - field_146999_f) / 2;
        int yEdge = (field_146295_m - field_147000_g) / 2;
        // The list's top-left corner is 80 right of and 14 below the panel's corner.
        mEquipmentStatsList = new GuiEquipmentStatsList(this, xEdge + 80, yEdge + 14);
    }
    
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Draw the background
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(equipmentBackground);
        int xEdge = (field_146294_l - field_146999_f) / 2;
        int yEdge = (field_146295_m - field_147000_g) / 2;
        func_73729_b(xEdge, yEdge, 0, 0, field_146999_f, field_147000_g);
        
        // Draw the title
        func_73732_a(field_146289_q, StatCollector.func_74838_a("container.equipment"), xEdge + 40, yEdge + 3, 4210752);
        field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), xEdge + 8, yEdge + 152, 4210752);

        String name = mCombatManager.getFightingStyle().getDisplayName();
        // The colour 0xff is pure blue in RGB.
        func_73732_a(field_146289_q, name, xEdge + 88, yEdge + 136, 0xff);

        Map<SkillBase, Integer> stats = CombatCalculator.INSTANCE.getWornStats(thePlayer);
        // The map's keys are copied into a new list, so sorting leaves the map untouched.
        List<SkillBase> statSkills = new ArrayList<>(stats.keySet());
        
        // Sort the skills
        Collections.sort(statSkills);
        
        // setStats comes first because the list reads the skills and the map it sets when drawing.
        mEquipmentStatsList.setStats(statSkills, stats);
        mEquipmentStatsList.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    public FontRenderer getFontRenderer() {
        return this.field_146289_q;
    }
}
