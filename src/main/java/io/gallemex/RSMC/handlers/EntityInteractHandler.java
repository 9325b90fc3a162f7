/*
 * Routes player interactions to this mod's features. Right-clicks on entities lead to
 * pickpocketing, villager roles (Slayer master, GUI 6, shops) or promotion scripts, and clicks on
 * other players run a two-click trade handshake. Block clicks open the chisel GUI, eat cake or
 * held food on a cooldown, and spend hammer hits and nails to advance construction progress across
 * a 3x3 patch of blocks. Timers and handshake state are stored as millisecond timestamps in each
 * player's getEntityData() compound. Interactions and item pickups are also forwarded to each
 * registered ScriptPromotion.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.scripting.EntityItemWrapper;
import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;
import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.BlockConstructedEvent;
import io.gallemex.RSMC.event.skill.HammerStrikeEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemHammer;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.promotion.ScriptPromotion;
import io.gallemex.RSMC.skill.ConstructionRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.shops.ShopHandler;
import io.gallemex.RSMC.skill.shops.ShopRegistry;
import io.gallemex.RSMC.skill.slayer.SlayerTask;
import io.gallemex.RSMC.skill.thieving.ThievingHandler;
import io.gallemex.RSMC.trade.TradeContainerHolder;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.WorldDataManager;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Several methods here subscribe to the same PlayerInteractEvent, so each one checks the action
 * and its own conditions before doing anything.
 */
public class EntityInteractHandler extends RSMCEventHandler {

    /**
     * Fixed Slayer master replies, built once and reused for every player; replies that include
     * task details are built per call.
     */
    private static final ChatComponentText SLAYER_NO_TASK = new ChatComponentText("<Slayer Master> Sorry, but there are no Slayer tasks available!");
    private static final ChatComponentText SLAYER_ALREADY = new ChatComponentText("<Slayer Master> You're already on a Slayer task!");
    private static final ChatComponentText SLAYER_RESET   = new ChatComponentText("<Slayer Master> Your Slayer task has been reset!");

