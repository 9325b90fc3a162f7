/*
 * Registers each spell book tab under its label and gives it a position index in creation order,
 * from which page, row and column are computed. Indices 0 to 11 fill page 0 in two rows of six;
 * later indices fill pages of ten in two rows of five.
 */
package io.gallemex.RSMC.magic;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;

public class SpellbookTabs {
	
	public static Map<String, SpellbookTabs> spellbookTabMap = new HashMap<String, SpellbookTabs>();
	
	public static Map<String, Integer> tabIndices = new HashMap<String, Integer>();
	
	private final String tabLabel;
	private boolean hasScrollbar;
	private boolean drawTitle;

	public SpellbookTabs(String label)
	{
		this.hasScrollbar = true;
		this.drawTitle = true;
		this.tabLabel = label;
		spellbookTabMap.put(label, this);
		// The index is the number of labels already present, so the first tab gets 0.
		tabIndices.put(label, tabIndices.size());
	}
	
	@SideOnly(Side.CLIENT)
	public String getTabLabel()
	{
		return this.tabLabel;
	}
	
	@SideOnly(Side.CLIENT)
	public String getTranslatedTabLabel()
	{
		// Builds a translation key by prefixing the label, e.g. "Standard" becomes
		// "spellGroup.Standard".
		return "spellGroup." + this.getTabLabel();
	}
	
	@SideOnly(Side.CLIENT)
	public boolean drawInForegroundOfTab()
	{
		return this.drawTitle;
	}

	public SpellbookTabs setNoTitle()
	{
		this.drawTitle = false;
		return this;
	}
	
	@SideOnly(Side.CLIENT)
	public boolean shouldHidePlayerInventory()
	   {
	       // Reports the scrollbar flag, which setNoScrollbar clears.
	       return this.hasScrollbar;
	   }
	
	public SpellbookTabs setNoScrollbar()
	{
		this.hasScrollbar = false;
		return this;
	}
	
	@SideOnly(Side.CLIENT)
	public int getTabColumn()
	{
		// Beyond page 0 a page holds ten tabs in rows of five, e.g. index 25 is position 3 on its
		// page, giving column 3 in the first row; index 8 gives column 2 in the second row of page
		// 0.
		if (tabIndices.get(this.getTabLabel()) > 11)
			return ((tabIndices.get(this.getTabLabel()) - 12) % 10) % 5;

		return tabIndices.get(this.getTabLabel()) % 6;
	}

	@SideOnly(Side.CLIENT)
	public boolean isTabInFirstRow()
	{
		if (tabIndices.get(this.getTabLabel()) > 11)
			return ((tabIndices.get(this.getTabLabel()) - 12) % 10) < 5;
		return tabIndices.get(this.getTabLabel()) < 6;
	}

	public int getTabPage()
	{
		// Index 25 gives (25 - 12) / 10 + 1 = 2, and index 21 gives page 1.
		if (tabIndices.get(this.getTabLabel()) > 11)
			return (tabIndices.get(this.getTabLabel()) - 12) / 10 + 1;

		return 0;
	}
}
