// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

public class AxisAlignedBB
{
	public double field_72340_a;
	public double field_72338_b;
	public double field_72339_c;
	public double field_72336_d;
	public double field_72337_e;
	public double field_72334_f;

	protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		this.field_72340_a = minX;
		this.field_72338_b = minY;
		this.field_72339_c = minZ;
		this.field_72336_d = maxX;
		this.field_72337_e = maxY;
		this.field_72334_f = maxZ;
	}

	public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public AxisAlignedBB func_72314_b(double x, double y, double z)
	{
		return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}

	public AxisAlignedBB func_72321_a(double x, double y, double z)
	{
		return new AxisAlignedBB(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
				field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
	}

	public double func_72320_b()
	{
		return (field_72336_d - field_72340_a + field_72337_e - field_72338_b + field_72334_f - field_72339_c) / 3.0D;
	}

	public boolean func_72326_a(AxisAlignedBB other)
	{
		return other.field_72336_d > field_72340_a && other.field_72340_a < field_72336_d
				&& other.field_72337_e > field_72338_b && other.field_72338_b < field_72337_e
				&& other.field_72334_f > field_72339_c && other.field_72339_c < field_72334_f;
	}

	/**
	 * A segment that starts inside the box gives a hit at its start with side -1 here, whereas
	 * Minecraft's version returns the nearest face the segment crosses, which is then an exit
	 * face.
	 */
	public MovingObjectPosition func_72327_a(Vec3 from, Vec3 to)
	{
		double dx = to.field_72450_a - from.field_72450_a;
		double dy = to.field_72448_b - from.field_72448_b;
		double dz = to.field_72449_c - from.field_72449_c;
		double[] t = {0.0D, 1.0D};
		int[] side = {-1};
		if (!clip(from.field_72450_a, dx, field_72340_a, field_72336_d, 4, 5, t, side)
				|| !clip(from.field_72448_b, dy, field_72338_b, field_72337_e, 0, 1, t, side)
				|| !clip(from.field_72449_c, dz, field_72339_c, field_72334_f, 2, 3, t, side))
		{
			return null;
		}
		Vec3 hit = Vec3.func_72443_a(from.field_72450_a + dx * t[0], from.field_72448_b + dy * t[0], from.field_72449_c + dz * t[0]);
		return new MovingObjectPosition(0, 0, 0, side[0], hit);
	}

	private static boolean clip(double start, double delta, double min, double max, int minSide, int maxSide, double[] t, int[] side)
	{
		if (delta == 0.0D)
		{
			return start >= min && start <= max;
		}
		double t1 = (min - start) / delta;
		double t2 = (max - start) / delta;
		int s = minSide;
		if (t1 > t2)
		{
			double tmp = t1;
			t1 = t2;
			t2 = tmp;
			s = maxSide;
		}
		if (t1 > t[0])
		{
			t[0] = t1;
			side[0] = s;
		}
		t[1] = Math.min(t[1], t2);
		return t[0] <= t[1];
	}

	@Override
	public String toString()
	{
		return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
	}
}
