/*
 * Offers four jewelry moulds as sub-items of one item and stores a shift and a scale for each
 * mould name in public maps. Icon registration and the creative listing walk ids from 0 up to the
 * size of nameStackMap, and icons and unlocalized names resolve an id to a name through idNameMap.
 * For that to work, the ids have to run contiguously from 0.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemMould extends ItemBase implements SpecialContainerItem {
	/**
	 * Per-mould values, e.g. "amulet" maps to shift 20 and scale 1.20; both are filled next to
	 * each addItem call.
	 */
	public HashMap<String, Integer> nameShiftMap = new HashMap<>();
	public HashMap<String, Double> nameScaleMap = new HashMap<>();

	public ItemMould(){
		super("itemMould", CreativeTab.tabCrafting);
		addMould("ring", 5, 1.05);
		addMould("necklace", 10, 1.10);
		addMould("bracelet", 15, 1.15);
		addMould("amulet", 20, 1.20);
	}

	private void addMould(String name, int shift, double scale){
		addItem(name, 0.4, "A mould for", "Crafting jewelry");
		nameShiftMap.put(name, shift);
		nameScaleMap.put(name, scale);
	}

	private HashMap<String, IIcon> icons = new HashMap<>();
	@Override
	public void func_94581_a(IIconRegister register) {
		for(int x=0;x<nameStackMap.size();x++){
			icons.put(idNameMap.get(x), register.func_94245_a("rsmc:"+"itemMould."+idNameMap.get(x)));
		}
	}

	@Override
	public IIcon func_77617_a(int meta) {
		return icons.get(idNameMap.get(meta));
	}

	@Override
	public ItemStack getSpecialContainerItemStack(ItemStack itemStack) {
		return itemStack;
	}

	/**
	 * Lookup ignores case, e.g. "Ring" finds "ring"; an unknown name returns null.
	 */
	public ItemStack getMould(String mouldName){
		mouldName = mouldName.toLowerCase();
		ItemStack ret = nameStackMap.get(mouldName);
		if(ret==null){
			return null;
		}

		return ret.func_77946_l();
	}

	public String func_77667_c(ItemStack par1ItemStack)
	{
		// Appends the mould name for the damage value, e.g. ".necklace" for the necklace's id.
		return func_77658_a()+ "."+idNameMap.get(par1ItemStack.func_77960_j());
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		list.addAll(getSubItems());
	}

	@Override
	public List<ItemStack> getSubItems() {
		List<ItemStack> ret = new ArrayList<>();
		// Builds one stack of count 1 per id, in id order.
		for(int i=0;i<nameStackMap.size();i++){
			ret.add(new ItemStack(this, 1, i));
		}

		return ret;
	}
}
