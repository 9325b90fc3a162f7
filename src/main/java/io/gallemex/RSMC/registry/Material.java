/*
 * Holds a material's fixed properties, all set once in the constructor: name, color, base level
 * and experience, hardness, harvest level, mass and a random weight. Equality and hash code depend
 * only on name, base level and base experience, so two materials that differ only in color or
 * hardness count as equal. dropOverride, getDrops and randomDisplayTick are defaults a subclass
 * can override, as MaterialLogMagic does for display ticks.
 */
package io.gallemex.RSMC.registry;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Material
{
	private final String mName;
	private final int mColor;
	
	private final int mBaseLevel;
	private final double mBaseExp;
	
	private final float mHardness;
	private final int mHarvestLevel;
	
	private final double mMass;
	
	private final float mRandomWeight;
	
	public Material(String name, int color, int baseLevel, double baseExp, float hardness, int harvestLevel, double mass, float randomWeight)
	{
		mName = name;
		mColor = color;
		mBaseLevel = baseLevel;
		mBaseExp = baseExp;
		mHardness = hardness;
		mHarvestLevel = harvestLevel;
		mMass = mass;
		mRandomWeight = randomWeight;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public int getMaterialColor()
	{
		return mColor;
	}
	
	public int getLevel()
	{
		return mBaseLevel;
	}
	
	public double getExp()
	{
		return mBaseExp;
	}
	
	public float getHardness()
	{
		return mHardness;
	}
	
	public int getHarvestLevel()
	{
		return mHarvestLevel;
	}
	
	public double getMass()
	{
		return mMass;
	}
	
	/**
	 * The default is false, so getDrops below is not used in place of normal drops unless a
	 * subclass says so.
	 */
	public boolean dropOverride()
	{
		return false;
	}
	
	public float getWeight()
	{
		return mRandomWeight;
	}
	
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune)
	{
		return null;
	}
	
	public void randomDisplayTick(World world, int x, int y, int z, Random r)
	{
		
	}
	
	/**
	 * Built from the same three fields equals compares, so equal materials always share a hash.
	 */
	@Override
	public int hashCode()
	{
		return new HashCodeBuilder(7, 19).append(mName).append(mBaseLevel).append(mBaseExp).toHashCode();
	}
	
	/**
	 * Example shape: the name, then C color, L level, E exp, H hardness, V harvest level, M mass
	 * and W weight.
	 */
	@Override
	public String toString()
	{
		return String.format("%s C%d L%d E%f H%f V%d M%f W%f", mName, mColor, mBaseLevel, mBaseExp, mHardness, mHarvestLevel, mMass, mRandomWeight);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof Material)
		{
			Material other = (Material)obj;
			
			return (mName.equals(other.mName) && mBaseExp == other.mBaseExp && mBaseLevel == other.mBaseLevel);
		}
		
		return false;
	}
}
