// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import cpw.mods.fml.common.registry.GameData;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {

	public static int varIntByteCount(int toCount) {
		return (toCount & 0xFFFFFF80) == 0 ? 1 : ((toCount & 0xFFFFC000) == 0 ? 2 : ((toCount & 0xFFE00000) == 0 ? 3 : ((toCount & 0xF0000000) == 0 ? 4 : 5)));
	}

	/**
	 * Takes any maxSize here; FML's version first rejects one outside 1 to 5.
	 */
	public static int readVarInt(ByteBuf buf, int maxSize) {
		int i = 0;
		int j = 0;
		byte b0;
		do {
			b0 = buf.readByte();
			i |= (b0 & 127) << j++ * 7;
			if (j > maxSize) {
				throw new RuntimeException("VarInt too big");
			}
		} while ((b0 & 128) == 128);
		return i;
	}

	public static void writeVarInt(ByteBuf to, int toWrite, int maxSize) {
		if (varIntByteCount(toWrite) > maxSize) {
			throw new IllegalArgumentException("Integer is too big for " + maxSize + " bytes");
		}
		while ((toWrite & -128) != 0) {
			to.writeByte(toWrite & 127 | 128);
			toWrite >>>= 7;
		}
		to.writeByte(toWrite);
	}

	public static String readUTF8String(ByteBuf from) {
		int len = readVarInt(from, 2);
		String str = from.toString(from.readerIndex(), len, StandardCharsets.UTF_8);
		from.readerIndex(from.readerIndex() + len);
		return str;
	}

	public static void writeUTF8String(ByteBuf to, String string) {
		byte[] utf8Bytes = string.getBytes(StandardCharsets.UTF_8);
		if (varIntByteCount(utf8Bytes.length) >= 3) {
			throw new IllegalArgumentException("The string is too long for this encoding.");
		}
		writeVarInt(to, utf8Bytes.length, 2);
		to.writeBytes(utf8Bytes);
	}

	public static void writeItemStack(ByteBuf to, ItemStack stack) {
		if (stack == null) {
			to.writeShort(-1);
			return;
		}
		to.writeShort(Item.func_150891_b(stack.func_77973_b()));
		to.writeByte(stack.field_77994_a);
		to.writeShort(stack.func_77960_j());
		// Always sends the tag; FML's path through the game's packet buffer sends it only for
		// damageable items or ones sharing their tag.
		writeTag(to, stack.func_77978_p());
	}

	public static ItemStack readItemStack(ByteBuf from) {
		short id = from.readShort();
		if (id < 0) {
			return null;
		}
		byte size = from.readByte();
		short damage = from.readShort();
		ItemStack stack = new ItemStack((Item) GameData.getItemRegistry().func_148754_a(id), size, damage);
		stack.func_77982_d(readTag(from));
		return stack;
	}

	public static void writeTag(ByteBuf to, NBTTagCompound tag) {
		if (tag == null) {
			to.writeShort(-1);
			return;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			CompressedStreamTools.func_74799_a(tag, out);
			byte[] bytes = out.toByteArray();
			to.writeShort(bytes.length);
			to.writeBytes(bytes);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static NBTTagCompound readTag(ByteBuf from) {
		short len = from.readShort();
		if (len < 0) {
			return null;
		}
		byte[] bytes = new byte[len];
		from.readBytes(bytes);
		try {
			// Reads with no size limit on the tag, unlike the game's packet reader.
			return CompressedStreamTools.func_74796_a(new ByteArrayInputStream(bytes));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
