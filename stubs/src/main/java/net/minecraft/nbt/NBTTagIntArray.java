// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagIntArray extends NBTBase
{
	private int[] data;

	public NBTTagIntArray(int[] data)
	{
		this.data = data;
	}

	int[] data()
	{
		return data;
	}

	@Override
	byte getId()
	{
		return 11;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagIntArray(data.clone());
	}

	@Override
	void write(DataOutput out) throws IOException
	{
		out.writeInt(data.length);
		for (int v : data)
		{
			out.writeInt(v);
		}
	}

	@Override
	void read(DataInput in) throws IOException
	{
		data = new int[in.readInt()];
		for (int i = 0; i < data.length; i++)
		{
			data[i] = in.readInt();
		}
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof NBTTagIntArray && Arrays.equals(data, ((NBTTagIntArray)other).data);
	}

	/**
	 * Hashes the ints alone; Minecraft's version also XORs in the tag id, so hashes differ.
	 */
	@Override
	public int hashCode()
	{
		return Arrays.hashCode(data);
	}

	@Override
	public String toString()
	{
		return Arrays.toString(data);
	}
}
