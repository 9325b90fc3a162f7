/*
 * Provides one potion-liquid sub-item for each fruit material, tinted with that material's color
 * and carrying herblore data. The constructor registers each liquid through addLiquid, which fills
 * colorMap and expMap under the material name. It then attaches mass, info lines, a herblore level
 * requirement and a PotionMixin to the returned stack. Later lookups turn a stack's damage value
 * into a name through idNameMap and read both maps with that name.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.herblore.PotionMixin;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemLiquid extends ItemBase {
	private IIcon outline;
	private IIcon liquidTexture;

	/**
	 * Both maps are keyed by material name and are filled together in addLiquid.
	 */
	private final HashMap<String, Integer> colorMap = new HashMap<>();
	private final HashMap<String, Double> expMap = new HashMap<>();

	public ItemLiquid() {
		super("itemLiquid", CreativeTab.tabHerblore);
		List<Material> fruits = MaterialRegistry.getEntries(EnumMaterial.FRUIT);
		for(Material fruit : fruits){
			ItemStack stack = addLiquid(fruit);

			// The data is set on the stack that addLiquid returns, so the registered sub-item
			// carries it.
			ItemData.Mass.set(stack, 0.4);
			ItemData.Info.set(stack, Arrays.asList("A vial of liquid", "for making potions") );
			ItemData.Levels.set(stack, new SkillLevelReqs(SkillBase.herblore, fruit.getLevel()));
			// The mixin takes the fruit's level, exp and material color, plus an id that
			// LevelHelper.getFruitId computes from the level, offset by one.
			ItemData.Herblore.Liquids.set(stack, new PotionMixin(fruit.getLevel(), fruit.getExp(), 1+(int)LevelHelper.getFruitId(fruit.getLevel()), 0.0, fruit.getMaterialColor()));
		}
	}

	private String getName(ItemStack stack){
		int dmg = stack.func_77960_j();
		// A damage value with no registered name falls back to the name at id 0, so it reads the
		// first liquid's color and exp.
		String name  = idNameMap.containsKey(dmg) ? idNameMap.get(dmg) : idNameMap.get(0);
		return name;
	}

	public double getExp(ItemStack stack){
		return expMap.get(getName(stack));
	}

	public int getLiquidColor(ItemStack stack){
		return colorMap.get(getName(stack));
	}

	private ItemStack addLiquid(Material material){
		return addLiquid(material.getName(), material.getMaterialColor(), material.getExp());
	}

	private ItemStack addLiquid(String name, int color, double exp){
		ItemStack stack = addItem(name, 0.4,"A vial of liquid","for making potions");
		colorMap.put(name, color);
		expMap.put(name, exp);
		return stack;
	}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// When func_70093_af is true for the player, an empty vial is given and the held stack
		// shrinks by one; otherwise the stack is returned unchanged.
		if(player.func_70093_af()){
			ItemStack emptyVial = new ItemStack(ItemLibrary.itemVial);
			InventoryUtils.addPlayerItem(player, emptyVial, true);
			--stack.field_77994_a;
		}
		return stack;
	}

	@Override
	public void func_94581_a(IIconRegister register) {
		outline = register.func_94245_a("rsmc:itemPotion.outline.3");
		liquidTexture = register.func_94245_a("rsmc:itemPotion.liquid.3");
	}

	public boolean func_77623_v(){
		return true;
	}


	/**
	 * Pass 1 draws the outline, which func_82790_a colors white; every other pass draws the liquid
	 * layer tinted with the material's color.
	 */
	public IIcon func_77618_c(int meta, int pass) {
		return pass == 1 ? outline : liquidTexture;
	}

	public int func_82790_a(ItemStack stack, int pass) {
		return pass == 1 ? Colors.COLOR_WHITE : colorMap.get(getName(stack));
	}
}
