/*
 * Base for container items that hold their own inventory, are drawn in three layered passes, and
 * weigh the summed mass of their contents. Subclasses decide what may go inside through
 * isItemValid. This class limits use, and access through isItemAccessible, to the case where
 * exactly one matching pouch is found. The constructor registers the item with GameRegistry under
 * its name as soon as it is built.
 */
package io.gallemex.RSMC.item.pouch;

import com.teltavel.guffcore.carrycase.ItemInventory;
import com.teltavel.guffcore.carrycase.ItemStackInventory;
import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.ItemMethodsKt;
import io.gallemex.RSMC.registry.item.ItemData;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public abstract class ItemPouch extends ItemInventory
		implements ItemData.MassData
{
    private IIcon iconPouch;
    private IIcon iconString;
    private IIcon iconOutline;
    private final int primaryColor;
    private final int secondaryColor;

    /**
     * c1 and c2 become the colours of passes 1 and 2; slots is handed to ItemInventory as the
     * inventory size.
     */
    public ItemPouch(int slots, String name, int c1, int c2, CreativeTabs tab)
    {
        super(slots);

        primaryColor = c1;
        secondaryColor = c2;
        func_77625_d(1);
        func_77655_b(name);
        func_77637_a(tab);

        GameRegistry.registerItem(this, name);
    }

    public boolean func_77623_v()
    {
        return true;
    }

    public int getRenderPasses(int metadata)
    {
        return 3;
    }

    /**
     * Pass 0 gets the fixed 16777215, pass 1 gets primaryColor, and every other pass falls to
     * secondaryColor, so pass 2 and anything higher share it.
     */
    public int func_82790_a(ItemStack stack, int pass)
    {
    	return pass == 0 ? 16777215 : (pass == 1 ? primaryColor : secondaryColor);
    }

    /**
     * Mirrors the colour mapping: outline for pass 0, pouch for pass 1, string for any other pass,
     * so each layer's icon lines up with its colour.
     */
    public IIcon getIcon(ItemStack stack, int pass)
    {
    	return pass == 0 ? iconOutline : (pass == 1 ? iconPouch : iconString);
    }

    public void func_94581_a(IIconRegister register)
    {
        iconOutline = register.func_94245_a("rsmc:itemPouch.outline");
        iconPouch = register.func_94245_a("rsmc:itemPouch.pouch");
        iconString = register.func_94245_a("rsmc:itemPouch.string");
    }

    /**
     * True only when InventoryUtils.getItemCount finds exactly one stack matching container in
     * inv; zero or two or more both deny access.
     */
    public boolean isItemAccessible(ItemStack container, int slot, IInventory inv)
    {
    	return InventoryUtils.getItemCount( inv, container, false) == 1;
    }

    public abstract boolean isItemValid(ItemStack container, ItemStack stack);

    /**
     * Counts matching pouches in player.field_71071_by and defers to the inherited behaviour only
     * for a count of exactly 1. Any other count, including 0, returns the stack unchanged; the
     * TOO_MANY message is sent only when world.field_72995_K is false.
     */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
    	int count = InventoryUtils.getItemCount( player.field_71071_by, stack, false);

    	if (count == 1) {
    		return super.func_77659_a(stack, world, player);
    	}

    	if (!world.field_72995_K) {
    		player.func_145747_a(TOO_MANY);
    	}

    	return stack;
    }

    private static final ChatComponentText TOO_MANY = new ChatComponentText("You are carrying too many of that type of pouch!");

    @Override
    public Double getMass(ItemStack stack) { return getTotalWeight(stack); }

    /**
     * Walks every slot of the pouch's ItemStackInventory, skips null slots and adds
     * ItemMethodsKt.getMass for each stack. An empty pouch gives 0.0, and two filled slots with
     * masses 1.5 and 2.0 give 3.5.
     */
    private double getTotalWeight(ItemStack pouch)
    {
        double total = 0.0D;
        IInventory inv = ItemStackInventory.get(pouch);

        for (int i = 0; i < inv.func_70302_i_(); i++) {

            ItemStack inSlot = inv.func_70301_a(i);

            if (inSlot != null) {
                total += ItemMethodsKt.getMass(inSlot);
            }
        }

        return total;
    }
}
