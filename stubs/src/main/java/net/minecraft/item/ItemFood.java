// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item;

public class ItemFood extends Item
{
	private final int healAmount;
	private final float saturationModifier;

	public ItemFood(int amount, float saturation, boolean wolfFood)
	{
		this.healAmount = amount;
		this.saturationModifier = saturation;
	}

	public int func_150905_g(ItemStack stack)
	{
		return healAmount;
	}
}
