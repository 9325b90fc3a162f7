/*
 * Keeps one NBT compound per loaded world in static fields; init reads it from "WorldManager.dat"
 * in the world's save directory, and only saveManager writes it back. Two key layouts share that
 * compound. setData, hasData, removeData and getClosest use a list of coordinate entries for each
 * block and meta. getCompoundAt and removeTag use one compound per position under an "x:y:z" key.
 * init must run first, and when the world is remote the guarded methods return false or null and
 * saving writes nothing.
 */
package io.gallemex.RSMC.world;

import cpw.mods.fml.common.registry.GameData;

import io.gallemex.RSMC.RSMC;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

public class WorldDataManager {
	
	public static final String X_COORD = "xCoord";
	public static final String Y_COORD = "yCoord";
	public static final String Z_COORD = "zCoord";
	
	
	private static NBTTagCompound dataCompound;
	private static File sDataFile;
	/**
	 * Starts true, so before the first init each guarded method refuses and no save is written.
	 */
	private static boolean sIsRemote = true;
	private static boolean initialized = false;
	
	public static void init(World world) {
		// Once initialized, later calls do nothing, even for another world, until unload clears
		// the flag; the next call then rereads the file.
		if(!initialized || sDataFile == null) {
			RSMC.logger.debug("Initializing WorldDataManager");
			sIsRemote = world.field_72995_K;
			sDataFile = new File(world.func_72860_G().func_75765_b(), "WorldManager.dat");
			try {
				if(sDataFile.exists()) {
					dataCompound = CompressedStreamTools.func_74796_a(new FileInputStream(sDataFile));
				}
				else {
					dataCompound = new NBTTagCompound();
				}
			} catch (IOException e) {
				e.printStackTrace();
				dataCompound = new NBTTagCompound();
			}
			initialized = true;
		}
	}
	
	/**
	 * Only clears the flag and keeps the compound and file. saveManager therefore still writes the
	 * last data, and the next init reloads from disk.
	 */
	public static void unload() {
		initialized = false;
		RSMC.logger.debug("Unloading WorldDataManager");
	}
	
	public static void saveManager() {
		if(sIsRemote) return;
		
		try {
			sDataFile.createNewFile();
			if (dataCompound == null) {
	            dataCompound = new NBTTagCompound();
	        }

	        CompressedStreamTools.func_74799_a(dataCompound, new FileOutputStream(sDataFile));
		} catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	private static NBTTagList getData(Block block, int meta) {
		String blockName = getBlockName(block, meta);
		NBTTagList list = dataCompound.func_150295_c(blockName, 10);
		// When the key is absent, stores the newly fetched list so that entries added through the
		// returned reference end up in dataCompound and are saved.
		if(!dataCompound.func_74764_b(blockName))dataCompound.func_74782_a(blockName, list);
		return list;
	}
	
	public static boolean setData(int x, int y, int z, Block block, int meta) {
		if(sIsRemote) return false;
		
		// Refuses a duplicate, so each position appears at most once per block and meta.
		if(hasData(x, y, z, block, meta)) return false;
		
		NBTTagList list = getData(block, meta);
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		nbt.func_74768_a("xCoord", x);
		nbt.func_74768_a("yCoord", y);
		nbt.func_74768_a("zCoord", z);
		
		list.func_74742_a(nbt);
		
		return true;
	}
	
	public static boolean hasData(int targetX, int targetY, int targetZ, Block block, int meta) {
		if(sIsRemote) return false;
		
		NBTTagList list = getData(block, meta);
		
		for(int index = 0; index < list.func_74745_c(); index ++) {
			NBTTagCompound nbt = list.func_150305_b(index);
			int storedX = nbt.func_74762_e("xCoord");
			int storedY = nbt.func_74762_e("yCoord");
			int storedZ = nbt.func_74762_e("zCoord");
			
			if(targetX == storedX && targetY== storedY && targetZ == storedZ) {
				return true;
			}
		}
		
		return false;
	}
	public static boolean removeData(int targetX, int targetY, int targetZ, Block block, int meta) {
		if(sIsRemote) return false;
		
		NBTTagList list = getData(block, meta);
		
		for(int index = 0; index < list.func_74745_c(); index ++) {
			NBTTagCompound nbt = list.func_150305_b(index);
			int storedX = nbt.func_74762_e("xCoord");
			int storedY = nbt.func_74762_e("yCoord");
			int storedZ = nbt.func_74762_e("zCoord");
			
			if(targetX == storedX && targetY== storedY && targetZ == storedZ) {
				int size = list.func_74745_c();
				list.func_74744_a(index);
				// stores the updated list under its block key
				dataCompound.func_74782_a(getBlockName(block, meta), list);
				return true;
			}
		}
		return false;
	}
	
	public static NBTTagCompound getClosest(int targetX, int targetY, int targetZ, Block block, int meta) {
		if(sIsRemote) return null;
		
		NBTTagList list = getData(block, meta);
		if(list.func_74745_c() == 0) return null;
		
		// dist is replaced on the first entry, and the strict < keeps the earlier of two equally
		// near entries. For example, from (0,0,0) the entries (3,4,0) and (0,0,5) both give 5, and
		// index 0 wins.
		double dist = 0;
		int closest = 0;
		
		for(int index = 0; index < list.func_74745_c(); index ++) {
			NBTTagCompound nbt = list.func_150305_b(index);
			int storedX = nbt.func_74762_e(X_COORD);
			int storedY = nbt.func_74762_e(Y_COORD);
			int storedZ = nbt.func_74762_e(Z_COORD);
			
			double d = Math.sqrt(Math.pow(targetX - storedX, 2) + Math.pow(targetY - storedY, 2) + Math.pow(targetZ - storedZ, 2));
			if(index == 0 || d < dist) {
				dist = d;
				closest = index;
			}
		}
		
		return list.func_150305_b(closest);
	}
	
	public static NBTTagCompound getDataCompound() {
		return dataCompound;
	}
	
	public static NBTTagCompound getCompoundAt(int x, int y, int z, boolean create) {
		if(sIsRemote) return null;
		
		// Position keys hold only digits, minus signs and colons, e.g. (1,-2,3) gives "1:-2:3".
		// They never contain the "&" that block keys carry, so the two layouts cannot collide.
		String key = coKey(x,y,z);
		if(getDataCompound().func_74764_b(key)) {
			return getDataCompound().func_74775_l(key);
		}
		else if(create){
			NBTTagCompound tag = new NBTTagCompound();
			getDataCompound().func_74782_a(key, tag);
			return tag;
		}
		return null;
	}
	
	public static NBTTagCompound removeTag(int x, int y, int z) {
		if(sIsRemote) return null;
		
		String key = coKey(x,y,z);
		if(getDataCompound().func_74764_b(key)) {
			NBTTagCompound nbt = getCompoundAt(x,y,z,false);
			getDataCompound().func_82580_o(key);
			return nbt;
		}
		return null;
	}
	
	private static String coKey(int x, int y, int z) {
		String key = String.format("%d:%d:%d", x, y, z);
		return key;
	}
	
	private static String getBlockName(Block block, int meta) {
		return GameData.getBlockRegistry().func_148750_c(block)+"&"+meta;
	}

}
