/*
 * Turns a notable item stack into a single banknote that records the item's registry name,
 * metadata, count and optional NBT inside an itemInfo compound. noteItem writes that record, and
 * the static getters, getItemNBT and getHeldItems rebuild stacks from it. sameItem and combine let
 * matching notes merge their counts. On the client the note draws its own icon on pass 0 and
 * layers the stored item's icons and colors over it on later passes; right-clicking splits the
 * count into a second note.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.carrycase.ItemInventory;
import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.util.Colors;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemBanknote extends ItemBase implements IValueTaggable {
	public static final String KEY_ITEM_INFO = "itemInfo";
	public static final String KEY_HAS_ITEMS = "hasItems";
	public static final String KEY_STORED_ITEM = "storedItem";
	public static final String KEY_HAS_METADATA = "hasMetadata";
	public static final String KEY_STORED_ITEM_METADATA = "storedItemMeta";
	public static final String KEY_NUMBER_OF_ITEMS = "numberOfItems";

	public ItemBanknote() {
		super("itemBanknote");
		// A note's count lives in NBT, so the stack size is capped at 1 and notes never stack as
		// items.
		this.func_77625_d(1);
	}

	/**
	 * Pass 0 tints the note itself white, and later passes map onto the stored item's own passes
	 * so its layer colors show through. The stored name is split at the colon into mod id and item
	 * name for the registry lookup.
	 */
	@SideOnly(Side.CLIENT)
	public int func_82790_a(final ItemStack stack, final int renderPass) {
		final boolean hasItems = TaggingUtility.getBoolean(stack, KEY_ITEM_INFO, KEY_HAS_ITEMS);
		if (hasItems) {
			final String[] holdingItem = TaggingUtility.getString(stack, KEY_ITEM_INFO, KEY_STORED_ITEM).split(":");
			final Item item = GameRegistry.findItem(holdingItem[0], holdingItem[1]);
			if (item != null) {
				if (renderPass == 0)
					return Colors.COLOR_WHITE;
				final int passes = item.getRenderPasses(0);
				int pass = renderPass;
				// Passes beyond the stored item's count wrap around, and a wrapped 0 becomes 1
				// because pass 0 belongs to the note. With a two-pass item, pass 2 asks for item
				// pass 1, pass 3 for item pass 0 (3 % 2 = 1), and pass 4 also for item pass 0 (4 %
				// 2 = 0, bumped to 1).
				if (renderPass > passes) {
					pass = renderPass % passes;
				}
				pass = (pass == 0) ? 1 : pass;
				// -1 marks a note without metadata, and the probe stack then keeps the default
				// damage.
				final int damage = TaggingUtility.getBoolean(stack, KEY_ITEM_INFO, KEY_HAS_METADATA) ?
						TaggingUtility.getInt(stack, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA) : -1;
				ItemStack testStack = new ItemStack(item);
				if (damage > -1)
					testStack = new ItemStack(item, 1, damage);
				final int color = item.func_82790_a(testStack, pass - 1);
				return color;
			}
		}

		return Colors.COLOR_WHITE; // No renderPasses for null item layer
	}

	/**
	 * Uses the same pass mapping as the color method but returns icons; the note's own icon is the
	 * fallback when the stored item is missing or gives no icon.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public IIcon getIcon(final ItemStack stack, final int renderPass) {
		final boolean hasItems = TaggingUtility.getBoolean(stack, KEY_ITEM_INFO, KEY_HAS_ITEMS);
		if (hasItems) {
			final String[] holdingItem = TaggingUtility.getString(stack, KEY_ITEM_INFO, KEY_STORED_ITEM).split(":");
			final Item item = GameRegistry.findItem(holdingItem[0], holdingItem[1]);
			if (item != null) {
				if (renderPass == 0)
					return this.field_77791_bV;
				final int passes = item.getRenderPasses(0);
				int pass = renderPass;
				if (renderPass > passes) {
					pass = renderPass % passes;
				}
				pass = (pass == 0) ? 1 : pass;
				final int damage = TaggingUtility.getBoolean(stack, KEY_ITEM_INFO, KEY_HAS_METADATA) ?
						TaggingUtility.getInt(stack, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA) : -1;
				ItemStack testStack = new ItemStack(item);
				if (damage > -1)
					testStack = new ItemStack(item, 1, damage);
				final IIcon icon = item.getIcon(testStack, pass - 1);
				return icon != null ? icon : this.field_77791_bV;
			}
		}

		return this.field_77791_bV; // No icon for null item layer
	}

	/**
	 * Ten layers leave room for the note's icon plus up to nine stored-item layers, which the pass
	 * mapping fills by repeating the item's layers.
	 */
	@SideOnly(Side.CLIENT)
	public int getRenderPasses(final int meta) {
		return 10;
	}

	@SideOnly(Side.CLIENT)
	public boolean func_77623_v() {
		return true;
	}

	/**
	 * Adds a tooltip line such as "64x <display name>", using the stored item at the stored
	 * metadata.
	 */
	@Override
	public void func_77624_a(final ItemStack stack, final EntityPlayer player, final List list, final boolean par4) {
		if (TaggingUtility.getBoolean(stack, KEY_ITEM_INFO, KEY_HAS_ITEMS)) {
			final String[] holdingItem = TaggingUtility.getString(stack, KEY_ITEM_INFO, KEY_STORED_ITEM).split(":");
			final Item theItem = GameRegistry.findItem(holdingItem[0], holdingItem[1]);
			final int meta = TaggingUtility.getInt(stack, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA);
			final int num = TaggingUtility.getInt(stack, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS);
			String name = new ItemStack(theItem, 1, meta).func_82833_r();
			list.add(String.format("%dx %s", num, name));
		}
	}

	/**
	 * Builds a plain item-stack compound (id, Count 1, Damage, optional tag) for one unit of the
	 * noted item; Damage falls back to 0 when no metadata was recorded.
	 */
	public static NBTTagCompound getItemNBT(final ItemStack banknote) {
		final NBTTagCompound nbt = new NBTTagCompound();
		final String[] holdingItem = TaggingUtility.getString(banknote, KEY_ITEM_INFO, KEY_STORED_ITEM).split(":");
		final Item theItem = GameRegistry.findItem(holdingItem[0], holdingItem[1]);
		nbt.func_74777_a("id", (short) Item.func_150891_b(theItem));
		nbt.func_74774_a("Count", (byte) 1);
		if (TaggingUtility.getBoolean(banknote, KEY_ITEM_INFO, KEY_HAS_METADATA))
			nbt.func_74777_a("Damage", (short) TaggingUtility.getInt(banknote, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA));
		else
			nbt.func_74777_a("Damage", (short) 0);
		final NBTTagCompound itemTag = getNotedNBT(banknote);
		if (itemTag != null)
			nbt.func_74782_a("tag", itemTag);
		return nbt;
	}

	/**
	 * Returns null for an empty note, otherwise one single-item stack per noted unit, each loaded
	 * from the same compound and copied; a note of 5 gives an array of 5 stacks of size 1.
	 */
	public static ItemStack[] getHeldItems(final ItemStack banknote) {
		if(!TaggingUtility.getBoolean(banknote, KEY_ITEM_INFO, KEY_HAS_ITEMS))
			return null;
		int count = TaggingUtility.getInt(banknote, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS);
		ItemStack[] ret = new ItemStack[count];
		NBTTagCompound nbt = getItemNBT(banknote);
		for (int i =0; i < count; i++)
			ret[i] = ItemStack.func_77949_a(nbt).func_77946_l();
		return ret;
	}

	/**
	 * Rebuilds one unit with metadata and stored NBT, looking the item up by its full registry
	 * name rather than split parts.
	 */
	public static ItemStack getNotedItemStack(final ItemStack note) {

		final Item item = getNotedItem(note);
		final int meta = getNotedMeta(note);

		final ItemStack stack = new ItemStack(item, 1, meta);
		if (getNotedNBT(note) != null)
		{
			stack.func_77982_d(getNotedNBT(note));
		}
		return stack;
	}

	public static Item getNotedItem(final ItemStack note) {
		final String name = TaggingUtility.getString(note, KEY_ITEM_INFO, KEY_STORED_ITEM);
		return (Item) GameData.getItemRegistry().func_82594_a(name);
	}

	public static int getNotedMeta(final ItemStack note) {
		final int meta = TaggingUtility.getInt(note, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA);
		return meta;
	}

	public static int getNotedSize(final ItemStack note) {
		final int size = TaggingUtility.getInt(note, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS);
		return size;
	}

	public static boolean hasItems(final ItemStack note) {
		final boolean has = TaggingUtility.getBoolean(note, KEY_ITEM_INFO, KEY_HAS_ITEMS);
		return has;
	}

	/**
	 * noteItem puts the noted stack's whole tag under ItemNBT, so null here means the original
	 * stack had no tag.
	 */
	public static NBTTagCompound getNotedNBT(final ItemStack note) {
		if (note.func_77978_p().func_74775_l(KEY_ITEM_INFO).func_74764_b("ItemNBT"))
			return note.func_77978_p().func_74775_l(KEY_ITEM_INFO).func_74775_l("ItemNBT");
		return null;
	}

	/**
	 * Notes match only if both hold items and agree on item, metadata and stored NBT; two notes
	 * without NBT match, while one with NBT and one without do not.
	 */
	public static boolean sameItem(final ItemStack first, final ItemStack second) {
		if (first == null || second == null)
			return false;
		if (!hasItems(first) || !hasItems(second))
			return false;
		if (getNotedItem(first) != getNotedItem(second))
			return false;
		if (getNotedMeta(first) != getNotedMeta(second))
			return false;
		final NBTTagCompound nbt1 = getNotedNBT(first);
		final NBTTagCompound nbt2 = getNotedNBT(second);
		if (nbt1 == null && nbt2 == null)
			return true;
		if (nbt1 != null && nbt2 != null)
			return nbt1.equals(nbt2);
		return false;
	}

	/**
	 * Copies the first note and sets its count to the sum, keeping the first note's item, metadata
	 * and NBT, e.g. 30 and 34 give 64; matching is left to sameItem.
	 */
	public static ItemStack combine(final ItemStack first, final ItemStack second) {
		final int size1 = getNotedSize(first);
		final int size2 = getNotedSize(second);
		final ItemStack ret = first.func_77946_l();
		TaggingUtility.setInt(ret, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS, size1 + size2);
		return ret;
	}

	/**
	 * Null input and existing banknotes are returned as given, so a note is never wrapped inside
	 * another note.
	 */
	public static ItemStack noteItem(final ItemStack toNote) {
		if(toNote == null || toNote.func_77973_b() == ItemLibrary.itemBanknote)
			return toNote;

		final String item = GameData.getItemRegistry().func_148750_c(toNote.func_77973_b());
		final int meta = toNote.func_77960_j();
		final int amount = toNote.field_77994_a;

		final ItemStack banknote = new ItemStack(ItemLibrary.itemBanknote);

		TaggingUtility.setString(banknote, KEY_ITEM_INFO, KEY_STORED_ITEM, item);
		TaggingUtility.setInt(banknote, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA, meta);
		// Metadata is always recorded here, so notes made by this method never take the
		// no-metadata paths.
		TaggingUtility.setBoolean(banknote, KEY_ITEM_INFO, KEY_HAS_METADATA, true);
		TaggingUtility.setInt(banknote, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS, amount);

		if (toNote.func_77942_o())
			banknote.func_77978_p().func_74775_l(KEY_ITEM_INFO).func_74782_a("ItemNBT", toNote.func_77978_p());

		TaggingUtility.setBoolean(banknote, KEY_ITEM_INFO, KEY_HAS_ITEMS, true);

		return banknote;

	}

	/**
	 * Tokens are refused and banknotes accepted outright; any other stack qualifies only when
	 * undamaged, unenchanted and not an inventory-carrying item.
	 */
	public static boolean canItemBeNoted(final ItemStack stack) {
		if(stack.func_77973_b() == GuffCoreItems.itemToken)
			return false;
		if (stack.func_77973_b() == ItemLibrary.itemBanknote)
			return true;
		boolean notDamaged = !(stack.func_77951_h());
		boolean notEnchant = !(stack.func_77948_v());
		boolean notPouch = !(stack.func_77973_b() instanceof ItemInventory);
		return notDamaged && notEnchant && notPouch;
	}

	/**
	 * Sneaking moves half the count, rounded down, to a new note; otherwise one unit moves. A note
	 * of 5 split while sneaking keeps 3 and makes a note of 2, while notes under 2 are left alone.
	 */
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if(!hasItems(stack))
			return stack;
		int count = getNotedSize(stack);
		if(count < 2)
			return stack;
		int otherNoteSize = player.func_70093_af() ? count / 2 : 1;
		ItemStack otherNote = stack.func_77946_l();
		TaggingUtility.setInt(otherNote, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS, otherNoteSize);
		TaggingUtility.setInt(stack, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS, count - otherNoteSize);
		// With no inventory room the new note is dropped into the world, so the split-off count is
		// not lost.
		if(!player.field_71071_by.func_70441_a(otherNote))
			player.func_71019_a(otherNote, false);
		return stack;
	}

	/**
	 * Value is the base value of one stored unit times the noted count.
	 */
	@Override
	public int getCV(ItemStack stack) {
		final String[] holdingItem = TaggingUtility.getString(stack, KEY_ITEM_INFO, KEY_STORED_ITEM).split(":");
		final Item item = GameRegistry.findItem(holdingItem[0], holdingItem[1]);
		final int meta = TaggingUtility.getInt(stack, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA);
		final int c = TaggingUtility.getInt(stack, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS);
		int baseCV = CVCalculator.getCV(new ItemStack(item, 1, meta));
		return baseCV * c;
	}

	@Override
	public void setCV(ItemStack stack, int cv) {

	}
}
