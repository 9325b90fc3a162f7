/*
 * Grows a farmed plant one step per call of func_145845_h. The BlockFarming block at its position
 * supplies the phase count, sizes, growth time, disease chance and condition checks, and fixed
 * constants stand in when the block is some other type. Every CONDITION_MODULUS calls the block's
 * conditions are rechecked. Repeated failures move health from healthy to diseased to dead and
 * send chat warnings to the owner and to players who toggled watching. Health, phase, owner and
 * render values go out through writeSyncableData in the description packet, while timers, progress
 * and the watch list stay in the full save.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.NBTUtils;

import io.gallemex.RSMC.player.RSMCPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

public class TileEntityPlant extends TileEntityRSMC {

    private static final int CONDITION_MODULUS = 1200;   // Farming condition checks every 60 seconds

    /**
     * Values of mHealthState: setDiseased and setDead move it forward, and curePlant sets it back
     * to healthy.
     */
    private static final int HEALTH_HEALTHY = 0;
    private static final int HEALTH_DISEASED = 1;
    private static final int HEALTH_DEAD = 2;

    /**
     * Thresholds on mDeathClock, the count of consecutive failed condition checks: a healthy plant
     * turns diseased at 2 and a diseased one dies at 3.
     */
    private static final int DISEASE_COUNT_LIMIT = 2;
    private static final int DEATH_COUNT_LIMIT = 3;

    private static final String KEY_PLANT_TYPE = "plantType";
    private static final String KEY_GROWTH_PROGRESS = "growthProgress";
    private static final String KEY_GROWTH_PHASE = "growthPhase";
    private static final String KEY_COMPOST_META = "inCompost";
    private static final String KEY_PLAYER_UUID = "playerName";
    private static final String KEY_PLAYER_DISPLAY = "playerDisplay";

    private static final String KEY_PLANT_HEALTH = "healthState";
    private static final String KEY_CONDITION_TIMER = "conditionTimer";
    private static final String KEY_CONDITIONS_MET = "conditionsMet";
    private static final String KEY_DEATH_CLOCK = "deathClock";
    private static final String KEY_WATCHING_PLAYERS = "watchingPlayers";

    private static final String KEY_ROTATION = "rotation";
    private static final String KEY_SCALE = "scale";
    private static final String KEY_FLIPX = "flipX";
    private static final String KEY_FLIPZ = "flipZ";

    private String mPlantType;
    private String mPlayerUUID;
    private String mPlayerDisplay;

    /**
     * Progress counts calls within the current phase and is reset to 0 by increaseGrowthPhase; the
     * phase climbs from 0 up to getGrowthPhases(), where the plant counts as finished.
     */
    private int mCurrentGrowthProgress = 0;
    private int mCurrentGrowthPhase = 0;

    private int mCompostMeta;
    /**
     * Result of the last checkConditions call; it gates growth on every call until the next check,
     * and it is saved so a reloaded plant keeps it.
     */
    private boolean mConditionsMet;
    private int mHealthState;

    /**
     * Cycles from 0 to CONDITION_MODULUS - 1 and a check runs only at 0, so a newly created plant
     * is checked on its first update.
     */
    private int mConditionTimer = 0;
    /**
     * Consecutive failed checks; any passing check resets it to 0.
     */
    private int mDeathClock = 0;

    /**
     * UUID strings of players who asked for chat notices about this plant; updateWatchingPlayer
     * keeps each one at most once.
     */
    private List<String> mWatchingPlayers = new ArrayList<>();

    /**
     * Render values set once in init and sent with the synced data; flipX and flipZ are each -1 or
     * 1.
     */
    public int mRotation;
    public float mScale;
    public int flipX;
    public int flipZ;

    /**
     * Leaves health at 0, which equals HEALTH_HEALTHY, and plant type and owner null until
     * func_145839_a or init fills them.
     */
    public TileEntityPlant() { }

    public TileEntityPlant(String plantType) {
        super();
        mPlantType = plantType;
        mHealthState = HEALTH_HEALTHY;
    }

    public void init(String playerUuid, String name, int compostMeta) {
        mPlayerUUID = playerUuid;
        mPlayerDisplay = name;
        mCompostMeta = compostMeta;

        Random random = new Random();
        mRotation = random.nextInt(360);
        // nextInt(11) - 5 gives -5 to 5, so the scale runs from 0.9 to 1.1 in steps of 0.02; a
        // roll of 8 gives 1 + 3/50 = 1.06.
        mScale = 1f + (float)(random.nextInt(11) - 5) / 50.0f;

        mRotation = new Random().nextInt(360);
        // 2 * (0 or 1) - 1 yields -1 or 1, a mirror sign for each axis.
        flipX = (2 * (random.nextInt(2))) - 1;
        flipZ = (2 * (random.nextInt(2))) - 1;
    }

    /**
     * Toggles the player's UUID in the watch list and tells them which way it went, filling %s
     * with the owner's display name.
     */
    public void updateWatchingPlayer(EntityPlayer player) {
        String message;
        // Entries hold the UUID as a string, the same form later passed to
        // RSMCPlayer.Companion.getByUuid when notices are sent.
        if (mWatchingPlayers.contains(player.func_110124_au().toString())) {
            mWatchingPlayers.remove(player.func_110124_au().toString());
            message = "You are no longer watching %s's plant";
        } else {
            mWatchingPlayers.add(player.func_110124_au().toString());
            message = "You are now watching %s's plant";
        }
        player.func_145747_a(new ChatComponentText(String.format(message, mPlayerDisplay)));
    }

    /**
     * Sizes the block's bounds by growth fraction. With phase 5 of 10, sizes 0.5 to 1.0 and
     * heights 0.5 to 1.0, percent is 0.5 and the half-width is 0.25 + 0.5 * 0.25 = 0.375. The box
     * then runs from 0.125 to 0.875 on x and z and reaches 0.75 high.
     */
    public void setBlockBounds() {
        float percent = (float)this.getCurrentGrowthPhase() / this.getGrowthPhases();
        float minSize = this.getMinSize(); float maxSize = this.getMaxSize();
        float minHeight = this.getMinHeight(); float maxHeight = this.getMaxHeight();

        // Sizes are full widths, halved because the box is laid out on both sides of the block's
        // center at 0.5.
        float fnSize = minSize/2;
        float fxSize = maxSize/2;

        float fpSize = fnSize + percent*(fxSize-fnSize);
        float fpHeight = percent*(maxHeight-minHeight) + minHeight;

        this.func_145838_q().func_149676_a(0.5f - fpSize, 0, 0.5f - fpSize,
                0.5f + fpSize,  fpHeight, 0.5f + fpSize);
    }

    /**
     * Each of these getters defers to the BlockFarming block and returns a fixed constant when the
     * block is any other type, so none of them casts a wrong block.
     */
    public int getGrowthPhases() {
        if(!(this.func_145838_q() instanceof BlockFarming))
            return 10;

        return 	((BlockFarming)this.func_145838_q()).getGrowthPhases(this);
    }

    public float getMinSize() {
        if(!(this.func_145838_q() instanceof BlockFarming))
            return 0.5f;

        return 	((BlockFarming)this.func_145838_q()).getMinSize(this);
    }

    public float getMaxSize() {
        if(!(this.func_145838_q() instanceof BlockFarming))
            return 1.0f;

        return 	((BlockFarming)this.func_145838_q()).getMaxSize(this);
    }

    public float getMinHeight() {
        if(!(this.func_145838_q() instanceof BlockFarming))
            return 0.5f;

        return 	((BlockFarming)this.func_145838_q()).getMinHeight(this);
    }

    public float getMaxHeight() {
        if(!(this.func_145838_q() instanceof BlockFarming))
            return 1.0f;

        return 	((BlockFarming)this.func_145838_q()).getMaxHeight(this);
    }

    public int getPhaseGrowthTime() {
        if(!(this.func_145838_q() instanceof BlockFarming))
            return 12 * 3000;

        return 	((BlockFarming)this.func_145838_q()).getPhaseGrowthTime(this);
    }

    public double getDiseaseChance() {
        if(!(this.func_145838_q() instanceof BlockFarming))
            return 0;

        return 	((BlockFarming)this.func_145838_q()).getDiseaseChance(this);
    }

    /**
     * Calls func_145843_s on this tile once the block at its position is no longer a BlockFarming,
     * and returns false so the update stops before any cast to BlockFarming.
     */
    private boolean validPlant() {
        if(!(this.func_145838_q() instanceof BlockFarming)) {
            this.func_145843_s();
            return false;
        }
        return true;
    }

    /**
     * Skips when field_72995_K is set and removes itself on a wrong block. For a living,
     * unfinished plant it runs the condition check when the timer is 0, advances the timer and
     * then adds growth progress. Dead or finished plants do nothing here.
     */
    @Override
    public void func_145845_h() {
        // The profiler section opened here must be closed on every exit, which is why each return
        // below calls func_76319_b first.
        field_145850_b.field_72984_F.func_76320_a("Plant#updateProgress");

        if (field_145850_b.field_72995_K) {
            field_145850_b.field_72984_F.func_76319_b();
            return;
        }
        if (!validPlant()) {
            field_145850_b.field_72984_F.func_76319_b();
            return;
        }

        if (!this.isDead() && !this.finishedGrowing()) {
            if (mConditionTimer == 0) {
                this.checkConditions();
                if (!mConditionsMet) {
                    // The owner is looked up at warning time; a null result skips that message but
                    // the failure still counts.
                    RSMCPlayer player = RSMCPlayer.Companion.getByUuid(getPlayerUUID());
                    if (player != null) {
                        ChatComponentText chat;
                        chat = new ChatComponentText(String.format(
                                "Something is wrong with your plant at (%d, %d)!", field_145851_c, field_145849_e));
                        player.getThePlayer().func_145747_a(chat);
                    }
                    if (!mWatchingPlayers.isEmpty()) {
                        ChatComponentText chat;
                        chat = new ChatComponentText(String.format(
                                "Something is wrong with %s's plant at (%d, %d)!",
                                mPlayerDisplay, field_145851_c, field_145849_e));
                        for (String linked : mWatchingPlayers) {
                            RSMCPlayer other = RSMCPlayer.Companion.getByUuid(linked);
                            if (other != null) {
                                other.getThePlayer().func_145747_a(chat);
                            }
                        }
                    }

                    // For a healthy plant failing every check, clock 1 does nothing and clock 2
                    // sets it diseased, while the second test then sees 2 < 3. Clock 3 kills it,
                    // so death comes on the third straight failure, 2400 calls after the first.
                    mDeathClock++;
                    if (this.isHealthy() && mDeathClock >= DISEASE_COUNT_LIMIT) {
                        this.setDiseased();
                    }
                    if (this.isDiseased() && mDeathClock >= DEATH_COUNT_LIMIT) {
                        this.setDead();
                    }
                } else {
                    mDeathClock = 0;
                }
            }
            // The timer advances even on the call that ran the check, so the next check comes
            // exactly CONDITION_MODULUS calls later.
            mConditionTimer = (mConditionTimer + 1) % CONDITION_MODULUS;

            // With conditions unmet, progress holds where it is; nothing decays.
            if (!this.continueGrowing()) {
                field_145850_b.field_72984_F.func_76319_b();
                return;
            }

            // Reaching the phase time adds no progress on this call; the next phase starts at 0
            // and its first increment comes on the following call.
            if (mCurrentGrowthProgress >= getPhaseGrowthTime()) {
                this.increaseGrowthPhase();
            } else {
                mCurrentGrowthProgress++;

                // Allow rain growth boost for crops
                World world = this.func_145831_w();

                if (world.func_72896_J() && world.func_72937_j(field_145851_c, field_145848_d, field_145849_e)) {
                    BiomeGenBase biome = world.func_72807_a(field_145851_c, field_145849_e);

                    float rainfall = biome.func_76744_g() / 65536.0f;

                    // Two rolls, one against rain strength and one against the biome rainfall
                    // fraction, decide a bonus point. With rainfall 0.5 and strength 1.0 it comes
                    // half the time, so such a call adds 2 progress.
                    if (rainfall > 0.0F) {
                        float rain = world.func_72867_j(1.0f);

                        if (world.field_73012_v.nextFloat() < rain) {
                            if (world.field_73012_v.nextFloat() < rainfall) {
                                mCurrentGrowthProgress++;
                            }
                        }
                    }
                }
            }
        }

        field_145850_b.field_72984_F.func_76319_b();
        return;
    }

    /**
     * A dead plant never counts as finished, even at the last phase.
     */
    public boolean finishedGrowing() {
        return !this.isDead() && getCurrentGrowthPhase() >= getGrowthPhases();
    }

    /**
     * Reads mConditionsMet as left by the last check rather than checking again.
     */
    private boolean continueGrowing() {
        if (getCurrentGrowthPhase() >= getGrowthPhases())
            return false;
        return mConditionsMet && !this.isDead();
    }

    /**
     * Starts the next phase at progress 0 and applies health rules. A healthy plant may turn
     * diseased with getDiseaseChance() on each advance except into the final phase. A diseased
     * plant that advances dies, including on its last phase.
     */
    public void increaseGrowthPhase() {
        mCurrentGrowthProgress = 0;
        mCurrentGrowthPhase++;

        if (this.isHealthy() && mCurrentGrowthPhase < getGrowthPhases()) {
            double chance = getDiseaseChance();
            if (field_145850_b.field_73012_v.nextDouble() < chance) {
                this.setDiseased();
            }
        } else if (this.isDiseased()) {
            this.setDead();
        }

        // Re-check the growth conditions if the block asks for it
        boolean reCheck = ((BlockFarming)this.func_145838_q()).onGrowthPhaseChange(this);
        // The cast above needs the block to be a BlockFarming, which func_145845_h ensures through
        // validPlant; no recheck happens once the final phase is reached.
        if (reCheck && mCurrentGrowthPhase < getGrowthPhases())
            this.checkConditions();

        this.setOutOfSync();
    }

    // Update to all the world and players
    private void setOutOfSync() {
        // Every health change, phase advance and received packet in this class ends with these
        // three calls.
        this.field_145850_b.func_147444_c(this.field_145851_c, this.field_145848_d, this.field_145849_e, this.func_145838_q());
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
        this.func_70296_d();
    }

    public int getCompostMetadata() {
        return mCompostMeta;
    }

    /**
     * Resets health only: mDeathClock keeps its count. A cured plant with a clock of 2 that fails
     * its next check reaches 3, so it is set diseased and then dead in the same call.
     */
    public void curePlant() {
        mHealthState = HEALTH_HEALTHY;
        this.setOutOfSync();
    }

    /**
     * Owner and watchers are told before the state changes; any UUID for which getByUuid returns
     * null is skipped.
     */
    public void setDiseased() {
        RSMCPlayer player = RSMCPlayer.Companion.getByUuid(getPlayerUUID());
        if (player != null) {
            ChatComponentText chat;
            chat = new ChatComponentText(String.format(
                    "Your plant at (%d, %d) has become diseased!", field_145851_c, field_145849_e));
            player.getThePlayer().func_145747_a(chat);
        }
        if (!mWatchingPlayers.isEmpty()) {
            ChatComponentText chat;
            chat = new ChatComponentText(String.format(
                    "%s's plant at (%d, %d) has become diseased!",
                    mPlayerDisplay, field_145851_c, field_145849_e));
            for (String linked : mWatchingPlayers) {
                RSMCPlayer other = RSMCPlayer.Companion.getByUuid(linked);
                if (other != null) {
                    other.getThePlayer().func_145747_a(chat);
                }
            }
        }

        mHealthState = HEALTH_DISEASED;
        this.setOutOfSync();
    }

    /**
     * Same notice pattern as setDiseased; once dead, func_145845_h skips both checks and growth.
     */
    public void setDead() {
        RSMCPlayer player = RSMCPlayer.Companion.getByUuid(getPlayerUUID());
        if (player != null) {
            ChatComponentText chat;
            chat = new ChatComponentText(String.format(
                    "Your plant at (%d, %d) has died!", field_145851_c, field_145849_e));
            player.getThePlayer().func_145747_a(chat);
        }
        if (!mWatchingPlayers.isEmpty()) {
            ChatComponentText chat;
            chat = new ChatComponentText(String.format(
                    "%s's plant at (%d, %d) has died!",
                    mPlayerDisplay, field_145851_c, field_145849_e));
            for (String linked : mWatchingPlayers) {
                RSMCPlayer other = RSMCPlayer.Companion.getByUuid(linked);
                if (other != null) {
                    other.getThePlayer().func_145747_a(chat);
                }
            }
        }

        mHealthState = HEALTH_DEAD;
        this.setOutOfSync();
    }

    public int getCurrentGrowthPhase() {
        return mCurrentGrowthPhase;
    }

    /**
     * These setters change fields without setOutOfSync, unlike the health methods.
     */
    public void setCurrentGrowthPhase(int phase) {
        mCurrentGrowthPhase = phase;
    }

    public int getCurrentGrowthProgress() {
        return mCurrentGrowthProgress;
    }

    public void setCurrentGrowthProgress(int progress) {
        mCurrentGrowthProgress = progress;
    }

    public String getPlantType() {
        return mPlantType;
    }

    public String getPlayerUUID() {
        return mPlayerUUID;
    }

    public String getPlayerName() {
        return mPlayerDisplay;
    }

    /**
     * Returns the live list, so changes made by callers alter who gets notices and what is saved.
     */
    public List<String> getWatchingPlayers() {
        return mWatchingPlayers;
    }

    public int getHealthCondition() {
        return mHealthState;
    }

    public boolean isHealthy() {
        return mHealthState == HEALTH_HEALTHY;
    }

    public boolean isDiseased() {
        return mHealthState == HEALTH_DISEASED;
    }

    public boolean isDead() {
        return mHealthState == HEALTH_DEAD;
    }

    /**
     * Stores the block's verdict for this position, which continueGrowing reads until the next
     * check; same cast precondition as increaseGrowthPhase.
     */
    public boolean checkConditions() {
       mConditionsMet = ((BlockFarming)this.func_145838_q()).checkConditions(
                field_145850_b, field_145851_c, field_145848_d, field_145849_e);
       return mConditionsMet;
    }

    /**
     * Restores the full save: first the fields kept out of the sync packet, then the shared ones
     * through readSyncableData, mirroring func_145841_b.
     */
    @Override
    public void func_145839_a(NBTTagCompound tagCompound) {
        super.func_145839_a(tagCompound);

        mPlantType = tagCompound.func_74779_i(KEY_PLANT_TYPE);
        mCompostMeta = tagCompound.func_74762_e(KEY_COMPOST_META);
        mCurrentGrowthProgress = tagCompound.func_74762_e(KEY_GROWTH_PROGRESS);
        mConditionTimer = tagCompound.func_74762_e(KEY_CONDITION_TIMER);
        mConditionsMet = tagCompound.func_74767_n(KEY_CONDITIONS_MET);
        mDeathClock = tagCompound.func_74762_e(KEY_DEATH_CLOCK);
        mWatchingPlayers = NBTUtils.fromStringList(tagCompound.func_150295_c(KEY_WATCHING_PLAYERS, 8));

        readSyncableData(tagCompound);
    }

    @Override
    public void func_145841_b(NBTTagCompound tagCompound) {
        super.func_145841_b(tagCompound);

        writeSyncableData(tagCompound);

        tagCompound.func_74778_a(KEY_PLANT_TYPE, mPlantType);
        tagCompound.func_74768_a(KEY_COMPOST_META, mCompostMeta);
        tagCompound.func_74768_a(KEY_GROWTH_PROGRESS, mCurrentGrowthProgress);
        tagCompound.func_74768_a(KEY_CONDITION_TIMER, mConditionTimer);
        tagCompound.func_74757_a(KEY_CONDITIONS_MET, mConditionsMet);
        tagCompound.func_74768_a(KEY_DEATH_CLOCK, mDeathClock);

        tagCompound.func_74782_a(KEY_WATCHING_PLAYERS, NBTUtils.toStringList(mWatchingPlayers));
    }

    /**
     * Only the syncable fields arrive here; progress, timers and watchers keep whatever values
     * this side already held.
     */
    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt){
        readSyncableData(pkt.func_148857_g());
        this.setOutOfSync();
    }

    /**
     * Written by both the save and the packet from func_145844_m; a key added here must also be
     * read in readSyncableData.
     */
    public void writeSyncableData(NBTTagCompound nbt){
        nbt.func_74768_a(KEY_PLANT_HEALTH, mHealthState);
        nbt.func_74768_a(KEY_GROWTH_PHASE, mCurrentGrowthPhase);
        nbt.func_74778_a(KEY_PLAYER_UUID, mPlayerUUID);
        nbt.func_74778_a(KEY_PLAYER_DISPLAY, mPlayerDisplay);
        nbt.func_74768_a(KEY_ROTATION, mRotation);
        nbt.func_74776_a(KEY_SCALE, mScale);
        nbt.func_74768_a(KEY_FLIPX, flipX);
        nbt.func_74768_a(KEY_FLIPZ, flipZ);
    }

    /**
     * Missing keys read as 0 or empty, so a compound written before init gives rotation 0, scale 0
     * and flips 0.
     */
    public void readSyncableData(NBTTagCompound nbt){
        mHealthState = nbt.func_74762_e(KEY_PLANT_HEALTH);
        mCurrentGrowthPhase = nbt.func_74762_e(KEY_GROWTH_PHASE);
        mPlayerUUID = nbt.func_74779_i(KEY_PLAYER_UUID);
        mPlayerDisplay = nbt.func_74779_i(KEY_PLAYER_DISPLAY);
        mRotation = nbt.func_74762_e(KEY_ROTATION);
        mScale = nbt.func_74760_g(KEY_SCALE);
        flipX = nbt.func_74762_e(KEY_FLIPX);
        flipZ = nbt.func_74762_e(KEY_FLIPZ);
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound syncData = new NBTTagCompound();
        writeSyncableData(syncData);
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
    }

    @Override
    public int getRotation() {
        return mRotation;
    }

    /**
     * Scale follows growth linearly between min and max size, times the random mScale, with the
     * same value on every axis. For example, mScale 1.1 at phase 5 of 10 with sizes 0.5 to 1.0
     * gives 1.1 * (0.5 * 0.5 + 0.5) = 0.825.
     */
    @Override
    public float getScale(int axis) {
        float percent = (float) this.getCurrentGrowthPhase() / this.getGrowthPhases();
        return mScale * (percent * (this.getMaxSize() - this.getMinSize()) + this.getMinSize());
    }
}
