// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.enchantment;

public class EnchantmentData
{
	public final Enchantment field_76302_b;
	public final int field_76303_c;

	public EnchantmentData(Enchantment enchantment, int level)
	{
		this.field_76302_b = enchantment;
		this.field_76303_c = level;
	}

	public EnchantmentData(int id, int level)
	{
		this(Enchantment.field_77331_b[id], level);
	}
}
