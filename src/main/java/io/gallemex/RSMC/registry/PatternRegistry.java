/*
 * Keeps two static lookup tables from materials to patterns, one keyed by Material objects and one
 * by EnumMaterial values, filled by the overloaded registerPattern and read by getPattern; a key
 * that was never registered looks up as null.
 */
package io.gallemex.RSMC.registry;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.pattern.Pattern;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;

import java.util.HashMap;
import java.util.Map;

public class PatternRegistry 
{
	private static final Map<Material, Pattern> sMaterialPatterns = new HashMap<Material, Pattern>();
	private static final Map<EnumMaterial, Pattern> sEnumMaterialPattersn = new HashMap<EnumMaterial, Pattern>();
	
	public static void registerPattern(Material material, Pattern pattern)
	{
		// A repeat registration only logs a warning and then still overwrites, so the last pattern
		// registered for a material wins.
		if(sMaterialPatterns.containsKey(material))
			RSMC.logger.warn(material + " has already been registered as a pattern");
		sMaterialPatterns.put(material, pattern);
	}
	
	public static void registerPattern(EnumMaterial material, Pattern pattern)
	{
		if(sEnumMaterialPattersn.containsKey(material))
			RSMC.logger.warn(material + " has already been registered as a pattern");
		sEnumMaterialPattersn.put(material, pattern);
	}
	
	public static Pattern getPattern(Material material)
	{
		return sMaterialPatterns.get(material);
	}
	
	public static Pattern getPattern(EnumMaterial material)
	{
		return sEnumMaterialPattersn.get(material);
	}
}
