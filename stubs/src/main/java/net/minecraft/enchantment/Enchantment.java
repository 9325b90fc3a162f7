// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.StatCollector;

public class Enchantment
{
	public static final Enchantment[] field_77331_b = new Enchantment[256];
	public static Enchantment[] field_92090_c = new Enchantment[0];

	public final int field_77352_x;
	private final int weight;
	protected String field_77350_z;

	protected Enchantment(int id, int weight)
	{
		this.field_77352_x = id;
		this.weight = weight;
		// Overwrites any enchantment already at this id; Minecraft throws on a duplicate id.
		field_77331_b[id] = this;
		List<Enchantment> list = new ArrayList<Enchantment>();
		for (Enchantment e : field_77331_b)
		{
			if (e != null)
			{
				list.add(e);
			}
		}
		field_92090_c = list.toArray(new Enchantment[list.size()]);
	}

	public int func_77324_c()
	{
		return weight;
	}

	public int func_77319_d()
	{
		return 1;
	}

	public int func_77325_b()
	{
		return 1;
	}

	public String func_77320_a()
	{
		return "enchantment." + field_77350_z;
	}

	public String func_77316_c(int level)
	{
		return StatCollector.func_74838_a(func_77320_a()) + " " + StatCollector.func_74838_a("enchantment.level." + level);
	}
}
