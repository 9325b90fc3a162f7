// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {
	File func_75765_b();
}
