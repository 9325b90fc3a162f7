/*
 * Base for blocks that take no part in the skill system. It forwards the material, item-block
 * class and name to BlockAutoInject, and answers the skill hooks with zero XP, level 0 and a null
 * skill, so subclasses such as BlockCompostBin inherit that behaviour.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.skill.Skill;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;

public class BlockConstruction extends BlockAutoInject {

    public BlockConstruction(Material material, Class<? extends ItemBlock> item, String name) {
        super(material, item, name);
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
         return 0;
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

}
