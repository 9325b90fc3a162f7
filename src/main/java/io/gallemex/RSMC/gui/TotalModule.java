/*
 * Grid cell for totals across all skills, showing either total experience or total levels
 * depending on the flag given at construction. render only draws the labels. tooltip sums the
 * chosen value over the SkillListAccess each time it is built. click asks the server for the
 * matching leaderboard.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.RequestLeaderboard;
import io.gallemex.RSMC.skill.SkillAccess;
import io.gallemex.RSMC.skill.SkillListAccess;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

public class TotalModule extends SkillGuiModule {

    public static DecimalFormat df = new DecimalFormat("#,###.#");

    private final SkillListAccess skillList;
    private final boolean isExp;

    public TotalModule(SkillListAccess skills, GuiSkills parent, int x, int y, boolean b, String name) {
    	super(parent, x, y, name);
        skillList = skills;
        isExp = b;
    }

    @Override
    public void render(int mouseX, int mouseY, int mainX, int mainY, FontRenderer r) {

    	Gui parent = getParent();
    	// Rows here are 20 pixels apart, and the second label sits 8 pixels below the first.
    	parent.func_73732_a(r, "Total", mainX + 24 + getX() * 36, mainY + 20 * getY(), 0xff0000);
    	parent.func_73732_a(r, (isExp ? "Exp" : "Level"), mainX + 24 + getX() * 36, mainY + 8 + 20 * getY(), 0xff0000);

    }

    @Override
    public List<String> tooltip() {

        List<String> tip = new ArrayList<String>();
        double total = 0;
        String suffix = isExp ? "Exp" : "Levels";

        for (SkillAccess skill : skillList.getSkills()) {
            total += isExp ?
                    skill.getTotalExp() :
                    skill.getLevelCurrent();
        }
        // Levels are summed as doubles and cast back to int, so levels 10, 20 and 5 show as "35
        // Levels". Experience is formatted through df instead.
        tip.add(((isExp ? df.format(total) : (int)total) + " " + suffix));
        return tip;

    }

    @Override
    public void click(GuiSkills menu, EntityPlayer player, int button) {

    	// Nothing happens unless GuiScreen.func_146272_n() is true. The request carries no skill,
    	// unlike the per-skill leaderboard.
    	if (GuiScreen.func_146272_n()) {
	        if (isExp)
				PacketDispatcher.sendToServer(new RequestLeaderboard(RequestLeaderboard.LeaderType.EXPERIENCE, null));
	        else
				PacketDispatcher.sendToServer(new RequestLeaderboard(RequestLeaderboard.LeaderType.LEVELS, null));
	    }

    }

}
