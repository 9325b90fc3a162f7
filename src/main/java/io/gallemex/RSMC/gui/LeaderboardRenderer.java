/*
 * Callback that draws skill data with a given font at a screen position.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.skill.SkillListAccess;

import net.minecraft.client.gui.FontRenderer;

@FunctionalInterface
public interface LeaderboardRenderer {
    void draw(SkillListAccess skills, FontRenderer fontRenderer, int x, int y);
}
