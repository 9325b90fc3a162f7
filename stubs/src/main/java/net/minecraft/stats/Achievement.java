// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.stats;

import net.minecraft.item.ItemStack;

public class Achievement extends StatBase
{
	private final String name;
	private final int column;
	private final int row;
	private final ItemStack icon;
	private final Achievement parent;
	private boolean special;
	private IStatStringFormat statStringFormatter;

	public Achievement(String id, String name, int column, int row, ItemStack icon, Achievement parent)
	{
		super(id);
		this.name = name;
		this.column = column;
		this.row = row;
		this.icon = icon;
		this.parent = parent;
	}

	/**
	 * Sets nothing here, whereas Minecraft's version marks the achievement as independent before
	 * returning it.
	 */
	public Achievement func_75966_h()
	{
		return this;
	}

	public Achievement func_75987_b()
	{
		this.special = true;
		return this;
	}

	@Override
	public Achievement func_75971_g()
	{
		super.func_75971_g();
		return this;
	}

	public Achievement func_75988_a(IStatStringFormat format)
	{
		this.statStringFormatter = format;
		return this;
	}
}
