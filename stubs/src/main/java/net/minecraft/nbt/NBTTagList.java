// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
	private final List<NBTBase> tagList = new ArrayList<NBTBase>();
	private byte tagType = 0;

	@Override
	byte getId()
	{
		return 9;
	}

	@Override
	public NBTBase func_74737_b()
	{
		NBTTagList copy = new NBTTagList();
		copy.tagType = tagType;
		for (NBTBase tag : tagList)
		{
			copy.tagList.add(tag.func_74737_b());
		}
		return copy;
	}

	@Override
	void write(DataOutput out) throws IOException
	{
		out.writeByte(tagList.isEmpty() ? 0 : tagType);
		out.writeInt(tagList.size());
		for (NBTBase tag : tagList)
		{
			tag.write(out);
		}
	}

	@Override
	void read(DataInput in) throws IOException
	{
		tagList.clear();
		tagType = in.readByte();
		int count = in.readInt();
		for (int i = 0; i < count; i++)
		{
			NBTBase tag = NBTBase.create(tagType);
			tag.read(in);
			tagList.add(tag);
		}
	}

	public void func_74742_a(NBTBase tag)
	{
		// Here the element type resets whenever the list is empty, and a mismatched tag is dropped
		// silently. The game fixes the type at the first append and prints a warning on a
		// mismatch.
		if (tagList.isEmpty())
		{
			tagType = tag.getId();
		}
		else if (tagType != tag.getId())
		{
			return;
		}
		tagList.add(tag);
	}

	public NBTBase func_74744_a(int index)
	{
		return tagList.remove(index);
	}

	public NBTTagCompound func_150305_b(int index)
	{
		if (index >= 0 && index < tagList.size())
		{
			NBTBase tag = tagList.get(index);
			if (tag instanceof NBTTagCompound)
			{
				return (NBTTagCompound)tag;
			}
		}
		return new NBTTagCompound();
	}

	public String func_150307_f(int index)
	{
		if (index >= 0 && index < tagList.size())
		{
			NBTBase tag = tagList.get(index);
			if (tag instanceof NBTTagString)
			{
				return ((NBTTagString)tag).data();
			}
			return tag.toString();
		}
		return "";
	}

	public int func_74745_c()
	{
		return tagList.size();
	}

	int tagType()
	{
		return tagType;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof NBTTagList && tagList.equals(((NBTTagList)other).tagList);
	}

	@Override
	public int hashCode()
	{
		return tagList.hashCode();
	}

	@Override
	public String toString()
	{
		return tagList.toString();
	}
}
