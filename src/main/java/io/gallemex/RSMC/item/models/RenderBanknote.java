/*
 * Draws banknote items in inventory slots only, with the render helper turned off. It draws the
 * note's own icon first. When the stack carries the itemInfo/hasItems tag, it then draws the noted
 * item stack from ItemBanknote on top, with an overlay string showing the stored count in
 * condensed form.
 */
package io.gallemex.RSMC.item.models;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.item.ItemBanknote;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraftforge.client.IItemRenderer;

public class RenderBanknote implements IItemRenderer {

    public static final String KEY_ITEM_INFO = "itemInfo";
    public static final String KEY_HAS_ITEMS = "hasItems";
    public static final String KEY_STORED_ITEM = "storedItem";
    public static final String KEY_STORED_ITEM_METADATA = "storedItemMeta";
    public static final String KEY_NUMBER_OF_ITEMS = "numberOfItems";

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        return type == ItemRenderType.INVENTORY;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        if (type == ItemRenderType.INVENTORY) {
            renderInventory(item);
        }
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        return false;
    }

    private void renderInventory(ItemStack item) {
        IIcon noteIcon = item.func_77954_c();
        // When the stack has no icon the note background is skipped, but the noted item can still
        // be drawn.
        if (noteIcon != null) {
            RenderItem.getInstance().func_94149_a(0, 0, noteIcon, 16, 16);
        }

        if (TaggingUtility.hasTag(item, KEY_ITEM_INFO, KEY_HAS_ITEMS)) {
            ItemStack stack = ItemBanknote.getNotedItemStack(item);
            int amount = ItemBanknote.getNotedSize(item);
            RenderItem.getInstance().func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), stack, 0, 0);

            // The overlay text is built from the noted amount rather than from the note stack's
            // own size.
            String amt = getCondensedAmount(amount);
            RenderItem.getInstance().func_94148_a(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), stack, 0, 0, amt);
        }
    }

    private String getCondensedAmount(int amount) {
        // Each tier divides and then truncates. For example, 1,500,000 becomes 1.5 and is shown as
        // "1m", 999,999 shows "999k", and 1,000 shows "1k".
        if (amount >= 1_000_000_000) {
            int x = (int) NumberUtils.floorToNearest(amount / 1_000_000_000.0, 1);
            return x + "b";
        } else if (amount >= 1_000_000) {
            int x = (int) NumberUtils.floorToNearest(amount / 1_000_000.0, 1);
            return x + "m";
        } else if (amount >= 1_000) {
            int x = (int) NumberUtils.floorToNearest(amount / 1_000.0, 1);
            return x + "k";
        } else if (amount > 0) {
            return amount + "";
        }
        return "";
    }
}
