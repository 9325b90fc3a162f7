// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools
{
	public static NBTTagCompound func_74796_a(InputStream in) throws IOException
	{
		DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
		try
		{
			return read(data);
		}
		finally
		{
			data.close();
		}
	}

	public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException
	{
		DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)));
		try
		{
			write(tag, data);
		}
		finally
		{
			data.close();
		}
	}

	private static NBTTagCompound read(DataInput in) throws IOException
	{
		byte id = in.readByte();
		if (id != 10)
		{
			throw new IOException("Root tag must be a named compound tag");
		}
		in.readUTF();
		NBTTagCompound tag = new NBTTagCompound();
		tag.read(in);
		return tag;
	}

	private static void write(NBTTagCompound tag, DataOutput out) throws IOException
	{
		out.writeByte(tag.getId());
		out.writeUTF("");
		tag.write(out);
	}
}
