// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.potion;

public class Potion
{
	public static final Potion[] field_76425_a = new Potion[32];
	public static final Potion field_76430_j = new Potion(8);

	public final int field_76415_H;

	protected Potion(int id)
	{
		this.field_76415_H = id;
		field_76425_a[id] = this;
	}
}
