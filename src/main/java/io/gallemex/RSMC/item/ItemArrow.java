package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.Colors;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

/**
 * A multi-metadata arrow item with one variant per registered metal. Each variant requires a
 * ranged level equal to its metal's level and renders in two passes: a white shaft and an
 * arrowhead tinted with the metal's colour.
 */
public class ItemArrow extends ItemBase {
	private IIcon arrowShaft;
	private IIcon arrowHead;
	
	public ItemArrow() {
		super("itemArrow", CreativeTab.tabLumber);
		
		List<Material> metalEntries = MaterialRegistry.getEntries(EnumMaterial.METAL);
		
		for (int i = 0; i < metalEntries.size(); i++) {
			int level = metalEntries.get(i).getLevel();
			
			addItem(metalEntries.get(i));
			
			// The requirement is stored under index i, the same loop position at which the
			// material was added, so the level lines up with that variant. For example, the third
			// metal's level becomes the ranged requirement at index 2.
			ItemData.Levels.set(this, i, new SkillLevelReqs(SkillBase.ranged, level));
		}
	}
	
	@Override
	public void func_94581_a(IIconRegister iconRegister) {
		this.arrowShaft = iconRegister.func_94245_a("rsmc:partArrowShaft");
		this.arrowHead = iconRegister.func_94245_a("rsmc:partArrowhead");
	}
	
	@Override
	public boolean func_77623_v() {
		// Requesting multiple render passes makes the game query the icon and colour once for pass
		// 0 and once for pass 1.
		return true;
	}
	
	@Override
	public IIcon func_77618_c(int meta, int pass) {
		// Pass 0 draws the shaft and every other pass draws the head, whatever the metadata.
		return pass == 0 ? arrowShaft : arrowHead;
	}

	@Override
	public int func_82790_a(ItemStack stack, int pass) {
		// The head colour is found by turning the stack's metadata into a material name and
		// looking that name up in the metal registry.
		return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.METAL, idNameMap.get(stack.func_77960_j())).getMaterialColor();
	}
}
