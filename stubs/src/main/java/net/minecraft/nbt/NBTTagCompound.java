// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase
{
	/**
	 * Insertion order is kept here, so write and toString follow it, whereas the game stores the
	 * tags in a HashMap with no set order.
	 */
	private final Map<String, NBTBase> tagMap = new LinkedHashMap<String, NBTBase>();

	@Override
	byte getId()
	{
		return 10;
	}

	@Override
	public NBTBase func_74737_b()
	{
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, NBTBase> e : tagMap.entrySet())
		{
			copy.tagMap.put(e.getKey(), e.getValue().func_74737_b());
		}
		return copy;
	}

	@Override
	void write(DataOutput out) throws IOException
	{
		for (Map.Entry<String, NBTBase> e : tagMap.entrySet())
		{
			out.writeByte(e.getValue().getId());
			out.writeUTF(e.getKey());
			e.getValue().write(out);
		}
		out.writeByte(0);
	}

	@Override
	void read(DataInput in) throws IOException
	{
		tagMap.clear();
		byte id;
		while ((id = in.readByte()) != 0)
		{
			String key = in.readUTF();
			NBTBase tag = NBTBase.create(id);
			tag.read(in);
			tagMap.put(key, tag);
		}
	}

	public Set func_150296_c()
	{
		return tagMap.keySet();
	}

	public void func_74782_a(String key, NBTBase value)
	{
		tagMap.put(key, value);
	}

	public void func_74774_a(String key, byte value)
	{
		tagMap.put(key, new NBTTagByte(value));
	}

	public void func_74777_a(String key, short value)
	{
		tagMap.put(key, new NBTTagShort(value));
	}

	public void func_74768_a(String key, int value)
	{
		tagMap.put(key, new NBTTagInt(value));
	}

	public void func_74772_a(String key, long value)
	{
		tagMap.put(key, new NBTTagLong(value));
	}

	public void func_74776_a(String key, float value)
	{
		tagMap.put(key, new NBTTagFloat(value));
	}

	public void func_74780_a(String key, double value)
	{
		tagMap.put(key, new NBTTagDouble(value));
	}

	public void func_74778_a(String key, String value)
	{
		tagMap.put(key, new NBTTagString(value));
	}

	public void func_74773_a(String key, byte[] value)
	{
		tagMap.put(key, new NBTTagByteArray(value));
	}

	public void func_74783_a(String key, int[] value)
	{
		tagMap.put(key, new NBTTagIntArray(value));
	}

	public void func_74757_a(String key, boolean value)
	{
		func_74774_a(key, (byte)(value ? 1 : 0));
	}

	public boolean func_74764_b(String key)
	{
		return tagMap.containsKey(key);
	}

	private Number number(String key)
	{
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTBase.NBTPrimitive ? ((NBTBase.NBTPrimitive)tag).number() : 0;
	}

	public byte func_74771_c(String key)
	{
		return number(key).byteValue();
	}

	public short func_74765_d(String key)
	{
		return number(key).shortValue();
	}

	public int func_74762_e(String key)
	{
		return number(key).intValue();
	}

	public long func_74763_f(String key)
	{
		return number(key).longValue();
	}

	public float func_74760_g(String key)
	{
		return number(key).floatValue();
	}

	public double func_74769_h(String key)
	{
		return number(key).doubleValue();
	}

	public String func_74779_i(String key)
	{
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTTagString ? ((NBTTagString)tag).data() : "";
	}

	public byte[] func_74770_j(String key)
	{
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTTagByteArray ? ((NBTTagByteArray)tag).data() : new byte[0];
	}

	public int[] func_74759_k(String key)
	{
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTTagIntArray ? ((NBTTagIntArray)tag).data() : new int[0];
	}

	public NBTTagCompound func_74775_l(String key)
	{
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTTagCompound ? (NBTTagCompound)tag : new NBTTagCompound();
	}

	public NBTTagList func_150295_c(String key, int type)
	{
		NBTBase tag = tagMap.get(key);
		if (tag instanceof NBTTagList)
		{
			NBTTagList list = (NBTTagList)tag;
			if (list.func_74745_c() == 0 || list.tagType() == type)
			{
				return list;
			}
		}
		return new NBTTagList();
	}

	public boolean func_74767_n(String key)
	{
		return func_74771_c(key) != 0;
	}

	public void func_82580_o(String key)
	{
		tagMap.remove(key);
	}

	public boolean func_82582_d()
	{
		return tagMap.isEmpty();
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof NBTTagCompound && tagMap.equals(((NBTTagCompound)other).tagMap);
	}

	@Override
	public int hashCode()
	{
		return tagMap.hashCode();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, NBTBase> e : tagMap.entrySet())
		{
			if (sb.length() > 1)
			{
				sb.append(',');
			}
			sb.append(e.getKey()).append(':').append(e.getValue());
		}
		return sb.append('}').toString();
	}
}
