// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.Block;

public class ItemTool extends Item
{
	private final Set field_150914_c;
	protected float field_77864_a;
	private final float damageVsEntity;
	protected Item.ToolMaterial field_77862_b;

	/**
	 * Minecraft's constructor also sets the tools creative tab; this stub sets no tab.
	 */
	protected ItemTool(float damage, Item.ToolMaterial material, Set effectiveBlocks)
	{
		this.field_77862_b = material;
		this.field_150914_c = effectiveBlocks;
		this.field_77777_bU = 1;
		this.func_77656_e(material.func_77997_a());
		this.field_77864_a = material.func_77998_b();
		this.damageVsEntity = damage + material.func_78000_c();
	}

	@Override
	public float func_150893_a(ItemStack stack, Block block)
	{
		return field_150914_c.contains(block) ? field_77864_a : 1.0F;
	}

	@Override
	public int func_77619_b()
	{
		return field_77862_b.func_77995_e();
	}

	public String func_77861_e()
	{
		return field_77862_b.toString();
	}
}
