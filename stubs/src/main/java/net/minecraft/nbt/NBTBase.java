// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase
{
	abstract byte getId();

	public abstract NBTBase func_74737_b();

	abstract void write(DataOutput out) throws IOException;

	abstract void read(DataInput in) throws IOException;

	static NBTBase create(byte id)
	{
		switch (id)
		{
			case 1: return new NBTTagByte((byte)0);
			case 2: return new NBTTagShort((short)0);
			case 3: return new NBTTagInt(0);
			case 4: return new NBTTagLong(0L);
			case 5: return new NBTTagFloat(0.0F);
			case 6: return new NBTTagDouble(0.0D);
			case 7: return new NBTTagByteArray(new byte[0]);
			case 8: return new NBTTagString("");
			case 9: return new NBTTagList();
			case 10: return new NBTTagCompound();
			case 11: return new NBTTagIntArray(new int[0]);
			// Unknown ids, including 0, throw here, whereas the game's factory returns an end tag
			// for 0 and null for other unknown ids.
			default: throw new IllegalArgumentException("Unknown NBT type " + id);
		}
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof NBTBase && ((NBTBase)other).getId() == getId();
	}

	public static abstract class NBTPrimitive extends NBTBase
	{
		abstract Number number();

		@Override
		public boolean equals(Object other)
		{
			return super.equals(other) && number().equals(((NBTPrimitive)other).number());
		}

		@Override
		public int hashCode()
		{
			return number().hashCode();
		}

		@Override
		public String toString()
		{
			return String.valueOf(number());
		}
	}
}
