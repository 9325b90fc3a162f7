/*
 * Creates one cooked food for each fish name in ItemLibrary.itemFish, and each heals by that
 * fish's weight value. Right-clicking starts the 32-tick eating action only when the player is
 * below maximum health. When eating finishes, one item is consumed, the player heals and a burp
 * sound plays. Icons use the shared rsmc:itemFood textures with a cooked tint.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.util.Colors;

import java.util.HashMap;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemCookedFood extends ItemBase {

    private boolean alwaysEdible;

    private int potionId;
    private int potionDuration;
    private int potionAmplifier;
    private float potionEffectProbability;

    /**
     * Heal amount for each food name, filled from the fish weights.
     */
    private HashMap<String, Float> nameHealthMap = new HashMap<String, Float>();

    public ItemCookedFood() {
        super("itemFood", CreativeTab.tabCooking);

        // ItemLibrary.itemFish must already be built, because both of its maps are read here.
        for (String name : ItemLibrary.itemFish.nameStackMap.keySet()) {
            addFood(name, ItemLibrary.itemFish.nameWeightMap.get(name));
        }
    }

    private void addFood(String name, float health) {
        addItem(name, 0.3, new String[]{"Some cooked food", "for life points"});
        nameHealthMap.put(name, health);
    }

    public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) {

        // One item is taken from the player's inventory before healing.
        InventoryUtils.consumeAmount(player.field_71071_by, stack, 1, true);

        String food = idNameMap.get(stack.func_77960_j());

        // A name with no heal entry unboxes null and throws.
        player.func_70691_i(nameHealthMap.get(food)); //Heals amount based on item

        world.func_72956_a(player, "random.burp", 0.5F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);

        return stack;
    }

    @Override
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player) {
        // At full health nothing happens, so food is never eaten with nothing to heal.
        if (player.func_110143_aJ() < player.func_110138_aP()) {
            player.func_71008_a(itemStack, this.func_77626_a(itemStack));
        }

        return itemStack;
    }

    /**
     * Eating lasts 32 ticks.
     */
    public int func_77626_a(ItemStack stack) {
        return 32;
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.eat;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        return Colors.COLOR_COOKED;
    }

    private IIcon[] icons;

    @Override
    public void func_94581_a(IIconRegister register) {
        icons = new IIcon[nameStackMap.size()];

        for(int x = 0; x < icons.length; x++) {
            icons[x] = register.func_94245_a("rsmc:itemFood." + idNameMap.get(x));
        }
    }

    @Override
    public IIcon func_77617_a(int par1) {
        return icons[par1];
    }
}
