// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase
{
	private String data;

	/**
	 * A null string is stored here, whereas Minecraft's constructor throws
	 * IllegalArgumentException for it.
	 */
	public NBTTagString(String data)
	{
		this.data = data;
	}

	String data()
	{
		return data;
	}

	@Override
	byte getId()
	{
		return 8;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagString(data);
	}

	@Override
	void write(DataOutput out) throws IOException
	{
		out.writeUTF(data);
	}

	@Override
	void read(DataInput in) throws IOException
	{
		data = in.readUTF();
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof NBTTagString && data.equals(((NBTTagString)other).data);
	}

	@Override
	public int hashCode()
	{
		return data.hashCode();
	}

	@Override
	public String toString()
	{
		return "\"" + data + "\"";
	}
}
