/*
 * Holds a fixed pair of combat settings for an item, its cooldown and whether it needs both hands;
 * the no-argument form gives a cooldown of 2400 and one-handed use.
 */
package io.gallemex.RSMC.registry.item;

public class ItemCombatDetails 
{
	private final boolean twoHanded;
	private final long cooldown;

	public ItemCombatDetails()
	{
		this.cooldown = 2400L;
		this.twoHanded = false;
	}
	
	public ItemCombatDetails(long cd, boolean two)
	{
		this.cooldown = cd;
		this.twoHanded = two;
	}
	
	public long getCooldown()
	{
		return cooldown;
	}
	
	public boolean isTwoHanded()
	{
		return twoHanded;
	}
}
