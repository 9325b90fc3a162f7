package io.gallemex.RSMC.player;

import net.minecraft.nbt.NBTTagCompound;

public interface RSMCNBTData {

	/**
	 * Saves data to a name NBTTagCompound
	 * 
	 * @return the saved data
	 */
	public NBTTagCompound saveData();

	/**
	 * Restores data from a name NBTTagCompound
	 * 
	 * @param data The saved tag data
	 *            
	 */
	public void restoreData(NBTTagCompound data);

	/**
	 * Gets the name of the tag for this data's compound tag
	 *
	 * @return The name of this data's tag
	 */
	public String getNBTTagName();

    public void sendDataToClient();

}