    /**
     * Handlers attacking and interacting of entities
     */
    @SubscribeEvent
    public void onEntityInteract(EntityInteractEvent event) {
        EntityPlayer player = event.entityPlayer;

        // When func_70093_af is true, the villager, shop and script branches are all skipped, but
        // the trade block below still runs for player targets.
        if (player.func_70093_af()){
            Entity target = event.target;
            if (target instanceof EntityLivingBase){

                EntityLivingBase entity = (EntityLivingBase) event.target;
                ThievingHandler.doPickpocket(player, entity);
            }


        } else if (event.target instanceof EntityVillager && ((EntityVillager) event.target).func_110143_aJ() > 0) {
            // Cancelling keeps the default villager interaction from running alongside these
            // custom roles.
            event.setCanceled(true);
            EntityVillager villager = (EntityVillager) event.target;
            RSMCPlayer thePlayer = ExtensionMethodsKt.getRSMCPlayer(player);
            // The villager's func_70946_n value selects the role: 9 is the Slayer master, 2 opens
            // GUI 6, and any other value is looked up as a shop ID.
            if (villager.func_70946_n() == 9) {
                //Slayer master
                SlayerTask current = thePlayer.getSlayerManager().getCurrentTask();
                if (current == null) {
                    // A null result means no task can be assigned, and the method returns before
                    // the trade check.
                    SlayerTask newTask = thePlayer.getSlayerManager().getRandomTask();
                    if (newTask == null) {
                        //No available tasks
                        if (!player.field_70170_p.field_72995_K)
                            player.func_145747_a(SLAYER_NO_TASK);

                        return;
                    } else {
                        // The task is assigned on both sides of field_72995_K, but the chat
                        // message is sent only where that flag is false.
                        thePlayer.getSlayerManager().setCurrentTask(newTask);
                        if (!player.field_70170_p.field_72995_K)
                            player.func_145747_a(new ChatComponentText("<Slayer Master> Your new Slayer task is to kill " + newTask.getKillNumber() + " " + newTask.getMonsterName() + "s!"));
                    }

                } else {
                    // Task reset and point deduction happen only where field_72995_K is false, so
                    // they are applied on one side only.
                    if (player.field_70170_p.field_72995_K)
                        return;

                    int points = thePlayer.getSlayerManager().getSlayerPoints();
                    // Cancelling is two clicks. The first click, with at least 10 points, stores
                    // now+4000 ms, and a second click before that time resets the task. Example: a
                    // click at t=1000 with 12 points stores 5000. A click at t=3000 clears the
                    // task and leaves 2 points. A click at t=6000 finds the timer expired, so it
                    // shows the status again and re-arms the timer.
                    if (player.getEntityData().func_74763_f("slayerChangeTimer") > System.currentTimeMillis()) {
                        player.func_145747_a(SLAYER_RESET);
                        player.getEntityData().func_82580_o("slayerChangeTimer");
                        // The finished-with task is recorded as previous before the current one is
                        // cleared, so the next click draws a fresh task through getRandomTask.
                        thePlayer.getSlayerManager().setPreviousTask(thePlayer.getSlayerManager().getCurrentTask());
                        thePlayer.getSlayerManager().setCurrentTask(null);
                        thePlayer.getSlayerManager().setSlayerPoints(thePlayer.getSlayerManager().getSlayerPoints() - 10);
                    } else {
                        player.func_145747_a(SLAYER_ALREADY);
                        player.func_145747_a(new ChatComponentText(String.format("<Slayer Master> Your current task is to kill %ss. Only %d more to go!", current.getMonsterName(), current.getRemaining())));
                        player.func_145747_a(new ChatComponentText(String.format("<Slayer Master> You have %d Slayer Points to spend!", points)));
                        // The reset timer is armed only when the player can pay the 10-point cost
                        // taken on the second click.
                        if (points >= 10) {
                            player.getEntityData().func_74772_a("slayerChangeTimer", System.currentTimeMillis() + 4000);
                            player.func_146105_b(new ChatComponentText("Activate the Slayer Master again within 4 seconds to cancel your task!"));
                        }
                    }

                }

            } else if (villager.func_70946_n() == 2) {
                if (!player.field_70170_p.field_72995_K) {
                    player.openGui(RSMC.instance, 6, player.field_70170_p, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
                }
            } else {
                // The villager's func_70946_n value doubles as the shop ID, and nothing happens if
                // ShopRegistry has no shop for it.
                int shopID = villager.func_70946_n();
                ShopHandler shop = ShopRegistry.getShop(shopID);
                if (shop != null) {
                    // The villager's func_145782_y value is stored under "ShopID", not the shop
                    // number. It is written on both sides before GUI 4 opens.
                    player.getEntityData().func_74768_a("ShopID", villager.func_145782_y());
                    if (!player.field_70170_p.field_72995_K) {
                        player.openGui(RSMC.instance, 4, player.field_70170_p, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
                    }
                }
            }
        } else {
            // Any other target, including another player, is handed to every promotion script as a
            // living entity, along with the live event.
            for (ScriptPromotion promotion: MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values()) {
                promotion.onEntityInteract(EntityWrapper.wrapEntity(player).getAsPlayer(), EntityWrapper.wrapEntity(event.target).getAsLiving(), event);
            }
        }

        // This runs after every branch above. Two clicks on the same player make a handshake: a
        // "lastTrade_<requester name>" key is stored on the target and expires after 10 s.
        // Example: A clicks B at t=0, which stores lastTrade_A=10000 on B. If B clicks A at
        // t=5000, B's lastTrade_A (10000) is not below 5000, so the trade is confirmed. A clicking
        // B again meanwhile only hits the pending-request check and sends nothing.
        if (event.target instanceof EntityPlayer) {
            if (event.entity.field_70170_p.field_72995_K)
                return;

            EntityPlayer requestingPlayer = event.entityPlayer;
            EntityPlayer targetPlayer = (EntityPlayer) event.target;
            long currentTime = System.currentTimeMillis();

            //A request stays open for 10 seconds; the target interacting back within that time confirms the trade

            long lastTrade = requestingPlayer.getEntityData().func_74763_f("lastTrade_" + targetPlayer.func_70005_c_());
            // A stored value below now, or an absent key read as 0, means the other player has no
            // open request toward this one.
            if (lastTrade < currentTime) {
                long lastTradeReq = targetPlayer.getEntityData().func_74763_f("lastTrade_" + requestingPlayer.func_70005_c_());
                // A request already pending from this player to the target blocks a resend until
                // it expires.
                if (lastTradeReq < currentTime) {
                    //Mark targetPlayer as having recieved a trade request and send chat
                    requestingPlayer.func_145747_a(goldMessage(String.format("Trade request sent to %s", targetPlayer.getDisplayName())));
                    targetPlayer.func_145747_a(goldMessage(String.format("%s wants to trade!", requestingPlayer.getDisplayName())));
                    targetPlayer.getEntityData().func_74772_a("lastTrade_" + requestingPlayer.func_70005_c_(), currentTime + 10000);
                }

            } else {

                // Both keys are removed so a later click starts a fresh handshake, and each
                // player's "PlayerTrade" records the partner's name.
                requestingPlayer.getEntityData().func_82580_o("lastTrade_" + targetPlayer.func_70005_c_());
                targetPlayer.getEntityData().func_82580_o("lastTrade_" + requestingPlayer.func_70005_c_());
                requestingPlayer.getEntityData().func_74778_a("PlayerTrade", targetPlayer.func_70005_c_());
                targetPlayer.getEntityData().func_74778_a("PlayerTrade", requestingPlayer.func_70005_c_());

                requestingPlayer.func_145747_a(goldMessage(String.format("Trade confirmed with %s", targetPlayer.getDisplayName())));
                targetPlayer.func_145747_a(goldMessage(String.format("Trade confirmed with %s", requestingPlayer.getDisplayName())));

                // The shared trading inventory is created before GUI 9 opens for both players.
                TradeContainerHolder.createTradingInventory(requestingPlayer, targetPlayer);

                GuiHandler.openGui(requestingPlayer, 9);
                GuiHandler.openGui(targetPlayer, 9);

            }
        }
    }

    /**
     * The formatting code is prefixed so the whole message renders gold.
     */
    private static ChatComponentText goldMessage(String message) {
        return new ChatComponentText(EnumChatFormatting.GOLD + message);
    }

    /**
     * Opens the chisel GUI when a crafting table is right-clicked with a chisel
     */
    @SubscribeEvent
    public void handleCraftingTableOpen(PlayerInteractEvent event) {
        // Handled only where field_72995_K is false, and only with something in hand.
        if (event.entityPlayer.field_70170_p.field_72995_K)
            return;

        ItemStack heldStack = event.entityPlayer.func_70694_bm();
        if (heldStack == null)
            return;

        Block block = event.world.func_147439_a(event.x, event.y, event.z);


        // All three conditions are needed: a right-click on a block, a held
        // ItemLibrary.itemChisel, and Blocks.field_150462_ai as the clicked block. Cancelling then
        // stops that block's normal use.
        if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK && heldStack.func_77973_b() == ItemLibrary.itemChisel && block == Blocks.field_150462_ai) {
            GuiHandler.openGui(event.entityPlayer, 3);
            event.setCanceled(true);
        }

    }

    /**
     * Handles player eating cake blocks and held vanilla food
     */
    @SubscribeEvent
    public void handlePlayerEating(PlayerInteractEvent event) {
        if (event.entityPlayer.field_70170_p.field_72995_K)
            return;

        // The block's metadata counts bites taken. Each bite heals 10 and adds 1, and the step
        // that reaches 6 removes the block. Example: from meta 0, the sixth bite removes it.
        if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK && event.world.func_147439_a(event.x, event.y, event.z) == Blocks.field_150414_aQ) {

            if (event.entityPlayer.func_110143_aJ() < event.entityPlayer.func_110138_aP()) {
                event.entityPlayer.func_70691_i(10);
                int newMeta = event.world.func_72805_g(event.x, event.y, event.z) + 1;
                if (newMeta >= 6) {
                    event.world.func_147468_f(event.x, event.y, event.z);
                } else {
                    event.world.func_72921_c(event.x, event.y, event.z, newMeta, 2);
                }

            }
            // The event is cancelled even at full health, so clicking this block never triggers
            // its normal use.
            event.setCanceled(true);
        }

        // Held food is eaten only on RIGHT_CLICK_AIR, so right-clicking a block with food falls
        // out here.
        if (event.action != PlayerInteractEvent.Action.RIGHT_CLICK_AIR)
            return;

        ItemStack item = event.entityPlayer.func_70694_bm();
        if (item != null && item.func_77973_b() instanceof ItemFood) {
            if (event.entityPlayer.func_110143_aJ() < event.entityPlayer.func_110138_aP()) {

                // There is a 1600 ms cooldown between eats. Example: an eat at t stores t+1600,
                // and clicks before that time do nothing.
                if (event.entityPlayer.getEntityData().func_74763_f("lastVanillaFoodEat") < System.currentTimeMillis()) {
                    // One item is consumed first, then the player is healed by the amount
                    // func_150905_g reports for that stack.
                    InventoryUtils.consumeAmount(event.entityPlayer.field_71071_by, item, 1, true);
                    ItemFood food = (ItemFood) item.func_77973_b();
                    event.entityPlayer.func_70691_i(food.func_150905_g(item));
                    // The sound's pitch is random, from 0.9 up to just under 1.0.
                    event.entityPlayer.field_70170_p.func_72956_a(event.entityPlayer, "random.burp", 0.5F, event.entityLiving.field_70170_p.field_73012_v.nextFloat() * 0.1F + 0.9F);

                    event.entityPlayer.getEntityData().func_74772_a("lastVanillaFoodEat", System.currentTimeMillis() + 1600);
                }
            }
        }
    }

