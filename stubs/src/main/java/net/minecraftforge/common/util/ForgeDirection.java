// Stand-in for Minecraft Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common.util;

public enum ForgeDirection
{
	DOWN(0, -1, 0),
	UP(0, 1, 0),
	NORTH(0, 0, -1),
	SOUTH(0, 0, 1),
	WEST(-1, 0, 0),
	EAST(1, 0, 0),
	UNKNOWN(0, 0, 0);

	public final int offsetX;
	public final int offsetY;
	public final int offsetZ;

	private ForgeDirection(int x, int y, int z)
	{
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
	}

	public static ForgeDirection getOrientation(int id)
	{
		return id >= 0 && id < UNKNOWN.ordinal() ? values()[id] : UNKNOWN;
	}

	public ForgeDirection getRotation(ForgeDirection axis)
	{
		int x = axis.offsetY * offsetZ - axis.offsetZ * offsetY;
		int y = axis.offsetZ * offsetX - axis.offsetX * offsetZ;
		int z = axis.offsetX * offsetY - axis.offsetY * offsetX;
		for (ForgeDirection d : values())
		{
			if (d != UNKNOWN && d.offsetX == x && d.offsetY == y && d.offsetZ == z)
			{
				return d;
			}
		}
		return this;
	}
}
