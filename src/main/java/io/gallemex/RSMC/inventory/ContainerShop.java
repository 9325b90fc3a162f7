package io.gallemex.RSMC.inventory;

import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.shops.ShopHandler;
import io.gallemex.RSMC.skill.shops.ShopRegistry;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

/**
 * Handles interaction between players and shops.
 */
public class ContainerShop extends Container {
    private static final ChatComponentText PURCHASE_DROPPED = new ChatComponentText("Your purchase has been dropped to the ground!");
    private static final ChatComponentText CHANGE_DROPPED = new ChatComponentText("Your change has been dropped to the ground!");
    private static final ChatComponentText CANT_AFFORD = new ChatComponentText("You can't afford that!");
    private static final ChatComponentText CANT_SELL = new ChatComponentText("You can't sell that here!");

    //by default, items cost 50% extra
    public static final double SHOP_BUY_MULTIPLIER = 1.5;

    public static final double SHOP_SELL_MULTIPLIER = 0.3;

    private EntityPlayer thePlayer;
    private InventoryShop shopInventory;

    private ShopHandler theShop;

    public ContainerShop(EntityPlayer player, EntityVillager shopOwner) {
        thePlayer = player;
        theShop = ShopRegistry.getShop(shopOwner.func_70946_n());
        this.shopInventory = new InventoryShop(theShop, shopOwner);

        //ITEM SHOPPING AREA
        int yy = 18;
        int xx = 18;

        int slotNum;
        //shop
        for (int j = 0; j < 6; j++) {
            for (int i = 0; i < 9; i++) {
                slotNum = i + (j * 9);
                this.func_75146_a(new Slot(this.shopInventory, slotNum, 8 + (xx * i), yy + (j * yy)));
            }
        }

        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 9; i++) {
                slotNum = 9 + i + (j * 9);
                this.func_75146_a(new Slot(thePlayer.field_71071_by, slotNum, 8 + (xx * i), 140 + (j * yy)));
            }
        }

        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new Slot(thePlayer.field_71071_by, i, 8 + (xx * i), 198));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer entityplayer) {
        return true;
    }

    public String getShopName() {
        return theShop.getShopName();
    }

    @Override
    public boolean func_94531_b(Slot par1Slot) {
        return false;
    }

    /**
     * Called to transfer a stack from one inventory to the other eg. when shift clicking.
     * Shift clicking is not supported here, so this doesn't do anything.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot) {
        return null;
    }

    /**
     * Handles buying and selling items
     */
    @Override
    public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {
        //Ignore double clicks
        if (shiftFlag == 6) return null;

        //Ignore clicks outside of this container's slots
        if (slotNumber < 0 || slotNumber >= field_75151_b.size()) return null;

        //are we shopping or are we selling?
        boolean shopping = true;

        if (slotNumber < 54) {
            //shop
            shopping = true;
        } else if (slotNumber >= 54 && slotNumber < 81) {
            //other inventory
            shopping = false;
            slotNumber = slotNumber - 45;
        } else if (slotNumber >= 81) {
            //hotbar
            shopping = false;
            slotNumber = slotNumber - 81;
        }

        ItemStack theItem = shopping ? shopInventory.func_70301_a(slotNumber) : player.field_71071_by.func_70301_a(slotNumber);
        if (theItem == null) return null;

        double value = CVCalculator.getCV(theItem);

        if (theItem.func_77973_b() == GuffCoreItems.itemToken || value <= 0) return null;

        //Only handle left clicks.
        if (mouseButton != 0) return null;

        if (shopping) {
            //Handle player buying
            if (value > 0) {
                //Apply profit
                value *= SHOP_BUY_MULTIPLIER;
                handlePlayerBuying(player, theItem, value, shiftFlag);
            }
        } else {
            //otherwise, the player is selling
            handlePlayerSelling(player, theItem, value, shiftFlag, slotNumber);
        }

        return null;
    }

    private void handlePlayerBuying(EntityPlayer player, ItemStack theItem, double value, int shiftFlag) {
        int numBuying = shiftFlag == 0 ? 1 : theItem.func_77976_d();

        int playerCV = CVCalculator.getTotalPlayerCoinValue(player);

        if (playerCV < value) {
            if (!player.field_70170_p.field_72995_K){
                player.func_145747_a(CANT_AFFORD);
            }

            return;
        }

        double totalCost = numBuying * value;

        //if the player cannot afford to buy as much as they would like,
        //then calculate how many they can afford and buy that many
        if (playerCV < totalCost) {
            numBuying = (int) Math.floor((double) playerCV / value);
            totalCost = numBuying * value;
        }


        int coinTotalCost = (int) Math.ceil(totalCost);

        List<ItemStack> change = CVCalculator.makeChange(coinTotalCost, player);
        giveChange(player, change);

        //give the player the items
        ItemStack newItem = theItem.func_77946_l();
        newItem.field_77994_a = numBuying;

        //if there isn't room in the player's inventory, drop it on the player
        if (!player.field_71071_by.func_70441_a(newItem)) {
            player.func_71019_a(newItem, true);

            if (!player.field_70170_p.field_72995_K) {
                player.func_145747_a(PURCHASE_DROPPED);
            }
        }
    }

    private void giveChange(EntityPlayer player, List<ItemStack> change) {
        for (ItemStack changeCoin : change) {

            //try to add the incoming coins
            if (!InventoryUtils.addPlayerItem(player, changeCoin, true)) {
                if (!player.field_70170_p.field_72995_K) {
                    player.func_145747_a(CHANGE_DROPPED);
                }
            }
        }
    }

    private void handlePlayerSelling(EntityPlayer player, ItemStack theItem, double value, int shiftFlag, int slot) {
        Item i = theItem.func_77973_b();

        //disallow for items that the shop can't buy, if item is a token, if item is a pouch.
        if (!theShop.willShopBuy(theItem) || i == GuffCoreItems.itemToken || i == ItemLibrary.itemPouchCoin) {
            if (!player.field_70170_p.field_72995_K) {
                player.func_145747_a(CANT_SELL);
            }

            return;
        }

        int numSelling = shiftFlag == 0 ? 1 : theItem.field_77994_a;

        double totalCost = (value * SHOP_SELL_MULTIPLIER) * numSelling;
        int coinCost = (int) Math.ceil(totalCost);

        //Why would anyone want to sell something that's worthless?
        if (coinCost <= 0) return;

        List<ItemStack> toGive = CVCalculator.makeChange(-coinCost, player);
        giveChange(player, toGive);

        //remove the amount of items from the player
        theItem.field_77994_a -= numSelling;

        //Remove from the player's inventory
        if (theItem.field_77994_a == 0) {
            player.field_71071_by.func_70299_a(slot, null);
        }
    }
}
