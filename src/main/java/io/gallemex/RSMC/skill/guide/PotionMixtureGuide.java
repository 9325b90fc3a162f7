/*
 * Builds a guide entry for a potion mixture made from a herb and a liquid. The mixture stack
 * drives rendering, while the name and the first description lines come from the herb and liquid.
 * Potency values and positive experience are fixed at construction. Level-0 mixtures sort by
 * experience.
 */
package io.gallemex.RSMC.skill.guide;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class PotionMixtureGuide extends ItemStackGuide {

    private final ItemStack herb;
    private final ItemStack liquid;
    private final int level;
    private final double experience;

    private final ArrayList<String> description = new ArrayList<>();

    public PotionMixtureGuide(ItemStack herb, ItemStack liquid, ItemStack mixture, int level, double exp, int staticPotency, double dynamicPotency) {
        super(mixture);
        this.herb = herb;
        this.liquid = liquid;
        this.level = level;
        this.experience = exp;
        this.description.add("Static Potency: "+staticPotency);
        this.description.add("Dynamic Potency: "+dynamicPotency);
        // Only positive experience is shown. Zero and negative amounts add no line, unlike the
        // non-zero checks in other guides.
        if(exp > 0) {
            String xpString = "Yields " + EnumChatFormatting.WHITE + exp + EnumChatFormatting.RESET + " experience";
            this.description.add(xpString);
        }
    }

    @Override
    public List<String> getDescription() {
        // A new list is built on every call, so callers never modify the stored lines. The herb
        // and liquid always come first.
        List<String> ret = new ArrayList<>();

        ret.add("Herb: " + herb.func_82833_r());
        ret.add("Liquid: " + liquid.func_82833_r());
        ret.addAll(description);

        return ret;
    }

    @Override
    public String getName() {
        // For example, "Guam + Water".
        return herb.func_82833_r() + " + " + liquid.func_82833_r();
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int compareTo(Guide o) {
		// As in BasicGuide, only this guide's level is checked before ordering ascending by
		// experience.
		if(level == 0 && o instanceof PotionMixtureGuide) return Double.compare(experience, ((PotionMixtureGuide) o).experience);
		return super.compareTo(o);
    }
}
