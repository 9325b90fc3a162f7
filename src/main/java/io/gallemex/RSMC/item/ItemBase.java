/*
 * Gives items a table of sub-items keyed by material name: each addItem registers a name under the
 * next metadata id, and lookups, creative-tab listing and unlocalized names all read that table.
 * The constructor registers the item with the game and sets its name and texture path.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.Material;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Base item class. Supports sub-items and creative tab
 */
public class ItemBase extends Item implements MaterializedItem {

    /**
     * addItem fills both maps together; ids run 0, 1, 2 in insertion order, which getSubItems
     * relies on when it walks them by index.
     */
    public LinkedHashMap<String, ItemStack> nameStackMap = new LinkedHashMap<>();
    public LinkedHashMap<Integer, String> idNameMap = new LinkedHashMap<>();

    public ItemBase(String unlocalizedName) {
        GameRegistry.registerItem(this, unlocalizedName);
        this.func_77655_b(unlocalizedName);
        this.func_111206_d("rsmc:" + unlocalizedName);
    }

    public ItemBase(String unlocalizedName, CreativeTabs creativeTab) {
        this(unlocalizedName);
        this.func_77637_a(creativeTab);
    }

    public ItemStack getItem(String materialName) {
        // Returns a copy so callers cannot change the registered stack; without subtypes it hands
        // back a fresh damage-0 stack whatever the name.
        ItemStack stack = this.func_77614_k() ? nameStackMap.get(materialName) : new ItemStack(this);
        return stack == null ? null : stack.func_77946_l();
    }

    public ItemStack getItem(int id) {
        return getItem(idNameMap.get(id));
    }

    public ItemStack getItem(String materialName, int amount) {
        ItemStack stack = this.getItem(materialName);
        if (stack == null) {
            return null;
        }

        stack.field_77994_a = amount;
        return stack;
    }

    public ItemStack addItem(Material material) {
        return addItem(material.getName());
    }

    public ItemStack addItem(String materialName) {
        // Subtypes switch on as the second entry is added, so an item with one entry stays a
        // single plain item.
        if (nameStackMap.size() == 1) {
           func_77627_a(true);
        }

        int id = nameStackMap.size();
        ItemStack stack = new ItemStack(this, 1, id);

        nameStackMap.put(materialName, stack);
        idNameMap.put(id, materialName);

        return stack;
    }

    public ItemStack addItem(String materialName, String... info) {
        ItemStack stack = addItem(materialName);
        ItemData.Info.set(getItem(materialName), Arrays.asList(info));
        return stack;
    }

    public ItemStack addItem(String materialName, double mass, String... info) {
        ItemStack stack = addItem(materialName, info);
        ItemData.Mass.set(getItem(materialName), mass);
        return stack;
    }

    public List<ItemStack> getSubItems() {
        List<ItemStack> ret = new ArrayList<>();
        if (this.func_77614_k()) {
            for (int i = 0; i < idNameMap.size(); i++) {
                ret.add(nameStackMap.get(idNameMap.get(i)));
            }
        } else ret.add(new ItemStack(this));

        return ret;
    }

    @Override
    public void func_150895_a(Item item, CreativeTabs creativeTab, List list) {
        list.addAll(getSubItems());
    }

    @Override
    public String func_77667_c(ItemStack itemStack) {
        if (this.func_77614_k()) {
            // With subtypes, the material name registered at the stack's metadata is appended
            // after a dot to the base key.
            return super.func_77667_c(itemStack) + "." + idNameMap.get(itemStack.func_77960_j());
        }

        return super.func_77667_c(itemStack);
    }

    /**
     * Returns no fishing data by default.
     */
    public EnumFishing getFishing(int meta) {
       return null;
    }

    @Override
    public String getItemMaterialName(ItemStack stack) {
        // Null when the stack's metadata was never registered.
        return this.idNameMap.containsKey(stack.func_77960_j()) ? this.idNameMap.get(stack.func_77960_j()) : null;
    }
}
