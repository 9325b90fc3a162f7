/*
 * Holds a trade between a requesting player and a target player as one 40-slot inventory, with
 * slots 0–19 stored in player1Offer and slots 20–39 in player2Offer. Every slot write goes through
 * func_70299_a, and every change through func_70296_d, which clears all acceptances and recomputes
 * both formatted offer totals.
 * tradeAccepted records who accepted. On the server, once both players have accepted, it calls
 * giveItemsToPlayers(true), which hands each offer to the other player. func_70305_f instead
 * returns each offer through giveItemsToPlayers(false). mIsClosing is shared by both paths:
 * giveItemsToPlayers sets it first, so a later func_70305_f returns without handing items out
 * again.
 */
package io.gallemex.RSMC.inventory;

import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.TradeMessage;
import io.gallemex.RSMC.trade.TradeContainerHolder;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/**
 * Currently only implemented for 2 players.
 */
public class InventoryTrading implements IInventory
{


    /**
     * Per-side slot count. The inventory reports twice this, and any index below it maps to
     * player1Offer.
     */
    public static final int NUM_TRADE_SLOTS = 20; //Number of slots per player that are for trading. 2x total slots.

    private EntityPlayer mRequestingPlayer;
    private EntityPlayer mTargetPlayer;
    /**
     * Formatted totals of each side, kept in step by func_70299_a. They start at "0" to match the
     * empty offers.
     */
    private String mLeftValue                = "0";
    private String mRightValue               = "0";
    /**
     * Uses Locale.US grouping, so a total of 1234567 is shown as "1,234,567".
     */
    private NumberFormat valueFormatter      = NumberFormat.getNumberInstance(Locale.US);
    private ItemStack[]  player1Offer        = new ItemStack[NUM_TRADE_SLOTS];
    private ItemStack[]  player2Offer        = new ItemStack[NUM_TRADE_SLOTS];
    private boolean      mIsClosing          = false;
    /**
     * Players who have accepted the current offers. Because it is a HashSet, accepting twice adds
     * nothing, and every slot write empties it.
     */
    private Set<EntityPlayer> mAcceptedPlayers = new HashSet<>();

    //Flag bits for the client, to communicate difference statuses.
    public boolean waitingOnOtherPlayer = false; //Waiting on the other player after accepting
    public boolean otherPlayerAccepted  = false; //The other player accepted first

    public InventoryTrading(EntityPlayer requestingPlayer, EntityPlayer targetPlayer)
    {
        mRequestingPlayer = requestingPlayer;
        mTargetPlayer = targetPlayer;
    }


    /**
     * Sums CVCalculator.getCVStackSize over each non-null stack that InventoryUtils.getAllItems
     * yields from the array, then formats the int total. A total of zero gives "0".
     */
    public String getTotalValue(ItemStack[] items)
    {
        int totalValue = 0;

        for (ItemStack item : InventoryUtils.getAllItems(items, true))
        {
            if (item == null)
                continue;

            totalValue += CVCalculator.getCVStackSize(item);
        }

        return valueFormatter.format(totalValue);
    }

    public EntityPlayer getRequestingPlayer()
    {
        return mRequestingPlayer;
    }

    public EntityPlayer getTargetPlayer()
    {
        return mTargetPlayer;
    }

    /**
     * Compares by reference and returns the requesting player for any argument that is not the
     * requesting player, so even an unrelated player maps to the requester.
     */
    public EntityPlayer getOtherPlayer(EntityPlayer player)
    {
        return getRequestingPlayer() == player ? getTargetPlayer() : getRequestingPlayer();
    }

    @Override
    public int func_70302_i_()
    {
        return NUM_TRADE_SLOTS * 2;
    }

    @Override
    public ItemStack func_70301_a(int slotIndex)
    {
        // Indexes of 40 and above read as empty. Below that, 0–19 select player1Offer and 20–39
        // select player2Offer, so slot 27 reads player2Offer[7].
        if (slotIndex >= this.func_70302_i_())
            return null;

        ItemStack[] array = slotIndex < NUM_TRADE_SLOTS ? player1Offer : player2Offer;
        return array[slotIndex % NUM_TRADE_SLOTS];
    }

