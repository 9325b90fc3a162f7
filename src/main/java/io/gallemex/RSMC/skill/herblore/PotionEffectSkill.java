/*
 * A potion effect that, when drunk, sets one skill's effective level to the drinker's current
 * level plus a boost. getNewLevel computes the boost, and both consumption and the tooltip use it,
 * so the description shows the same number the potion applies. Only the server changes the level.
 * Using the potion on a block does nothing and returns false.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class PotionEffectSkill extends PotionEffect
{
    /**
     * Skill whose effective level is changed; it is looked up in the player's own skill list on
     * each call.
     */
    private final SkillBase skillBase;

    public PotionEffectSkill(String name, SkillBase skill)
    {
        super(name);
        skillBase = skill;
    }

    @Override
    public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency, double dynamicPotency)
    {
        if(world.field_72995_K) //Level is only changed on the server
            return true;

        final SkillList skillList = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList();
        final Skill playerSkill = skillList.getSkill(skillBase);
        final int level = getNewLevel(playerSkill, staticPotency, dynamicPotency);
        // The value comes from the current level, not the effective one, so drinking a second
        // potion replaces an earlier boost instead of stacking on it.
        playerSkill.setEffectiveLevel(level);
        return true;
    }

    @Override
    public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency, double dynamicPotency)
    {
        return false;
    }

    @Override
    public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player)
    {
        final Skill skill = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(skillBase);
        final int level = getNewLevel(skill, staticPotency, dynamicPotency);
        String desc = String.format("Temporarily raises %s to %d", skillBase.getDisplayName(), level);
        return desc;
    }

    @Override
    public boolean consumable()
    {
        return true;
    }

    private int getNewLevel(Skill skill, int staticPotency, double dynamicPotency)
    {
        final int level = skill.getCurrentLevel();
        // Example: current level 45, dynamic 0.1, static 3 gives floor(4.5) + 3 = 7, so the result
        // is 52; the fraction is dropped before the static part is added.
        final int boost = (int) Math.floor(skill.getCurrentLevel() * dynamicPotency) + staticPotency;
        return level + boost;
    }
}
