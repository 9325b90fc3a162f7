// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

public interface IIcon
{
}
