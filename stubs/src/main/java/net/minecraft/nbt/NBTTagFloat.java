// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * toString prints the bare number, whereas the game's float tag appends an f.
 */
public class NBTTagFloat extends NBTBase.NBTPrimitive
{
	private float data;

	public NBTTagFloat(float data)
	{
		this.data = data;
	}

	@Override
	byte getId()
	{
		return 5;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagFloat(data);
	}

	@Override
	void write(DataOutput out) throws IOException
	{
		out.writeFloat(data);
	}

	@Override
	void read(DataInput in) throws IOException
	{
		data = in.readFloat();
	}

	@Override
	Number number()
	{
		return data;
	}
}