    @Override
    public ItemStack func_70298_a(int slotNum, int numDecrease)
    {
        // When field_77994_a is no more than numDecrease, the whole stack is returned and the slot
        // cleared. Otherwise func_77979_a splits off numDecrease: from 10 with a request of 4, it
        // returns the split part and leaves the rest. Only the paths that empty the slot go
        // through func_70299_a; a split is followed by the slot's func_70296_d, and both reset
        // acceptances and totals.
        if (this.func_70301_a(slotNum) != null)
        {
            ItemStack removed;
            if (this.func_70301_a(slotNum).field_77994_a <= numDecrease)
            {
                removed = this.func_70301_a(slotNum);
                this.func_70299_a(slotNum, null);
                return removed;
            }

            removed = this.func_70301_a(slotNum).func_77979_a(numDecrease);
            if (this.func_70301_a(slotNum).field_77994_a == 0)
                this.func_70299_a(slotNum, null);

            return removed;
        } else
            return null;
    }

    @Override
    public ItemStack func_70304_b(int slotIndex)
    {
        // Returns the slot's stack without clearing the slot. giveItemsToPlayers reads both offers
        // through this method.
        return this.func_70301_a(slotIndex);
    }

    @Override
    public void func_70299_a(int slotNum, ItemStack itemStack)
    {
        ItemStack[] playerOfferForSlot = slotNum < NUM_TRADE_SLOTS ? player1Offer : player2Offer;
        playerOfferForSlot[slotNum % NUM_TRADE_SLOTS] = itemStack;
        this.func_70296_d();
    }

    @Override
    public int func_70297_j_()
    {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer p_70300_1_)
    {
        return true;
    }

    @Override
    public boolean func_94041_b(int slotIndex, ItemStack stack)
    {
        return true;
    }

    @Override
    public String func_145825_b()
    {
        return "Trading Screen";
    }

    @Override
    public boolean func_145818_k_()
    {
        return false;
    }

    @Override
    public void func_70296_d()
    {
        // Any change to either offer voids both players' acceptance, so a trade cannot complete on
        // contents that changed after a player accepted.
        this.waitingOnOtherPlayer = false;
        this.otherPlayerAccepted = false;
        mAcceptedPlayers.clear();

        // Both totals are recomputed on every change, even when only one side changed.
        mLeftValue = getTotalValue(player1Offer);
        mRightValue = getTotalValue(player2Offer);
    }

    @Override //called when the container is opened
    public void func_70295_k_()
    {
        RSMC.logger.debug("InventoryTrading opened", new Object[0]);
    }

    @Override
    public void func_70305_f()
    {
        RSMC.logger.debug("InventoryTrading closed " + this.toString(), new Object[0]);
        //This seems to get called from client too on container close, so check and don't double run it.
        //Otherwise things go badly, things disappear.
        if (mIsClosing) return;
        // mIsClosing is never cleared, so this instance returns items from here at most once.
        mIsClosing = true;
        giveItemsToPlayers(false);
    }

