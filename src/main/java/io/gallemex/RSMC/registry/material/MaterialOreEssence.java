/*
 * Replaces the normal block drop for essence ore with a stack of essence items. The size of the
 * stack grows with fortune and with the player's effective mining level.
 */
package io.gallemex.RSMC.registry.material;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class MaterialOreEssence extends Material {

	public MaterialOreEssence(String name, int color, int baseLevel, double exp, float hardness, int harvest, double mass, float weight) {
		super(name, color, baseLevel, exp, hardness, harvest, mass, weight);
	}

	@Override
	public boolean dropOverride(){
		// Returning true tells callers to use getDrops below instead of the standard drop.
		return true;
	}
	
	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune){
		ArrayList<ItemStack> ret = new ArrayList<ItemStack>();
		// Integer division gives one extra multiple per full 100 levels. Level 99 gives 1 and
		// level 100 gives 2.
		int mult = 1 + (ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.mining).getEffectiveLevel() / 100);
		// The base count runs from fortune+2 to fortune+6. For example, a roll of 3 with fortune 1
		// and mult 2 gives 12.
		int amt = (world.field_73012_v.nextInt(5) + fortune + 2) * mult;
		// Split into full stacks
		while(amt > 64){
			ret.add(new ItemStack(ItemLibrary.itemEssence, 64));
			amt -= 64;
		}
		if(amt > 0)
			ret.add(new ItemStack(ItemLibrary.itemEssence, amt));
		return ret;
	}

}
