/*
 * Builds a guide entry with no level. It shows either a skill's icon or an item stack, chosen by
 * the constructor, next to a fixed name and description lines.
 */
package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class IconGuide extends Guide {
	private final GuideRenderable mRenderable;
	private final String mName;
	/**
	 * A fixed-size list backed by the constructor's varargs array. Adding or removing lines
	 * through getDescription throws UnsupportedOperationException.
	 */
	private final List<String> mDescription;
	
	public IconGuide(String name, SkillBase skillBase, String... strings) {
		mName = name;
		// The constructor chosen fixes how the entry is drawn. This one uses the skill icon, and
		// the other uses the item stack.
		mRenderable = new RenderableSkillIcon(skillBase);
		mDescription = Arrays.asList(strings);
	}
	
	public IconGuide(String name, ItemStack itemStack, String... strings) {
		mName = name;
		mRenderable = new RenderableItemStack(itemStack);
		mDescription = Arrays.asList(strings);
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public GuideRenderable getRenderable() {
		return mRenderable;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public List<String> getDescription() {
		return mDescription;
	}

}
