// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

public class ResourceLocation
{
	private final String resourceDomain;
	private final String resourcePath;

	public ResourceLocation(String domain, String path)
	{
		this.resourceDomain = domain.toLowerCase();
		this.resourcePath = path;
	}

	public ResourceLocation(String location)
	{
		int colon = location.indexOf(':');
		// A one-letter domain such as "a:b" is kept here, whereas Minecraft falls back to
		// "minecraft" for it.
		this.resourceDomain = colon > 0 ? location.substring(0, colon).toLowerCase() : "minecraft";
		this.resourcePath = colon >= 0 ? location.substring(colon + 1) : location;
	}

	public String func_110623_a()
	{
		return resourcePath;
	}

	@Override
	public String toString()
	{
		return resourceDomain + ":" + resourcePath;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ResourceLocation && toString().equals(other.toString());
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
}