    //called in the event that this is a successful trade
    //called also in the event that the inventory is closed for any reason at all (server crash, player toggles inventory, player death)
    //because minecraft is awful.
    private void giveItemsToPlayers(boolean successfulTrade)
    {
        // On success, the target receives slots 0–19 and the requester receives slots 20–39. On
        // cancel the split reverses, giving each side its own offer back, which means slots 0–19
        // are the requester's offer. Setting mIsClosing before the force-close calls makes any
        // func_70305_f reached from them return early.
        RSMC.logger.info("Giving items to players, successful trade: " + successfulTrade, new Object[0]);

        //checks are to make sure we don't run multiple times, which would cause duplicate items.

        mIsClosing = true;
        TradeContainerHolder.removeTradingInventory(this);

        //give requesting player appropriate set of items
        EntityPlayer firstPlayer = successfulTrade ? this.getTargetPlayer() : this.getRequestingPlayer();
        if (firstPlayer != null)
        {
            firstPlayer.func_71053_j(); //force close inventory, we don't want recursive calls here

            for (int i = 0; i < NUM_TRADE_SLOTS; i++)
            {
                ItemStack stackInSlotOnClosing = this.func_70304_b(i);
                if (stackInSlotOnClosing != null)
                {
                    InventoryUtils.addPlayerItem(firstPlayer, stackInSlotOnClosing, true);
                }
            }
        }

        EntityPlayer secondPlayer = successfulTrade ? this.getRequestingPlayer() : this.getTargetPlayer();
        if (secondPlayer != null)
        {
            secondPlayer.func_71053_j(); //force close inventory, we don't want recursive calls here

            for (int i = NUM_TRADE_SLOTS; i < this.func_70302_i_(); i++)
            {
                ItemStack stackInSlotOnClosing = this.func_70304_b(i);
                if (stackInSlotOnClosing != null)
                {
                    InventoryUtils.addPlayerItem(secondPlayer, stackInSlotOnClosing, true);
                }
            }
        }

        // The check reads field_72995_K (logged in tradeAccepted as isRemote) from the requesting
        // player's world. When it is true, no chat result is sent.
        if (!mRequestingPlayer.field_70170_p.field_72995_K) // serverside only
            this.sendMessage(successfulTrade);
    }

    //only should be called on server to tell reqplayer and targetplayer the result of the trade.
    private void sendMessage(boolean successfulTrade)
    {
        String reqPlayerMsg;
        String targetPlayerMsg;

        // Each player's message names the other player: gold text on success, red on cancel.
        if (successfulTrade)
        {
            reqPlayerMsg = EnumChatFormatting.GOLD + "Trade with " + mTargetPlayer.getDisplayName() + " successful!";
            targetPlayerMsg =
                    EnumChatFormatting.GOLD + "Trade with " + mRequestingPlayer.getDisplayName() + " successful!";
        }
        else
        {
            reqPlayerMsg = EnumChatFormatting.RED + "Canceled trade with " + mTargetPlayer.getDisplayName();
            targetPlayerMsg =
                    EnumChatFormatting.RED + "Canceled trade with " + mRequestingPlayer.getDisplayName();
        }
        mRequestingPlayer.func_145747_a(new ChatComponentText(reqPlayerMsg));
        mTargetPlayer.func_145747_a(new ChatComponentText(targetPlayerMsg));
    }

    //called when a player has accepted the trade
    //then, if both players have accepted, closes the trade by calling giveItemsToPlayers(true)
    public void tradeAccepted(EntityPlayer player)
    {
        RSMC.logger.debug("Trade accepted, player: " + player.func_70005_c_() + " | isRemote: " + player.field_70170_p.field_72995_K, new Object[0]);
        // The player is recorded before the side check, so the client copy also tracks who
        // accepted.
        mAcceptedPlayers.add(player);

        if (player.field_70170_p.field_72995_K)
        { //on client, just set a flag for GUI
            this.otherPlayerAccepted = true;
            return;
        }

        // Completion needs both exact player objects in the set. Until then, the other player is
        // sent an ACCEPT TradeMessage through PacketDispatcher; for example, the requester
        // accepting first notifies the target.
        if (mAcceptedPlayers.contains(mTargetPlayer) && mAcceptedPlayers.contains(mRequestingPlayer))
            giveItemsToPlayers(true);
        else
        {
            TradeMessage tradeMessage = new TradeMessage(TradeMessage.Type.ACCEPT);
            PacketDispatcher.sendTo(tradeMessage, getOtherPlayer(player));
        }
    }

    /**
     * Formatted total of slots 0–19, refreshed on each slot write, while getRightValue gives the
     * same for slots 20–39.
     */
    public String getLeftValue()
    {
        return mLeftValue;
    }

    public String getRightValue()
    {
        return mRightValue;
    }

}
