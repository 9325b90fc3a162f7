// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.stats;

public class StatBase
{
	public final String field_75975_e;

	public StatBase(String id)
	{
		this.field_75975_e = id;
	}

	public StatBase func_75971_g()
	{
		StatList.registered.add(this);
		return this;
	}
}
