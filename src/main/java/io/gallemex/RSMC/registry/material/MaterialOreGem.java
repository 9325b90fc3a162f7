/*
 * Replaces the ore block drop with gems. The gem count comes from the fortune level plus the
 * player's mining multiplier, and each gem is drawn independently from BlockOre's random gem table
 * for this block's metadata.
 */
package io.gallemex.RSMC.registry.material;

import io.gallemex.RSMC.block.BlockOre;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class MaterialOreGem extends Material {

	public MaterialOreGem(String name, int color, int baseLevel, double exp, float hardness, int harvest, double mass, float weight) {
		super(name, color, baseLevel, exp, hardness, harvest, mass, weight);
	}

	@Override
	public boolean dropOverride(){
		// Returning true makes callers use getDrops instead of the standard drop.
		return true;
	}
	
	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune){
		ArrayList<ItemStack> ret = new ArrayList<ItemStack>();
		int mult = 1 + (ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.mining).getEffectiveLevel() / 100);
		// nextInt needs a positive bound, so fortune must be 0 or more. Fortune 0 always gives
		// exactly mult gems. Fortune 2 with mult 1 gives 1 to 3 gems.
		int gemNum = world.field_73012_v.nextInt(fortune + 1) + mult;
		for (int i = 0; i < gemNum; i++)
			ret.add(((BlockOre)BlockLibrary.blockOre).getRandomGem(meta, true));
		return ret;
	}
}
