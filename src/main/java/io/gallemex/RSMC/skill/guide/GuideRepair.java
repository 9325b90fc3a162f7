/*
 * Builds a guide entry that unlocks repairing an item kind. Its description holds the given text
 * plus a line with the experience per bar mass, formatted by sDf. Its unlock message is derived
 * from the entry name.
 */
package io.gallemex.RSMC.skill.guide;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

public class GuideRepair extends ItemStackGuide {

    private final int level;
    private final String name;
    /**
     * Always holds exactly two lines: the caller's text, then the yield line.
     */
    private final List<String> description = new ArrayList<>();

    public GuideRepair(String name, int level, double exp, ItemStack itemStack, String desc) {
        super(itemStack);
        this.level = level;
        this.name = name;
        this.description.add(desc);
        this.description.add("Yields " + EnumChatFormatting.WHITE + sDf.format(exp) + EnumChatFormatting.RESET +
                " per bar mass used");
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public List<String> getDescription() {
        return this.description;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public IChatComponent generateNotification() {
        // Every occurrence of "Repair " is removed, not only a leading one. For example, the name
        // "Repair Bronze" gives "You can now repair Bronze items!".
        return new ChatComponentText("You can now repair " + name.replace("Repair ", "") + " items!");
    }
}
