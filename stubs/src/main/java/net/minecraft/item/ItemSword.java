// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item;

public class ItemSword extends Item
{
}
