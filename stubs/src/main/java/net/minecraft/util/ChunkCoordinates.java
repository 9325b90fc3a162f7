// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

public class ChunkCoordinates
{
	public int field_71574_a;
	public int field_71572_b;
	public int field_71573_c;

	public ChunkCoordinates()
	{
	}

	public ChunkCoordinates(int x, int y, int z)
	{
		this.field_71574_a = x;
		this.field_71572_b = y;
		this.field_71573_c = z;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof ChunkCoordinates))
		{
			return false;
		}
		ChunkCoordinates c = (ChunkCoordinates)other;
		return field_71574_a == c.field_71574_a && field_71572_b == c.field_71572_b && field_71573_c == c.field_71573_c;
	}

	/**
	 * Minecraft groups these as (x + z) << (8 + y) << 16, so hashes differ.
	 */
	@Override
	public int hashCode()
	{
		return field_71574_a + (field_71573_c << 8) + (field_71572_b << 16);
	}

	@Override
	public String toString()
	{
		return "Pos{x=" + field_71574_a + ", y=" + field_71572_b + ", z=" + field_71573_c + "}";
	}
}
