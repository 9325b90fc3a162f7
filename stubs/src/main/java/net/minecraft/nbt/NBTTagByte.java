// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * toString prints the bare number, whereas the game's byte tag appends a b.
 */
public class NBTTagByte extends NBTBase.NBTPrimitive
{
	private byte data;

	public NBTTagByte(byte data)
	{
		this.data = data;
	}

	@Override
	byte getId()
	{
		return 1;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagByte(data);
	}

	@Override
	void write(DataOutput out) throws IOException
	{
		out.writeByte(data);
	}

	@Override
	void read(DataInput in) throws IOException
	{
		data = in.readByte();
	}

	@Override
	Number number()
	{
		return data;
	}
}
