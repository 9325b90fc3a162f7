/*
 * Builds a guide entry for a craftable item. Its tooltip draws the recipe grid from a
 * RecipeAdapter as 20-pixel cells, each with the input's icon and name. The name defaults to the
 * result stack's name unless setName is called. The unlock verb is "make", and a "Yields ...
 * experience" line is added when experience is non-zero.
 */
package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.render.RenderUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class RecipeGuide extends ItemStackGuide {
	private final ArrayList<String> mDescription = new ArrayList<String>();
	private final RecipeAdapter mAdapter;
	private final int mLevel;
	/**
	 * Null until setName is called.
	 */
	private String mName;
	private double mXp;

	public RecipeGuide(int level, double xp, ItemStack stack, RecipeAdapter adapter, String... description) {
		super(stack);
		mLevel = level;
		mXp = xp;
		mAdapter = adapter;
		mDescription.addAll(Arrays.asList(description));
		if(xp != 0) {
            String xpString = "Yields " + EnumChatFormatting.WHITE + sDf.format(getXP()) + EnumChatFormatting.RESET + " experience";
            mDescription.add(xpString);
		}
		this.mVerb = "make";
	}

	public void setName(String name) {
		mName = name;
	}

	@Override
	public List<String> getDescription() {
		return mDescription;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int getExtraTooltipHeight() {
		// Matches the early return in drawTooltipExtras, so a recipe with no input takes no space.
		if(mAdapter.getInput() == null) return 0;

        // Four pixels plus 20 per row. For example, a 3-row recipe needs 64.
        return 4 + 20*mAdapter.getHeight();
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void drawTooltipExtras(GuiSkillGuide gui, int x, int y) {
		RenderUtils.bindItemTexture();

		ItemStack[] recipe = mAdapter.getInput();
		if(recipe == null) return;
		int recipeWidth = mAdapter.getWidth();
		int recipeHeight = mAdapter.getHeight();
		
		
		for(int w = 0; w < recipeWidth; w++) {
			for(int h = 0; h < recipeHeight; h++) {
				// Inputs are flat and row-major. In a 3-wide grid, the cell at column 1 and row 2
				// reads index 1 + 2*3 = 7.
				int index = w + h*recipeWidth;
				int xOffset = w*20;
				int yOffset = h*20;
				GuiScreen.func_73734_a(x + xOffset + 2, y + yOffset + 2, x + xOffset + 18, y + yOffset + 18, 0x60_FF_FF_FF);
				// Cells past the end of the input array, or holding null, still get their
				// background square but no item.
				if(index < recipe.length) {
					ItemStack stack = recipe[index];
					if(stack != null) {
						RenderUtils.drawItemStack(stack, x + xOffset + 2, y + yOffset + 2, false);
						RenderUtils.drawCenteredScaledFitText(stack.func_82833_r(), 18, x+xOffset + 10, y + yOffset + 18, 0xffffff);
					}
				}
			}
		}
	}

	@Override
	public String getName() {
		return mName == null ? mItemStack.func_82833_r() : mName;
	}

	public double getXP() {
		return mXp;
	}

	@Override
	public int getLevel() {
		return mLevel;
	}
}
