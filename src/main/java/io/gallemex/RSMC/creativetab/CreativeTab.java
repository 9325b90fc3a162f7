/*
 * Defines nine CreativeTabs instances, each built from a string label and an anonymous subclass
 * that overrides the same three methods. In every tab, func_151244_d fetches one ItemStack from
 * ItemLibrary or BlockLibrary, and the other two methods derive their results from that stack. The
 * stack is looked up on each call rather than when the field is created, so the static fields can
 * be created before the libraries are filled, provided the libraries are ready by the time these
 * methods run. All overrides carry @SideOnly(Side.CLIENT), so FML keeps them only in the client
 * build.
 */
package io.gallemex.RSMC.creativetab;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class CreativeTab {

    /**
     * Each tab follows the same pattern, so changing which stack represents a tab only requires
     * editing its func_151244_d.
     */
    public static CreativeTabs tabSmithing = new CreativeTabs("tabSmithing") {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_151244_d() {
            // The variant is picked by the string key "rune", so the key must exist in itemBar or
            // the lookup's own failure behaviour applies.
            return ItemLibrary.itemBar.getItem("rune");
        }

        @Override
        @SideOnly(Side.CLIENT)
        public Item func_78016_d() { return this.func_151244_d().func_77973_b(); }

        @Override
        @SideOnly(Side.CLIENT)
        public int func_151243_f() { return func_151244_d().func_77960_j(); }
    };

    public static CreativeTabs tabLumber = new CreativeTabs("tabLumber") {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_151244_d() {
            // This tab takes its stack from a block library, using the "magic" entry of
            // blockLogGenerated.
            return BlockLibrary.blockLogGenerated.getBlock("magic");
        }

        @Override
        @SideOnly(Side.CLIENT)
        public Item func_78016_d() { return this.func_151244_d().func_77973_b(); }

        @Override
        @SideOnly(Side.CLIENT)
        public int func_151243_f() { return func_151244_d().func_77960_j(); }
    };

    public static CreativeTabs tabMagic = new CreativeTabs("tabMagic") {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_151244_d() {
            // A new stack with default size and value is created on every call, wrapping the
            // spellbook item directly.
            return new ItemStack(ItemLibrary.itemSpellbook);
        }

        @Override
        @SideOnly(Side.CLIENT)
        public Item func_78016_d() { return this.func_151244_d().func_77973_b(); }

        @Override
        @SideOnly(Side.CLIENT)
        public int func_151243_f() { return func_151244_d().func_77960_j(); }
    };

    public static CreativeTabs tabTools = new CreativeTabs("tabTools") {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_151244_d() {
            // The stack is chosen by two keys, a metal and a tool type, here "rune" and "pickaxe".
            return ItemLibrary.getMetalItemStack("rune", "pickaxe");
        }

        @Override
        @SideOnly(Side.CLIENT)
        public Item func_78016_d() { return this.func_151244_d().func_77973_b(); }

        @Override
        @SideOnly(Side.CLIENT)
        public int func_151243_f() { return func_151244_d().func_77960_j(); }
    };

    public static CreativeTabs tabMelee = new CreativeTabs("tabMelee") {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_151244_d() {
            // This uses the same lookup as tabTools but with the piece key "helmetFull".
            return ItemLibrary.getMetalItemStack("rune", "helmetFull");
        }

        @Override
        @SideOnly(Side.CLIENT)
        public Item func_78016_d() { return this.func_151244_d().func_77973_b(); }

        @Override
        @SideOnly(Side.CLIENT)
        public int func_151243_f() { return func_151244_d().func_77960_j(); }
    };
    
    public static CreativeTabs tabCrafting = new CreativeTabs("tabCrafting") {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_151244_d() {
            return ItemLibrary.itemGem.getItem("onyx");
        }

        @Override
        @SideOnly(Side.CLIENT)
        public Item func_78016_d() { return this.func_151244_d().func_77973_b(); }

        @Override
        @SideOnly(Side.CLIENT)
        public int func_151243_f() { return func_151244_d().func_77960_j(); }
    };

    public static CreativeTabs tabCooking = new CreativeTabs("tabCooking") {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_151244_d() {
            // The "sardine" entry of itemFish supplies both the item and the int value for this
            // tab.
            return ItemLibrary.itemFish.getItem("sardine");
        }

        @Override
        @SideOnly(Side.CLIENT)
        public Item func_78016_d() { return this.func_151244_d().func_77973_b(); }

        @Override
        @SideOnly(Side.CLIENT)
        public int func_151243_f() { return func_151244_d().func_77960_j(); }
    };

    public static CreativeTabs tabFarming = new CreativeTabs("tabFarming") {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_151244_d() {
            return ItemLibrary.itemTreeSeed.getItem("log");
        }

        @Override
        @SideOnly(Side.CLIENT)
        public Item func_78016_d() { return this.func_151244_d().func_77973_b(); }

        @Override
        @SideOnly(Side.CLIENT)
        public int func_151243_f() { return func_151244_d().func_77960_j(); }
    };

    public static CreativeTabs tabHerblore = new CreativeTabs("tabHerblore") {

        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_151244_d() {
            // The "guam" herb variant stands for this tab, so renaming that key in itemHerb
            // requires updating it here too.
            return ItemLibrary.itemHerb.getItem("guam");
        }

        @Override
        @SideOnly(Side.CLIENT)
        public Item func_78016_d() { return this.func_151244_d().func_77973_b(); }

        @Override
        @SideOnly(Side.CLIENT)
        public int func_151243_f() { return func_151244_d().func_77960_j(); }
    };
}
