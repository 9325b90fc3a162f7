// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraftforge.common.IPlantable;

public class BlockSapling extends Block implements IPlantable {
	protected BlockSapling() {
		super(Material.field_151585_k);
	}
}
