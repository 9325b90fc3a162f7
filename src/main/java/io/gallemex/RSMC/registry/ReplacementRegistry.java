/*
 * Builds public static maps from vanilla Items to this mod's replacements, so other code can look
 * up what should stand in for a given vanilla item. init fills values with item-to-item pairs for
 * tools, armour pieces, a bow and wood blocks, and valuesWithMeta with item-to-ItemStack pairs
 * where the replacement has to be a particular stack. Both maps stay empty until init runs, and
 * init reads from ItemLibrary, BlockLibrary and GuffCoreItems, so it has to be called once those
 * hold their items.
 */
package io.gallemex.RSMC.registry;

import com.teltavel.guffcore.main.GuffCoreItems;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;

import java.util.HashMap;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ReplacementRegistry {
	/**
	 * Public and mutable, so any class can read or change it directly; looking up an item with no
	 * mapping gives null.
	 */
	public static HashMap<Item, Item> values = new HashMap();
	/**
	 * For replacements that must be a specific ItemStack rather than a bare Item, such as a bar
	 * picked by material name or a token with a set damage value.
	 */
	public static HashMap<Item, ItemStack> valuesWithMeta = new HashMap();
	
	/**
	 * The private constructor leaves the class usable only through its static members.
	 */
	private ReplacementRegistry(){}
	
	/**
	 * Calling init a second time puts the same keys again, replacing their values with fresh
	 * lookups rather than adding entries.
	 */
	public static void init(){
		// Each block of four maps one set of vanilla items to a material's sword, spade, pickaxe
		// and hatchet, in that order, through ItemLibrary.getMetalItem(material, kind); the
		// material and kind strings must match what ItemLibrary expects.
		values.put(Items.field_151041_m, ItemLibrary.getMetalItem("bronze", "sword"));
    	values.put(Items.field_151038_n, ItemLibrary.getMetalItem("bronze", "spade"));
    	values.put(Items.field_151039_o, ItemLibrary.getMetalItem("bronze", "pickaxe"));
    	values.put(Items.field_151053_p, ItemLibrary.getMetalItem("bronze", "hatchet"));
    	
    	values.put(Items.field_151052_q, ItemLibrary.getMetalItem("iron", "sword"));
    	values.put(Items.field_151051_r, ItemLibrary.getMetalItem("iron", "spade"));
    	values.put(Items.field_151050_s, ItemLibrary.getMetalItem("iron", "pickaxe"));
    	values.put(Items.field_151049_t, ItemLibrary.getMetalItem("iron", "hatchet"));
    	
    	values.put(Items.field_151040_l, ItemLibrary.getMetalItem("steel", "sword"));
    	values.put(Items.field_151037_a, ItemLibrary.getMetalItem("steel", "spade"));
    	values.put(Items.field_151035_b, ItemLibrary.getMetalItem("steel", "pickaxe"));
    	values.put(Items.field_151036_c, ItemLibrary.getMetalItem("steel", "hatchet"));
    	
    	values.put(Items.field_151010_B, ItemLibrary.getMetalItem("gold", "sword"));
    	values.put(Items.field_151011_C, ItemLibrary.getMetalItem("gold", "spade"));
    	values.put(Items.field_151005_D, ItemLibrary.getMetalItem("gold", "pickaxe"));
    	values.put(Items.field_151006_E, ItemLibrary.getMetalItem("gold", "hatchet"));
    	
    	values.put(Items.field_151048_u, ItemLibrary.getMetalItem("black", "sword"));
    	values.put(Items.field_151047_v, ItemLibrary.getMetalItem("black", "spade"));
    	values.put(Items.field_151046_w, ItemLibrary.getMetalItem("black", "pickaxe"));
    	values.put(Items.field_151056_x, ItemLibrary.getMetalItem("black", "hatchet"));
    	
    	// Armour blocks follow the same scheme, with the order helmet, chain, legs, boots inside
    	// each material group.
    	values.put(Items.field_151024_Q, ItemLibrary.getMetalItem("bronze", "helmet"));
    	values.put(Items.field_151027_R, ItemLibrary.getMetalItem("bronze", "chain"));
    	values.put(Items.field_151026_S, ItemLibrary.getMetalItem("bronze", "legs"));
    	values.put(Items.field_151021_T, ItemLibrary.getMetalItem("bronze", "boots"));
    	
    	values.put(Items.field_151020_U, ItemLibrary.getMetalItem("iron", "helmet"));
    	values.put(Items.field_151023_V, ItemLibrary.getMetalItem("iron", "chain"));
    	values.put(Items.field_151022_W, ItemLibrary.getMetalItem("iron", "legs"));
    	values.put(Items.field_151029_X, ItemLibrary.getMetalItem("iron", "boots"));
    	
    	values.put(Items.field_151028_Y, ItemLibrary.getMetalItem("steel", "helmet"));
    	values.put(Items.field_151030_Z, ItemLibrary.getMetalItem("steel", "chain"));
    	values.put(Items.field_151165_aa, ItemLibrary.getMetalItem("steel", "legs"));
    	values.put(Items.field_151167_ab, ItemLibrary.getMetalItem("steel", "boots"));
    	
    	values.put(Items.field_151169_ag, ItemLibrary.getMetalItem("gold", "helmet"));
    	values.put(Items.field_151171_ah, ItemLibrary.getMetalItem("gold", "chain"));
    	values.put(Items.field_151149_ai, ItemLibrary.getMetalItem("gold", "legs"));
    	values.put(Items.field_151151_aj, ItemLibrary.getMetalItem("gold", "boots"));
    	
    	values.put(Items.field_151161_ac, ItemLibrary.getMetalItem("black", "helmet"));
    	values.put(Items.field_151163_ad, ItemLibrary.getMetalItem("black", "chain"));
    	values.put(Items.field_151173_ae, ItemLibrary.getMetalItem("black", "legs"));
    	values.put(Items.field_151175_af, ItemLibrary.getMetalItem("black", "boots"));
    	
    	// The single bow entry maps to the log shortbow from ItemLibrary.getBow rather than to a
    	// metal item.
    	values.put(Items.field_151031_f, ItemLibrary.getBow("log", "shortbow"));
    	
    	// These stacks come ready-made from itemBar, looked up by material name.
    	valuesWithMeta.put(Items.field_151042_j, ItemLibrary.itemBar.getItem("iron"));
    	valuesWithMeta.put(Items.field_151043_k, ItemLibrary.itemBar.getItem("gold"));
    	// A fresh stack of one token with damage value 2, because the replacement is told apart by
    	// that value rather than by item alone.
    	valuesWithMeta.put(Items.field_151166_bC, new ItemStack(GuffCoreItems.itemToken, 1, 2));
    	valuesWithMeta.put(Items.field_151045_i, ItemLibrary.itemBar.getItem("steel"));
    	
    	//Material replacements in crafting.
    	//Wood
    	values.put(ItemBlock.func_150898_a(Blocks.field_150364_r), ItemBlock.func_150898_a(BlockLibrary.blockLog));
    	// Two different vanilla blocks map to the same mod log item, so this map is many-to-one
    	// and cannot be inverted without losing a key.
    	values.put(ItemBlock.func_150898_a(Blocks.field_150363_s), ItemBlock.func_150898_a(BlockLibrary.blockLog));
    	values.put(ItemBlock.func_150898_a(Blocks.field_150344_f), ItemBlock.func_150898_a(BlockLibrary.blockPlanks));
	}
}
