// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagByteArray extends NBTBase
{
	private byte[] data;

	public NBTTagByteArray(byte[] data)
	{
		this.data = data;
	}

	byte[] data()
	{
		return data;
	}

	@Override
	byte getId()
	{
		return 7;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagByteArray(data.clone());
	}

	@Override
	void write(DataOutput out) throws IOException
	{
		out.writeInt(data.length);
		for (byte v : data)
		{
			out.writeByte(v);
		}
	}

	@Override
	void read(DataInput in) throws IOException
	{
		data = new byte[in.readInt()];
		for (int i = 0; i < data.length; i++)
		{
			data[i] = in.readByte();
		}
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof NBTTagByteArray && Arrays.equals(data, ((NBTTagByteArray)other).data);
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(data);
	}

	@Override
	public String toString()
	{
		// This lists every byte, whereas the game's tag prints only the byte count in brackets.
		return Arrays.toString(data);
	}
}
