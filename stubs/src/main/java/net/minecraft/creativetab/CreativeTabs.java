// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class CreativeTabs
{
	public static final CreativeTabs field_78026_f = new CreativeTabs("misc")
	{
		@Override
		public Item func_78016_d()
		{
			// Null here; the game's misc tab shows a lava bucket.
			return null;
		}
	};

	private final String tabLabel;

	public CreativeTabs(String label)
	{
		this.tabLabel = label;
	}

	public abstract Item func_78016_d();

	public ItemStack func_151244_d()
	{
		return new ItemStack(func_78016_d(), 1, func_151243_f());
	}

	public int func_151243_f()
	{
		return 0;
	}
}
