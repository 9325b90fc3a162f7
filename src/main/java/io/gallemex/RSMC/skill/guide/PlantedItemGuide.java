/*
 * Builds a guide entry for a crop. Its description lists formatted lines plus up to three
 * experience lines, for planting, checking and harvesting. The tooltip draws the plot pattern as a
 * grid of 20-pixel cells, one row per pattern row. Empty cells show the seed and occupied cells
 * show the pattern item's icon. Block items that are a BlockAutoInject cycle their meta over time,
 * driven by a static counter shared by every instance.
 */
package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.block.BlockAutoInject;
import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.pattern.BlockPatternItem;
import io.gallemex.RSMC.pattern.Pattern;
import io.gallemex.RSMC.pattern.Pattern2D;
import io.gallemex.RSMC.pattern.PatternItem;
import io.gallemex.RSMC.render.RenderUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class PlantedItemGuide extends ItemStackGuide {
	private final int mLevel;
	private final Pattern mPlotPattern;
	
	private final List<String> mDescription = new ArrayList<String>();
	private final ItemStack mSeed;
	
	public PlantedItemGuide(int level, ItemStack crop, ItemStack seed, Pattern plotPattern, double plantExp, double checkExp, double harvestExp, String stringWithFormat) {
		super(crop);
		mLevel = level;
		mSeed = seed;
		mPlotPattern = plotPattern;
		// The crop's name fills the template. The lines are split on newlines, as in
		// NamedItemGuide.
		String[] splitDescription = String.format(stringWithFormat, crop.func_82833_r()).split("\\n");
		mDescription.addAll(Arrays.asList(splitDescription));
		// Each experience kind is added independently, and only when non-zero, always in the order
		// planting, checking, harvesting.
		if(plantExp != 0) {
            String xpString = "Yields " + EnumChatFormatting.WHITE + sDf.format(plantExp) + EnumChatFormatting.RESET + " experience for planting";
            mDescription.add(xpString);
		} if(checkExp != 0) {
            String xpString = "Yields " + EnumChatFormatting.WHITE + sDf.format(checkExp) + EnumChatFormatting.RESET + " experience for checking";
            mDescription.add(xpString);
		} if(harvestExp != 0) {
            String xpString = "Yields " + EnumChatFormatting.WHITE + sDf.format(harvestExp) + EnumChatFormatting.RESET + " experience for harvesting";
            mDescription.add(xpString);
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int getExtraTooltipHeight() {
		// Four pixels of padding plus 20 per pattern row. For example, a 3-row plot needs 64.
		return 4 + 20*mPlotPattern.getLength();
	}

	/**
	 * Shared by every PlantedItemGuide. It advances once per BlockAutoInject cell per draw, so
	 * cycling speed depends on the frame rate and how many such cells are on screen.
	 */
	private static long guiTickCounter = 0;

	/**
	 * Counter steps between meta changes. For example, a counter of 2500 gives 2500/1000 = 2, and
	 * with 3 names in nameStackMap the meta shown is 2 % 3 = 2.
	 */
	private static final long metaSwitchInterval = 1_000;

	@Override
	@SideOnly(Side.CLIENT)
	public void drawTooltipExtras(GuiSkillGuide gui, int x, int y) {
		RenderUtils.bindItemTexture();
		// Rebuilt each draw, so usage counts restart at every frame.
		Map<PatternItem, Integer> patternUseCount = new HashMap();
		for(int h = 0; h < mPlotPattern.getLength(); h++) {
			int width = mPlotPattern.getWidth();
			for (int w = 0; w < width; w++) {
				int xOffset = w * 20;
				int yOffset = h * 20;
				GuiScreen.func_73734_a(x + xOffset + 2, y + yOffset + 2, x + xOffset + 18, y + yOffset + 18, 0x60_FF_FF_FF);
				// Requires the plot pattern to be a Pattern2D, indexed as [row][column].
				PatternItem patternItem = ((Pattern2D) mPlotPattern).getPattern()[h][w];

				// A null pattern cell means the seed goes there.
				ItemStack itemToRender = mSeed;
				if (patternItem != null) {
					//increment usage
					Integer patternUsageCount = patternUseCount.get(patternItem);
					if (patternUsageCount == null) {
						patternUsageCount = 0;
					}
					Integer usageCountBefore = patternUsageCount;
					patternUsageCount += 1;
					patternUseCount.put(patternItem, patternUsageCount);
					// The count passed is how many times this item has appeared so far, scanning
					// row by row. The first occurrence passes 1, the second 2, and so on.
					itemToRender = patternItem.getIcon(patternUsageCount);
					if(patternItem instanceof BlockPatternItem) {
						BlockPatternItem blockPatternItem = (BlockPatternItem) patternItem;
						//cycle meta if needed
						if(blockPatternItem.getBlock() instanceof BlockAutoInject) {
							guiTickCounter++;
							BlockAutoInject block = ((BlockAutoInject) blockPatternItem.getBlock());
							int meta = ((int) (guiTickCounter / metaSwitchInterval)) % block.nameStackMap.size();
							// The meta is set on the stack returned by func_77946_l rather than on
							// the icon stack itself.
							itemToRender = itemToRender.func_77946_l();
							itemToRender.func_77964_b(meta);
						}
					}
				}
				RenderUtils.drawItemStack(itemToRender, x + xOffset + 2, y + yOffset + 2, false);
				// The label is centred under the 16-pixel icon and fitted to 18 pixels.
				RenderUtils.drawCenteredScaledFitText(itemToRender.func_82833_r(), 18, x+xOffset + 10, y + yOffset + 18, 0xffffff);
			}
		}
	}

	@Override
	public String getName() {
		return mItemStack.func_82833_r();
	}

	@Override
	public List<String> getDescription() {
		return mDescription;
	}

	@Override
	public int getLevel() {
		return mLevel;
	}
}