    /**
     * Handles hammer strikes with CONSTRUCTION
     */
    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent event){
        if (event.action == PlayerInteractEvent.Action.LEFT_CLICK_BLOCK) {

            ItemStack hammer = event.entityPlayer.func_70694_bm();

            if (hammer != null && ItemTypeDictionary.itemIsOfType(hammer.func_77973_b(), ItemType.hammer)) {
                World world = event.world;
                int x = event.x;
                int y = event.y;
                int z = event.z;
                Block block = world.func_147439_a(x, y, z);
                int meta = world.func_72805_g(x, y, z);
                // Nothing happens unless the clicked block itself is a registered construction
                // block.
                if (ConstructionRegistry.isConstruction(block, meta)) {
                    int level = ConstructionRegistry.getLevel(block, meta);

                    RSMCPlayer player = ExtensionMethodsKt.getRSMCPlayer(event.entityPlayer);
                    Skill construction = player.getSkillList().getSkill(SkillBase.construction);
                    SkillLevelReqs reqs = ItemData.Levels.get(hammer);

                    // Two level checks apply. Failing the hammer's own requirement sends the
                    // message below. Failing the clicked block's level does nothing and sends no
                    // message.
                    if (construction.getEffectiveLevel() >= reqs.get(SkillBase.construction).getLevel()) {

                        if (construction.getEffectiveLevel() >= level) {
                            int hitsSupplied = ((ItemHammer)hammer.func_77973_b()).hitAmount;
                            HammerStrikeEvent hammerEvent = new HammerStrikeEvent(player, hammer, hitsSupplied, world, x, y, z);
                            // Listeners may cancel the strike (post returns true) or change its
                            // hit count, which is read back through getHits().
                            if (!MinecraftForge.EVENT_BUS.post(hammerEvent)) {
                                int remaining = hammerEvent.getHits();
                                // The clicked face picks the 3x3 plane to scan. Example: UP on
                                // (10,64,10) covers X 9..11 and Z 9..11 at Y 64. A direction
                                // outside the six makes all nine passes check the clicked block.
                                ForgeDirection dir = ForgeDirection.getOrientation(event.face);

                                boolean foundBlock = false;
                                boolean hasNails = false;
                                outer:
                                for (int i = -1; i <= 1; i++) {
                                    for (int k = -1; k <= 1; k++) {
                                        int X = x;
                                        int Y = y;
                                        int Z = z;


                                        if (dir == ForgeDirection.UP || dir == ForgeDirection.DOWN) {
                                            X = x + i;
                                            Z = z + k;
                                        }
                                        if (dir == ForgeDirection.NORTH || dir == ForgeDirection.SOUTH) {
                                            X = x + i;
                                            Y = y + k;
                                        }
                                        if (dir == ForgeDirection.EAST || dir == ForgeDirection.WEST) {
                                            Y = y + i;
                                            Z = z + k;
                                        }

                                        Block blockAt = world.func_147439_a(X, Y, Z);
                                        int metaAt = world.func_72805_g(X, Y, Z);
                                        if (ConstructionRegistry.isConstruction(blockAt, metaAt)) {
                                            int levelAt = ConstructionRegistry.getLevel(blockAt, metaAt);
                                            if (construction.getEffectiveLevel() >= levelAt) {
                                                // Progress and ownership are stored in a
                                                // per-position compound from WorldDataManager, and a
                                                // null compound skips that position.
                                                NBTTagCompound nbtAt = WorldDataManager.getCompoundAt(X, Y, Z, true);
                                                if (nbtAt == null)
                                                    continue;

                                                // Blocks owned by another player name are skipped.
                                                // Unowned blocks are claimed here, even if no hit
                                                // lands on them later.
                                                if (!nbtAt.func_74764_b("player") || nbtAt.func_74779_i("player").equals(event.entityPlayer.func_70005_c_())) {
                                                    //Claim unowned blocks for this player
                                                    if (!nbtAt.func_74764_b("player"))
                                                        nbtAt.func_74778_a("player", event.entityPlayer.func_70005_c_());

                                                    int requiredHammerHits = ConstructionRegistry.getHits(blockAt, metaAt);
                                                    int currentProgress   = nbtAt.func_74762_e("currentHits");

                                                    // Finished blocks are passed over and do not count
                                                    // toward foundBlock.
                                                    if (currentProgress < requiredHammerHits) {
                                                        foundBlock = true;
                                                        List<Material> metals = MaterialRegistry.sortedLevelEntries(EnumMaterial.METAL, false);

                                                        // Each pass spends one hammer hit and 2 nails,
                                                        // taking the first metal in sortedLevelEntries'
                                                        // order whose smithing level is at least the block's
                                                        // level and which the player holds. Example: 3 hits
                                                        // on a block at 4/5 finishes it with one hit, and
                                                        // the other 2 carry to the next block.
                                                        while (remaining > 0 && currentProgress < requiredHammerHits) {
                                                            ItemStack nails = null;
                                                            for (Material metal : metals) {
                                                                int nailLevel = LevelHelper.getSmithingLevel(metal.getLevel());
                                                                if (nailLevel < levelAt)
                                                                    continue;

                                                                ItemStack nailStack = ItemLibrary.itemNails.getItem(metal.getName(), 2);
                                                                if (InventoryUtils.playerHasItem(event.entityPlayer, nailStack, true)) {
                                                                    nails = nailStack;
                                                                    break;
                                                                }
                                                            }

                                                            // Without suitable nails only this block stops.
                                                            // Other blocks in the area can have lower levels and
                                                            // still accept cheaper nails.
                                                            if (nails == null)
                                                                break;

                                                            hasNails = true;
                                                            // Experience is 1.1 times the registry value and is
                                                            // awarded once, from the event's possibly changed
                                                            // getExp(), when progress reaches the required hits.
                                                            double exp = ConstructionRegistry.getExp(blockAt, metaAt) * 1.1;
                                                            BlockConstructedEvent blockConstruct = new BlockConstructedEvent(player, hammer, 1, exp, world, X, Y, Z);
                                                            if (!MinecraftForge.EVENT_BUS.post(blockConstruct)) {
                                                                currentProgress += blockConstruct.getHits();
                                                                remaining--;

                                                                InventoryUtils.consumeAmount(event.entityPlayer.field_71071_by, nails, 2, true);
                                                                nbtAt.func_74768_a("currentHits", currentProgress);
                                                                if (currentProgress >= requiredHammerHits) {
                                                                    construction.addXP(blockConstruct.getExp());
                                                                    break;
                                                                }

                                                            } else {
                                                                break;
                                                            }
                                                        }
                                                        // Scanning stops as soon as all hits are spent.
                                                        if (remaining == 0)
                                                            break outer;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // When func_71075_bZ.field_75098_d is set, there is no feedback,
                                // sound or hammer damage. Otherwise the outcome picks one of
                                // three: no unfinished block, no nails ever found, or a sound plus
                                // 1 damage to the hammer.
                                if (!event.entityPlayer.field_71075_bZ.field_75098_d) {
                                    if (!foundBlock) {
                                        event.entityPlayer.func_145747_a(NO_BLOCKS_FOUND);
                                    } else if (!hasNails) {
                                        event.entityPlayer.func_145747_a(NEED_NAILS);
                                    } else {
                                        world.func_72908_a((double) x + 0.5D, (double) y + 0.5D, (double) z + 0.5D, "mob.irongolem.throw", 5.0F, 0.5F * world.field_73012_v.nextFloat() + 1.0F);
                                        hammer.func_77972_a(1, event.entityLiving);
                                        if (hammer.field_77994_a == 0)
                                            event.entityPlayer.func_71028_bD();
                                    }
                                }
                            }
                        }
                    } else {
                        event.entityPlayer.func_145747_a(new ChatComponentText("You need a higher level to use this hammer!"));
                    }

                }
            }
        }

        // Scripts are notified on every PlayerInteractEvent, whatever the hammer logic did. Each
        // action type maps to one script callback.
        PlayerWrapper playerWrapper = EntityWrapper.wrapEntity(event.entityPlayer).getAsPlayer();
        WorldWrapper worldWrapper = WorldWrapper.wrap(event.world);
        for (ScriptPromotion promotion: MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values()) {
            if (event.action == PlayerInteractEvent.Action.LEFT_CLICK_BLOCK)
                promotion.onBlockClicked(playerWrapper, worldWrapper, event.x, event.y, event.z, event.face);
            if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK)
                promotion.onBlockActivate(playerWrapper, worldWrapper, event.x, event.y, event.z, event.face);
            if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_AIR)
                promotion.onPlayerInteract(playerWrapper, worldWrapper);
        }
    }

    /**
     * Shared chat replies for the hammer handler. They are static, so they exist before any event
     * uses them.
     */
    private static final ChatComponentText NO_BLOCKS_FOUND = new ChatComponentText("There are no construction blocks here!");
    private static final ChatComponentText NEED_NAILS      = new ChatComponentText("You don't have enough nails to build!");

    @SubscribeEvent
    public void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        // The wrappers are built once per pickup and shared by all promotion scripts.
        PlayerWrapper playerWrapper        = EntityWrapper.wrapEntity(event.player).getAsPlayer();
        EntityItemWrapper itemWrapper      = EntityWrapper.wrapEntity(event.pickedUp).getAsEntityItem();
        for (ScriptPromotion promotion: MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values()) {
            promotion.onItemPickup(playerWrapper, itemWrapper);
        }
    }

}
