/*
 * Keeps a per-player count of planted seeds keyed by plant type, persisted through BasicNBTData
 * under the name "plantedSeeds". Reads treat a missing type as zero. Writes go through addSeeds,
 * which clamps the count at zero and pushes the whole map to the client. loadTag and getTag
 * convert the map to and from a compound tag.
 */
package io.gallemex.RSMC.player;

import io.gallemex.RSMC.block.BlockFarming;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class PlantedSeedData extends BasicNBTData
{
	// Varriables
	/*****************************************************/
	private RSMCPlayer mRsmcPlayer;
	public Map<String, Integer> mPlantedSeeds = new HashMap<String, Integer>();
	
	
	
	// Constructor
	/*****************************************************/
	public PlantedSeedData(RSMCPlayer rsmcPlayer)
	{
		super(rsmcPlayer);
		mRsmcPlayer = rsmcPlayer;
	}
	
	
	
	// Main methods
	/*****************************************************/
	public int getNumberOfSeedsPlanted(String type)
	{
		Integer numSeeds = mPlantedSeeds.get(type);
		
		// A type that was never planted has no entry, so it reads as 0 rather than null.
		return numSeeds == null ? 0 : numSeeds;
	}
	
	public int getNumberOfSeedsPlanted(BlockFarming block)
	{
		return getNumberOfSeedsPlanted(block.getPlantType());
	}
	
	public void removeSeeds(String type, int amt)
	{
		addSeeds(type, -amt);
	}
	
	public void addSeeds(String type, int amt)
	{
		int newSeedCount = mPlantedSeeds.getOrDefault(type, 0);
		
		newSeedCount += amt;
		
		// Clamped so that removing more than is recorded, for example 3 from 2, stores 0 instead
		// of -1.
		mPlantedSeeds.put(type, Math.max(0, newSeedCount));
		
		sendFullPacketToClientIfServerPlayer();
	}
	
	
	
	// IPlayerNBTData
	/*****************************************************/
	@Override
	public String getName() 
	{
		return "plantedSeeds";
	}
	
	@Override
	public void loadTag(NBTTagCompound tag) 
	{
		// Cleared first, so after loading the map holds only the types the saved tag names.
		mPlantedSeeds.clear();
		
		for( Object key : tag.func_150296_c() )
		{
			String plant = (String) key;
			
			mPlantedSeeds.put(plant, tag.func_74762_e(plant));
		}
	}
	
	@Override
	public NBTTagCompound getTag() 
	{
		NBTTagCompound seeds = new NBTTagCompound();
		
		for( String s : mPlantedSeeds.keySet() )
		{
			seeds.func_74768_a(s, mPlantedSeeds.get(s));
		}
		
		return seeds;
	}
}
