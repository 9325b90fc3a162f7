/*
 * Client-only config screen titled "RSMC" whose entries are built by reflection. Each String field
 * declared in Config.Categories becomes a category element that holds the child elements of the
 * matching category in RSMC.config.
 */
package io.gallemex.RSMC.gui;

import cpw.mods.fml.client.config.DummyConfigElement;
import cpw.mods.fml.client.config.IConfigElement;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.util.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;

@SideOnly(Side.CLIENT)
public class GuiConfig extends cpw.mods.fml.client.config.GuiConfig {

    public GuiConfig(GuiScreen guiScreen) {
        super(guiScreen, getConfigElements(), "RSMC", false, false, getAbridgedConfigPath(RSMC.config.toString()));
    }

    private static List<IConfigElement> getConfigElements() {
        List<IConfigElement> configElements = new ArrayList<>();

        // Add all the categories
        for (Field field : Config.Categories.class.getDeclaredFields()) {
            if (field.getType() == String.class) {
                try {
                    // Reading with a null instance works only for static fields. Any exception,
                    // including one from a non-static or inaccessible field, is logged, and that
                    // field is skipped.
                    String category = (String) field.get(null);
                    // For a field holding "General", the name becomes "rsmc.configgui.General" and
                    // the config lookup uses "general".
                    String name = "RSMC".toLowerCase() + ".configgui." + category;
                    configElements.add(new DummyConfigElement.DummyCategoryElement(category, name, new ConfigElement(RSMC.config.getCategory(category.toLowerCase())).getChildElements()));
                } catch (Exception e) {
                    RSMC.logger.error("Something went wrong init GUIConfig");
                    RSMC.logger.error(e);
                }
            }
        }

        return configElements;
    }
}
