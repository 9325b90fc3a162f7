// Stand-in for Minecraft Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common;

public interface IPlantable {
}
