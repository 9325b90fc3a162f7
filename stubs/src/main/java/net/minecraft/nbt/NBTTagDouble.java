// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * toString prints the bare number, whereas the game's double tag appends a d.
 */
public class NBTTagDouble extends NBTBase.NBTPrimitive
{
	private double data;

	public NBTTagDouble(double data)
	{
		this.data = data;
	}

	@Override
	byte getId()
	{
		return 6;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagDouble(data);
	}

	@Override
	void write(DataOutput out) throws IOException
	{
		out.writeDouble(data);
	}

	@Override
	void read(DataInput in) throws IOException
	{
		data = in.readDouble();
	}

	@Override
	Number number()
	{
		return data;
	}
}
