/*
 * Holds the fixed stats of one material, plus the category it is filed under. The category and the
 * unlocalized name stay null until setType runs, which MaterialRegistry.registerMaterial does
 * before storing the material, so registered materials always have both. Subclasses change
 * behaviour by overriding dropOverride together with getDrops, or randomDisplayTick. The base
 * versions keep the standard block drop and show no effects.
 */
package io.gallemex.RSMC.registry.material;

import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Material {
	
	private final String mName;
	private final int mColor, mBaseLevel;
	private final double mBaseExp;
	private final float mHardness;
	private final int mHarvestLevel;
	private final double mMass;
	private final float mRandomWeight;
	private EnumMaterial mMaterialType;
	private String mUnlocalizedName;
	
	/**
	 * Every stat is final. Only the type and the unlocalized name can change later, and only
	 * through setType.
	 */
	public Material(String name, int color,	int baseLevel, double baseExp, float hardness, int harvestLevel, double mass, float randomWeight) {
		mName = name;
		mColor = color;
		mBaseLevel = baseLevel;
		mBaseExp = baseExp;
		mHardness = hardness;
		mHarvestLevel = harvestLevel;
		mMass = mass;
		mRandomWeight = randomWeight;
	}

	// Sets both the material type and the unlocalized name
	public Material setType(EnumMaterial type) {
		mMaterialType = type;
		// For type ORE and name copper this yields material.ore.copper.name. Calling setType again
		// overwrites both the type and the name.
		mUnlocalizedName = "material." + type.toString().toLowerCase() + "." + mName + ".name";
		return this;
	}
	
	public String getNameUnloc(){
		return mUnlocalizedName;
	}
	
	@SideOnly(Side.CLIENT)
	public String getDisplayName(){
		// Looks up the name built by setType, so it depends on the material having a type first.
		return LanguageRegistry.instance().getStringLocalization(getNameUnloc());
	}
	
	public String getName() {
		return mName;
	}
    
	/*Technical*/
	
	public int getMaterialColor(){
		return mColor;
	}
	
	public int getLevel(){
		return mBaseLevel;
	}
	
	public double getExp(){
		return mBaseExp;
	}
	
	//see block.setHardness
	public float getHardness(){
		return mHardness;
	}
	
	//see block.setHarvestLevel
	public int getHarvestLevel(){
		return mHarvestLevel;
	}
	
	/*Flavour*/
	public double getMass(){
		return mMass;
	}
	
	/**
	 * The base returns false, so callers keep the normal block drop. Subclasses that return true
	 * supply their own list from getDrops.
	 */
	public boolean dropOverride(){
		return false;
	}
	//Customized drop selector. Return null for a standard block drop. If overriding, set dropOverride to true.
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune){
		return null;
	}
	
	public float getWeight(){
		return mRandomWeight;
	}
		
	public EnumMaterial getMaterialType(){
		return mMaterialType;
	}
	
	
	/**
	 * Does nothing here. MaterialLogMagic overrides it to spawn particles.
	 */
	public void randomDisplayTick(World world, int x, int y, int z, Random random)
	{
		
	}
	
	@Override
	public int hashCode(){
		// Hashes the stats that equals compares, with the fixed seeds 7 and 19.
		return new HashCodeBuilder(7, 19)
			.append(mName)
			.append(mBaseLevel)
			.append(mBaseExp)
			.toHashCode();
	}
	
	@Override
    public String toString(){
    	// Colour and levels print in decimal, and the float and double stats print with six
    	// decimals, for example E25.000000.
    	return String.format(
    			"%s C%d L%d E%f H%f V%d M%f W%f",
    			mName,
    			mColor,
    			mBaseLevel,
    			mBaseExp,
    			mHardness,
    			mHarvestLevel,
    			mMass,
    			mRandomWeight
    	);
    }
	
	@Override
	public boolean equals(Object obj){
		if (obj instanceof Material) {
			Material m = (Material)obj;
			// Only name, base experience and base level are compared. Colour, hardness, mass,
			// weight, type and subclass do not affect the result.
			return (mName.equals(m.mName) && mBaseExp == m.mBaseExp && mBaseLevel == m.mBaseLevel);
		}
		return false;
	}
	
}
