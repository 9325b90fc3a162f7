/*
 * Fills a value list named "Default" with fixed integer values, each entry pairing a readable
 * label with an item and, for a few entries, a metadata number. The constructor only queues
 * entries through the inherited addCVData calls. Nothing is written until the inherited list()
 * runs, which sorts the entries by label and writes them to Default.cvl under the value directory.
 * Entries built from a Blocks constant are first turned into an Item through Item.func_150898_a,
 * while entries from Items are passed as they are. The same item may appear more than once with
 * different metadata, and nothing merges such entries.
 */
package com.teltavel.guffcore;

import com.teltavel.guffcore.api.CVLister;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;

/**
 * All of this subclass's work is in its constructor. The superclass field initializers and
 * constructor have already created the entry list and directory path before the first addCVData
 * call here.
 */
public class CVListerDefault extends CVLister {
	public CVListerDefault() {
		// The three-argument form stores metadata 0, so the written line has no "&meta" part; this
		// entry becomes "id : <registry name>, Stone, cv : 2".
		addCVData("Stone", Item.func_150898_a(Blocks.field_150348_b), 2);// 2
		addCVData("Grass", Item.func_150898_a(Blocks.field_150349_c), 2);// 2
		addCVData("Dirt", Item.func_150898_a(Blocks.field_150346_d), 2);// 2
		addCVData("Stone Brick", Item.func_150898_a(Blocks.field_150417_aV), 2);// 2
		addCVData("Sapling", Item.func_150898_a(Blocks.field_150345_g), 1);// 1
		// Water and still water get separate entries with the same value, as do the two lava
		// entries below, and each is converted from its own Blocks constant.
		addCVData("Water", Item.func_150898_a(Blocks.field_150358_i), 52);// 52
		addCVData("Water Still", Item.func_150898_a(Blocks.field_150355_j), 52);// 52
		addCVData("Lava", Item.func_150898_a(Blocks.field_150356_k), 452);// 452
		addCVData("Lava Still", Item.func_150898_a(Blocks.field_150353_l), 452);// 452
		addCVData("Sand", Item.func_150898_a(Blocks.field_150354_m), 2);// 2
		addCVData("Gravel", Item.func_150898_a(Blocks.field_150351_n), 2);// 2
		addCVData("Log", Item.func_150898_a(Blocks.field_150364_r), 16);// 16
		addCVData("Glass", Item.func_150898_a(Blocks.field_150359_w), 2);// 2
		addCVData("Dandelion", Item.func_150898_a(Blocks.field_150327_N), 2);// 2
		addCVData("Rose", Item.func_150898_a(Blocks.field_150328_O), 2);// 2
		addCVData("Brown Mushroom", Item.func_150898_a(Blocks.field_150338_P), 2);// 2
		addCVData("Red Mushroom", Item.func_150898_a(Blocks.field_150337_Q), 2);// 2
		addCVData("Mossy Cobblestone", Item.func_150898_a(Blocks.field_150341_Y), 12);// 12
		addCVData("Obsidian", Item.func_150898_a(Blocks.field_150343_Z), 64);// 64
		addCVData("Ice", Item.func_150898_a(Blocks.field_150432_aD), 2);// 2
		addCVData("Cactus", Item.func_150898_a(Blocks.field_150434_aF), 12);// 12
		addCVData("Pumpkin", Item.func_150898_a(Blocks.field_150423_aK), 64);// 64
		addCVData("Netherrack", Item.func_150898_a(Blocks.field_150424_aL), 1);// 1
		addCVData("Soul Sand", Item.func_150898_a(Blocks.field_150425_aM), 4);// 4
		addCVData("Mycelium", Item.func_150898_a(Blocks.field_150391_bh), 2);// 2
		addCVData("Lily", Item.func_150898_a(Blocks.field_150392_bi), 1);// 1
		addCVData("Nether Fence", Item.func_150898_a(Blocks.field_150386_bk), 4);// 4
		addCVData("End Stone", Item.func_150898_a(Blocks.field_150377_bs), 2);// 2
		// This is the largest block value here. Values need not be unique or ordered, since list()
		// orders entries by label only.
		addCVData("Dragon Egg", Item.func_150898_a(Blocks.field_150380_bt), 65536);// 65536

		// From here on, items come straight from Items constants, with no block conversion.
		addCVData("Apple", Items.field_151034_e, 64);// 64
		addCVData("Coal", Items.field_151044_h, 130);// 130
		// This uses the same item constant as the entry above but with metadata 1, so it is
		// written as "id : <registry name>&1, Charcoal, cv : 8" while Coal's line has no "&" part.
		// Sorting by label puts Charcoal before Coal.
		addCVData("Charcoal", Items.field_151044_h, 1, 8);// 8
		addCVData("Diamond", Items.field_151045_i, 16384);// 16384
		addCVData("Iron Ingot", Items.field_151042_j, 1024);// 1024
		addCVData("Gold Ingot", Items.field_151043_k, 4096);// 4096
		addCVData("String", Items.field_151007_F, 16);// 16
		addCVData("Feather", Items.field_151008_G, 64);// 64
		addCVData("Gunpowder", Items.field_151016_H, 128);// 128
		addCVData("Seeds", Items.field_151014_N, 1);// 1
		addCVData("Wheat", Items.field_151015_O, 32);// 32
		addCVData("Flint", Items.field_151145_ak, 2);// 2
		addCVData("Raw Porkchop", Items.field_151147_al, 64);// 64
		addCVData("Cooked Porkchop", Items.field_151157_am, 64);// 64
		addCVData("Saddle", Items.field_151141_av, 1024);// 1024
		addCVData("Redstone", Items.field_151137_ax, 128);// 128
		addCVData("Snowball", Items.field_151126_ay, 1);// 1
		addCVData("Leather", Items.field_151116_aA, 64);// 64
		addCVData("Milk", Items.field_151117_aB, 3072);// 3072
		addCVData("Brick", Items.field_151118_aC, 2);// 2
		addCVData("Clay", Items.field_151119_aD, 2);// 2
		addCVData("Sugar Cane", Items.field_151120_aE, 16);// 16
		addCVData("Slimeball", Items.field_151123_aH, 256);// 256
		addCVData("Egg", Items.field_151110_aK, 32);// 32
		addCVData("Glowstone Dust", Items.field_151114_aO, 128);// 128
		addCVData("Raw Fish", Items.field_151115_aP, 16);// 16
		addCVData("Cooked Fish", Items.field_151101_aQ, 16);// 16
		// Passing metadata 0 explicitly takes the same path as the three-argument form, because
		// the writer adds "&meta" only when meta is not 0.
		addCVData("Ink Sac", Items.field_151100_aR, 0, 1);// 1
		// This uses the same item as the ink sac entry, told apart only by metadata 4.
		addCVData("Lapis Lazuli", Items.field_151100_aR, 4, 256);// 256
		addCVData("Bone", Items.field_151103_aS, 60);// 60
		addCVData("Melon Slice", Items.field_151127_ba, 64);// 64
		addCVData("Raw Beef", Items.field_151082_bd, 64);// 64
		addCVData("Steak", Items.field_151083_be, 64);// 64
		addCVData("Raw Chicken", Items.field_151076_bf, 48);// 48
		addCVData("Cooked Chicken", Items.field_151077_bg, 48);// 48
		addCVData("Rotten Flesh", Items.field_151078_bh, 16);// 16
		addCVData("Ender Pearl", Items.field_151079_bi, 1024);// 1024
		addCVData("Blaze Rod", Items.field_151072_bj, 1024);// 1024
		addCVData("Ghast Tear", Items.field_151073_bk, 1024);// 1024
		addCVData("Netherwart", Items.field_151075_bm, 16);// 16
		addCVData("Spider Eye", Items.field_151070_bp, 32);// 32
		addCVData("Written Book", Items.field_151164_bB, 192);// 192
		addCVData("Emerald", Items.field_151166_bC, 8192);// 8192
		addCVData("Carrot", Items.field_151172_bF, 32);// 32
		addCVData("Potato", Items.field_151174_bG, 32);// 32
		addCVData("Baked Potato", Items.field_151168_bH, 32);// 32
		addCVData("Poisonous Potato", Items.field_151170_bI, 16);// 16
		addCVData("Nether Star", Items.field_151156_bN, 147456);// 147456
		addCVData("Enchanted Book", Items.field_151134_bR, 1024);// 1024
		addCVData("Nether Brick", Items.field_151130_bT, 1);// 1
		addCVData("Nether Quartz", Items.field_151128_bU, 128);// 128

		// All twelve disc entries share one value.
		addCVData("Music Disc 13", Items.field_151096_cd, 128);// 128
		addCVData("Music Disc Cat", Items.field_151093_ce, 128);// 128
		addCVData("Music Disc Blocks", Items.field_151094_cf, 128);// 128
		addCVData("Music Disc Chirp", Items.field_151091_cg, 128);// 128
		addCVData("Music Disc Far", Items.field_151092_ch, 128);// 128
		addCVData("Music Disc Mall", Items.field_151089_ci, 128);// 128
		addCVData("Music Disc Mellohi", Items.field_151090_cj, 128);// 128
		addCVData("Music Disc Stal", Items.field_151087_ck, 128);// 128
		addCVData("Music Disc Strad", Items.field_151088_cl, 128);// 128
		addCVData("Music Disc Ward", Items.field_151085_cm, 128);// 128
		addCVData("Music Disc 11", Items.field_151086_cn, 128);// 128
		addCVData("Music Disc Wait", Items.field_151084_co, 128);// 128

	}

	/**
	 * The returned name becomes the file name, so this list is written to Default.cvl in the value
	 * directory.
	 */
	@Override
	public String getCVListName() {
		return "Default";
	}
}
