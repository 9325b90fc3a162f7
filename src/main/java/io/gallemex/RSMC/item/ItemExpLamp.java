/*
 * Makes consumable lamps that grant experience in the skill named by the stack's "skillData"
 * compound. The creative listing builds one lamp per skill, with a multiplier of 10 and that
 * skill's two colours, which tint the three icon layers. Using a tagged lamp adds getExp's amount
 * to that skill for the holding player and shrinks the stack by one. A lamp without a skill name
 * only sends an error message.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemExpLamp extends ItemBase {
	public ItemExpLamp() {
		super("itemExpLamp", CreativeTab.tabMagic);
		func_111206_d("rsmc:itemExpLamp");
	}

	private IIcon base, trim, accent;

	@Override
	public void func_94581_a(IIconRegister register) {
		base = register.func_94245_a("rsmc:itemExpLamp");
		trim = register.func_94245_a("rsmc:itemExpLampTrim");
		accent = register.func_94245_a("rsmc:itemExpLampTrim2");
	}

	@Override
	public int func_82790_a(ItemStack stack, int pass) {
		// Pass 0 takes the primary colour, pass 2 the secondary colour, and the trim pass gets 0.
		if (pass == 0)
			return TaggingUtility.getInt(stack, "skillData", "skillColor");
		else if (pass == 2)
			return TaggingUtility.getInt(stack, "skillData", "skillSecondary");
		else
			return 0;
	}

	@Override
	public int getRenderPasses(int metadata) {
		return 3;
	}

	public IIcon func_77618_c(int meta, int pass) {
		// Pass 0 draws the base, pass 1 the trim, and every other pass the accent.
		return pass == 0 ? base : (pass == 1 ? trim : accent);
	}

	public boolean func_77623_v() {
		return true;
	}

	/**
	 * The tooltip's Exp figure is computed against the viewing player's current level, so it
	 * changes as that player levels.
	 */
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		if (TaggingUtility.hasTag(stack, "skillData", "skillName")) {
			SkillBase skillBase = SkillBase.getSkillByName(TaggingUtility.getString(stack, "skillData", "skillName"));
			Skill skill = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(skillBase);
			list.add("Skill: " + skillBase.getDisplayName());
			list.add("Exp: " + getExp(stack, skill));
		}
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List items) {
		// Creates one lamp per skill, each tagged with a multiplier rather than a fixed exp value.
		for (SkillBase skill : SkillBase.getSkills()) {
			ItemStack stack = new ItemStack(this);
			TaggingUtility.setDouble(stack, "skillData", "multiplier", 10);
			TaggingUtility.setString(stack, "skillData", "skillName", skill.getName());
			TaggingUtility.setInt(stack, "skillData", "skillColor", skill.getPrimaryColor());
			TaggingUtility.setInt(stack, "skillData", "skillSecondary", skill.getSecondaryColor());
			items.add(stack);
		}
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (TaggingUtility.hasTag(stack, "skillData", "skillName")) {
			SkillBase skillBase = SkillBase.getSkillByName(TaggingUtility.getString(stack, "skillData", "skillName"));
			Skill skill = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(skillBase);
			// XP is added only when world.field_72995_K is false, but the stack shrinks in both
			// cases.
			if (!world.field_72995_K)
				skill.addXP(getExp(stack, skill), false);
			stack.field_77994_a--;
		} else if (!world.field_72995_K)
			player.func_145747_a(INVALID_LAMP);
		return stack;
	}

	private static final ChatComponentText INVALID_LAMP = new ChatComponentText("This is not a valid experience lamp!");

	/**
	 * A fixed "exp" tag takes precedence, then level times "multiplier", and otherwise 10 times
	 * the level; for example, level 30 with multiplier 10 gives 300. The result is rounded to
	 * 0.01.
	 */
	private static double getExp(ItemStack stack, Skill skill) {
		double exp = 10 * skill.getCurrentLevel();
		if (TaggingUtility.hasTag(stack, "skillData", "exp"))
			exp = TaggingUtility.getDouble(stack, "skillData", "exp");
		else if (TaggingUtility.hasTag(stack, "skillData", "multiplier"))
			exp = skill.getCurrentLevel() * TaggingUtility.getDouble(stack, "skillData", "multiplier");
		return NumberUtils.roundToNearest(exp, 0.01);
	}
}
