// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

/**
 * toString prints the bare number, whereas the game's byte tag appends a b.
 */
public class ItemArmor extends Item
{
	public final int field_77881_a;
	public final int field_77879_b;
	public final int field_77880_c;
	private final ItemArmor.ArmorMaterial material;

	public ItemArmor(ItemArmor.ArmorMaterial material, int renderIndex, int armorType)
	{
		this.material = material;
		this.field_77881_a = armorType;
		this.field_77880_c = renderIndex;
		this.field_77879_b = material.func_78044_b(armorType);
		this.func_77656_e(material.func_78046_a(armorType));
		this.field_77777_bU = 1;
	}

	@Override
	public int func_77619_b()
	{
		return material.func_78045_a();
	}

	/** Right-click: the armour goes into its armour slot (boots 0 .. helmet 3) when that slot is empty. */
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		int slot = 3 - field_77881_a;
		if (player.func_82169_q(slot) == null)
		{
			player.func_70062_b(slot + 1, stack.func_77946_l());
			stack.field_77994_a = 0;
		}
		return stack;
	}

	public static IIcon func_94602_b(int armorType)
	{
		// This returns null, whereas the game returns the empty-slot icon for that armour type.
		return null;
	}

	public static class ArmorMaterial
	{
		private final String name;
		private final int maxDamageFactor;
		private final int[] damageReductionAmountArray;
		private final int enchantability;

		public ArmorMaterial(String name, int durability, int[] reductionAmounts, int enchantability)
		{
			this.name = name;
			this.maxDamageFactor = durability;
			this.damageReductionAmountArray = reductionAmounts;
			this.enchantability = enchantability;
		}

		public int func_78046_a(int armorType)
		{
			// This returns the factor unchanged, whereas the game multiplies it by a base
			// durability for the armour type.
			return maxDamageFactor;
		}

		public int func_78044_b(int armorType)
		{
			return damageReductionAmountArray[armorType];
		}

		public int func_78045_a()
		{
			return enchantability;
		}

		public String name()
		{
			return name;
		}

		@Override
		public String toString()
		{
			return name;
		}
	}
}
