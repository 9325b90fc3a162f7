/*
 * Provides one orb sub-item per rune material and draws it in two layers: a white base icon and a
 * color icon tinted with the rune material named by the stack's damage value. All of its rendering
 * methods are client-only.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemOrb extends ItemBase {

	private IIcon orbBase;
	private IIcon orbColor;

	public ItemOrb(){
		super("itemOrb", CreativeTab.tabCrafting);
		List<Material> runes = MaterialRegistry.getEntries(EnumMaterial.RUNE);
		runes.forEach(this::addItem);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_94581_a(IIconRegister register) {
		orbBase = register.func_94245_a("rsmc:partOrbBase");
		orbColor = register.func_94245_a("rsmc:partOrbColor");
	}

	@SideOnly(Side.CLIENT)
	public boolean func_77623_v(){
		return true;
	}

	@SideOnly(Side.CLIENT)
	public IIcon func_77618_c(int meta, int pass) {
		return pass == 0 ? orbBase : orbColor;
	}

	@SideOnly(Side.CLIENT)
	public int func_82790_a(ItemStack stack, int pass) {
		// Damage value to name through idNameMap, then name to RUNE material; that material's
		// color tints every pass except 0.
		return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.RUNE, idNameMap.get(stack.func_77960_j())).getMaterialColor();
	}
}
