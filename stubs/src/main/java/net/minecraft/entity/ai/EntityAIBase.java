// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
	public abstract boolean func_75250_a();
}
