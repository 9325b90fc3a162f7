/*
 * Implements a cooking crucible that keeps a separate inventory and brewing-tick counter for each
 * player key, and saves both maps to NBT. On the server, each tick advances brewing for every
 * stored key whose player is found, but only while a burning campfire sits directly below.
 * updateCrucibleProgress runs a chain of checks (nearby, output space, inputs, level, recipe,
 * required ticks) and then either stores the incremented counter or, once it is reached, posts a
 * Brew event, outputs the potion, grants herblore XP and resets. Only the counters, not the
 * inventories, go into the client update packet.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.event.skill.CrucibleEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.inventory.InventoryCrucible;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.herblore.PotionIngredient;
import io.gallemex.RSMC.registry.herblore.PotionMixin;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;

public class TileEntityPotionCrucible extends TileEntityRSMC {
    /**
     * Keys are the same strings passed to the RSMCPlayer lookups; entries are added lazily and
     * never removed here.
     */
    private HashMap<String, InventoryCrucible> inventoryPerPlayer = new HashMap<String, InventoryCrucible>();
    /**
     * A missing entry counts as zero progress everywhere it is read.
     */
    private HashMap<String, Integer> progressTimers = new HashMap<String, Integer>();
    /**
     * Offsets from -3 to 3 on each axis give a 7x7x7 block search around a player.
     */
    private static final int INSPECT_RADIUS = 3;

    /**
     * Never returns null: an unseen key gets a new inventory that is cached, so from then on it is
     * saved and ticked.
     */
    public InventoryCrucible getCrucibleInventory(String username) {
        InventoryCrucible ret = this.inventoryPerPlayer.get(username);
        if (ret == null) {
            ret = new InventoryCrucible(username, this);
            inventoryPerPlayer.put(username, ret);
        }
        return ret;
    }

    /**
     * Returns the map's live values view, so later additions show through it.
     */
    public Collection<InventoryCrucible> getAllInventories() { return inventoryPerPlayer.values(); }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);

        // Type id 10 selects compound entries; each entry holds one player's inventory and a
        // "Player" string used as the map key.
        NBTTagList inventories = nbt.func_150295_c("Inventories", 10);
        for (int i = 0; i < inventories.func_74745_c(); i++) {
            NBTTagCompound inventoryTag = inventories.func_150305_b(i);
            InventoryCrucible inv = InventoryCrucible.readFromStaticNBT(inventoryTag, this);
            inv.readFromNBT(inventoryTag);
            String name = inventoryTag.func_74779_i("Player");
            inventoryPerPlayer.put(name, inv);
        }

        // Saved counters use the key "ProgressTime", while the sync packet uses "ProgressTimer".
        NBTTagList cookTimers = nbt.func_150295_c("ProgressTimers", 10);
        for (int i = 0; i < cookTimers.func_74745_c(); i++) {
            NBTTagCompound tag = cookTimers.func_150305_b(i);
            String name = tag.func_74779_i("Player");
            int counter = tag.func_74762_e("ProgressTime");
            this.progressTimers.put(name, counter);
        }

        this.setTagCompound(nbt);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);

        NBTTagList inventories = new NBTTagList();
        // Only existing keys are visited, so getCrucibleInventory creates nothing during a save.
        for (String player : this.inventoryPerPlayer.keySet()) {
            NBTTagCompound inventoryTag = new NBTTagCompound();
            getCrucibleInventory(player).writeToNBT(inventoryTag);
            inventories.func_74742_a(inventoryTag);
        }

        nbt.func_74782_a("Inventories", inventories);

        NBTTagList hitCounters = new NBTTagList();
        for (String player : this.progressTimers.keySet()) {
            NBTTagCompound newNBT = new NBTTagCompound();
            // The default of 1 applies only when a key maps to a null value; putting 0 via
            // resetCookTime still saves 0.
            int counter = 1;
            if (this.progressTimers.get(player) != null) counter = this.progressTimers.get(player);
            newNBT.func_74778_a("Player", player);
            newNBT.func_74768_a("ProgressTime", counter);
            hitCounters.func_74742_a(newNBT);
        }

        nbt.func_74782_a("ProgressTimers", hitCounters);
    }

    public void func_145845_h() {
        // field_72995_K is true in a client world, so progress and brewing happen only on the
        // server.
        if (field_145850_b.field_72995_K) return;
        if (this.field_145850_b.func_147439_a(this.field_145851_c, this.field_145848_d - 1, this.field_145849_e) != BlockLibrary.blockCampfire) return;
        // The cast depends on the campfire check above, which guarantees a firemaking tile at this
        // position.
        TileEntityFiremaking fire = (TileEntityFiremaking) this.field_145850_b.func_147438_o(field_145851_c, field_145848_d - 1, field_145849_e);
        if (!fire.isBurning()) return;
        // Keys whose player is not currently found are skipped, so their progress pauses.
        for (String player : inventoryPerPlayer.keySet()) {
            if (io.gallemex.RSMC.player.RSMCPlayer.Companion.existsByUuid(player)) {
                updateCrucibleProgress(player);
            }
        }
    }

    /**
     * Every early return leaves the stored counter untouched, so a failed check pauses progress
     * rather than resetting it.
     */
    public void updateCrucibleProgress(String player) {
        RSMCPlayer rsmcPlayer = RSMCPlayer.Companion.getByUuid(player);
        double x = rsmcPlayer.getEntity().field_70165_t;
        double y = rsmcPlayer.getEntity().field_70163_u;
        double z = rsmcPlayer.getEntity().field_70161_v;
        Block thisBlock = this.func_145838_q();
        List<TileEntity> tileEntities = new ArrayList<TileEntity>();
        // Scans 343 positions around the player's floored coordinates, collecting every tile of
        // this crucible's block type.
        for (int i = -INSPECT_RADIUS; i <= INSPECT_RADIUS; i++) {
            for (int j = -INSPECT_RADIUS; j <= INSPECT_RADIUS; j++) {
                for (int k = -INSPECT_RADIUS; k <= INSPECT_RADIUS; k++) {
                    Block block = this.field_145850_b.func_147439_a((int)Math.floor(x) + i, (int)Math.floor(y) + j, (int)Math.floor(z) + k);
                    if (block == thisBlock) {
                        TileEntity tile = this.field_145850_b.func_147438_o((int)Math.floor(x) + i, (int)Math.floor(y) + j, (int)Math.floor(z) + k);
                        tileEntities.add(tile);
                    }
                }
            }
        }
        // Distance is measured from the player's exact position to each tile's integer block
        // coordinates.
        tileEntities.sort((t1, t2) -> {
            double d1 = Math.sqrt(Math.pow(x - t1.field_145851_c, 2) + Math.pow(y - t1.field_145848_d, 2) + Math.pow(z - t1.field_145849_e, 2));
            double  d2= Math.sqrt(Math.pow(x - t2.field_145851_c, 2) + Math.pow(y - t2.field_145848_d, 2) + Math.pow(z - t2.field_145849_e, 2));
            return Double.compare(d1, d2);
        });
        //Grab only the nearest two crucible tiles
        if (tileEntities.size() > 2) tileEntities = tileEntities.subList(0, 2);
        // A crucible advances only for players it is among the nearest two to; with crucibles at
        // distances 1, 2 and 4, the one at 4 does nothing for that player.
        if (!tileEntities.contains(this)) {
            return;
        }

        InventoryCrucible inv =  this.getCrucibleInventory(player);
        // The scan starts at slot 3, so a result of 0 cannot occur and this stops only on -1,
        // meaning every output slot is filled.
        if (this.firstFreeSlot(inv) <= 0) return;
        ItemStack liquid = inv.func_70301_a(0);
        ItemStack herb = inv.func_70301_a(1);
        ItemStack ingr = inv.func_70301_a(2);

        // Slots 0, 1 and 2 hold the liquid, herb and extra ingredient; all three are required.
        if (liquid == null || herb == null || ingr == null) return;

        Skill herblore = RSMCPlayer.Companion.getByUuid(player).getSkillList().getSkill(SkillBase.herblore);
        int levelReq = ItemPotion.getRequiredLevel(liquid, herb, ingr);
        int level = herblore.getEffectiveLevel();
        if (level < levelReq) return;

        ItemStack potion = ItemPotion.makePotion(liquid, herb, ingr, 3);
        if (potion == null) return;

        int required = getRequiredCookTime(player);
        if (required <= 0) {
            return;
        }
        // With a required count of 100, the stored counter climbs 1 to 99, and on the next tick
        // the computed 100 triggers the brew.
        int cookTime = progressTimers.getOrDefault(player, 0) + 1;

        // Calls getRequiredCookTime again, so the Ticks event is posted twice on every tick that
        // gets this far.
        if (cookTime >= getRequiredCookTime(player)) {
            PotionMixin liquidData = ItemData.Herblore.Liquids.get(liquid);
            PotionMixin herbData = ItemData.Herblore.Herbs.get(herb);
            PotionIngredient ingredientData = ItemData.Herblore.Ingredients.get(ingr);
            double expLiquid = liquidData.getExperience();
            double expHerb = herbData.getExperience();
            double expIngr = ingredientData.getExperience();

            double exp = LevelHelper.getPotionExp(expHerb + expLiquid + expIngr);
            CrucibleEvent.Brew event = new CrucibleEvent.Brew(rsmcPlayer, potion, exp);
            // post returns true when a listener cancels; then nothing is stored, so the same count
            // is recomputed and the brew retried next tick.
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                // XP comes from the event after posting, so listeners can change the amount
                // granted.
                inv.mergeItems(potion, 3, 23, false);
                rsmcPlayer.getSkill(SkillBase.herblore).addXP(event.getExp());
                inv.clearInputs(player);
                this.resetCookTime(player);
            }
        } else {
            progressTimers.put(player, cookTime);
            // Pushes the new count toward clients and marks the tile as needing a save.
            setOutOfSync();
        }

    }

    /**
     * Returns the index of the first empty slot from 3 up, or -1 when all are filled.
     */
    private int firstFreeSlot(InventoryCrucible inv) {
        for (int i = 3; i < inv.func_70302_i_(); i++) {
            ItemStack it = inv.func_70301_a(i);
            if (it == null) {
                return i;
            }
        }
        return -1;
    }

    public void resetCookTime(String player) {
        this.progressTimers.put(player, 0);
    }

    /**
     * Returns 0 if any input is missing, if the Ticks event is cancelled, or if listeners leave a
     * non-positive tick count; otherwise it returns the event's count.
     */
    public int getRequiredCookTime(String player) {
        InventoryCrucible inv = this.getCrucibleInventory(player);
        ItemStack liquid = inv.func_70301_a(0);
        ItemStack herb = inv.func_70301_a(1);
        ItemStack ingr = inv.func_70301_a(2);

        if (liquid == null || herb == null || ingr == null) return 0;

        SkillList skills = RSMCPlayer.Companion.getByUuid(player).getSkillList();
        // The herblore skill turns a base of 200 ticks into the starting value handed to the Ticks
        // event.
        int ret = (int) skills.getSkill(SkillBase.herblore).getCooldown(200L);
        // The potion is built from the same inputs and quantity as in updateCrucibleProgress, so
        // listeners see the same result.
        ItemStack potion = ItemPotion.makePotion(liquid, herb, ingr, 3);
        PotionMixin liquidData = ItemData.Herblore.Liquids.get(liquid);
        PotionMixin herbData = ItemData.Herblore.Herbs.get(herb);
        PotionIngredient ingredientData = ItemData.Herblore.Ingredients.get(ingr);
        double expLiquid = liquidData.getExperience();
        double expHerb = herbData.getExperience();
        double expIngr = ingredientData.getExperience();

        double exp = LevelHelper.getPotionExp(expHerb + expLiquid + expIngr);
        CrucibleEvent.Ticks ticks = new CrucibleEvent.Ticks(RSMCPlayer.Companion.getByUuid(player), potion, exp, ret);
        return (!MinecraftForge.EVENT_BUS.post(ticks) && (ticks.getRequiredTicks() > 0)) ? ticks.getRequiredTicks() : 0;
    }

    /**
     * Reports zero for a player with no counter yet.
     */
    public int getCrucibleProgress(String player) {
        int ret = this.progressTimers.get(player) == null ? 0 : this.progressTimers.get(player);
        return ret;
    }

    @Override
    public void resetProgress(String playerUuid) {
        // Unlike a reset after brewing, this also resyncs so clients see the zeroed counter.
        this.resetCookTime(playerUuid);
        this.setOutOfSync();
    }

    /**
     * These calls notify neighbouring blocks, mark the block for a client update and mark the tile
     * dirty for saving.
     */
    private void setOutOfSync() {
        this.field_145850_b.func_147444_c(this.field_145851_c, this.field_145848_d, this.field_145849_e, this.func_145838_q());
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
        this.func_70296_d();
    }

    @Override
    public void onDataPacket(NetworkManager netManager, S35PacketUpdateTileEntity pkt) {
        // Incoming counters overwrite matching keys; keys absent from the packet keep their old
        // values.
        readSyncableData(pkt.func_148857_g());
        setOutOfSync();
    }

    public void writeSyncableData(NBTTagCompound nbt) {
        // Only the counters are sent, and they use "ProgressTimer" to match readSyncableData.
        NBTTagList hitCounters = new NBTTagList();
        for (String player : this.progressTimers.keySet()) {
            NBTTagCompound newNBT = new NBTTagCompound();
            int counter = 1;
            if (this.progressTimers.get(player) != null) counter = this.progressTimers.get(player);
            newNBT.func_74778_a("Player", player);
            newNBT.func_74768_a("ProgressTimer", counter);
            hitCounters.func_74742_a(newNBT);
        }

        nbt.func_74782_a("ProgressTimers", hitCounters);
    }

    public void readSyncableData(NBTTagCompound nbt) {
        // Nothing is cleared first, so this merges into the existing counters.
        NBTTagList progressCounters = nbt.func_150295_c("ProgressTimers", 10);
        for (int i = 0; i < progressCounters.func_74745_c(); i ++) {
            NBTTagCompound tag = progressCounters.func_150305_b(i);
            String name = tag.func_74779_i("Player");
            int timer = tag.func_74762_e("ProgressTimer");
            this.progressTimers.put(name, timer);
        }
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound syncData = new NBTTagCompound();
        this.writeSyncableData(syncData);
        // Builds the packet from current coordinates and the counter data; clients handle it in
        // onDataPacket.
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
    }
}
