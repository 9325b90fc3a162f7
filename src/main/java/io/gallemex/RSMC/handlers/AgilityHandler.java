/*
 * Runs agility mechanics for players: stamina recovery and drain, agility XP for sprinting,
 * jumping and climbing, a stamina-fuelled super jump, and changes to fall distance. Per-player
 * state lives in an "agility" compound inside the player's entity data, reached through
 * getAgilityTag. handleAgilityUpdate runs each tick at lowest priority. It drives stamina and the
 * sprint, landing and climbing transitions, and it stores the player's position as the previous
 * position as its last step. addMoveXP and getStaminaRecovery read that stored position, so they
 * compare against the previous tick. onJump records a jump start that a later update turns into
 * landing XP, and the super jump height it stores is taken off the next fall.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.NumberUtils;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.ItemMethodsKt;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.StaminaEvent;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.StaminaMessage;
import io.gallemex.RSMC.player.PointManager;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.block.Block;
import net.minecraft.block.BlockJukebox;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public class AgilityHandler extends RSMCEventHandler {
    /**
     * Name of the compound in the player's entity data that holds the other keys.
     */
    public static final String KEY_AGILITY = "agility";
    public static final String KEY_SPRINTING = "sprinting";
    public static final String KEY_TICKS_SPRINTED = "ticksSprinted";
    public static final String KEY_TICKS_SINCE_SPRINT = "tickSinceSprint";
    public static final String KEY_JUMPED = "jumped";
    public static final String KEY_CLIMBING = "climbing";
    public static final String KEY_JUMP_START_X = "startX";
    public static final String KEY_JUMP_START_Y = "startY";
    public static final String KEY_JUMP_START_Z = "startZ";
    public static final String KEY_CLIMB_X = "climbX";
    public static final String KEY_CLIMB_Y = "climbY";
    public static final String KEY_CLIMB_Z = "climbZ";
    public static final String KEY_PREV_X = "prevX";
    public static final String KEY_PREV_Y = "prevY";
    public static final String KEY_PREV_Z = "prevZ";
    /**
     * getStaminaDrain clamps carried weight to this range. The lower bound keeps the drain divisor
     * positive, because any weight below about -63 would floor it to 0.
     */
    public static final double MAX_WEIGHT = 256;
    public static final double MIN_WEIGHT = -44;
    /**
     * Most stamina one super jump can spend; spending all of it gives the full height bonus.
     */
    public static final double JUMP_STAMINA = 20;
    private static final ChatComponentText PLAYER_TRIP = new ChatComponentText("You got tripped up while jumping and took extra damage!");
    private static final boolean disableLanding = true;

    /**
     * Scans the 7 by 7 by 7 cube of 343 positions centred on the given block. It stops at the
     * first block equal to Blocks.field_150421_aI whose jukebox tile entity returns non-null from
     * func_145856_a.
     */
    private static boolean findJukebox(World world, int x, int y, int z) {
        int rad = 3;
        for(int i = -rad; i <= rad; i++) {
            for(int j = -rad; j <= rad; j++) {
                for(int k = -rad; k <= rad; k++) {
                    Block block = world.func_147439_a(x + i, y + j, z + k);
                    if(block == Blocks.field_150421_aI) {
                        BlockJukebox.TileEntityJukebox jukebox = (BlockJukebox.TileEntityJukebox) world.func_147438_o(x + i, y + j, z + k);
                        if(jukebox.func_145856_a() != null) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    public static double getStaminaRecovery(EntityPlayer player) {

    	boolean nearJukebox = findJukebox(player.field_70170_p, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
        double boostX = player.field_70165_t;
        double boostZ = player.field_70161_v;
        double dx = player.getEntityData().func_74775_l("agility").func_74769_h("prevX");
        double dz = player.getEntityData().func_74775_l("agility").func_74769_h("prevZ");
        // Resting means the x and z stored last tick exactly equal the current ones and
        // field_70122_E is set. Resting triples the rate and a nearby jukebox doubles it, so both
        // together give 6 times.
        boolean resting = dx == boostX && dz == boostZ && player.field_70122_E;
        double restingMultiplier = resting ? 3.0 : 1.0;
        double jukeboxMultiplier = nearJukebox ? 2.0 : 1.0;
        double multiplier = restingMultiplier * jukeboxMultiplier;

        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
        int agility = rsmcPlayer.getSkillList().getSkill(SkillBase.agility).getEffectiveLevel();

        // Higher agility shortens the time to recover 100 stamina. Level 1 gives floor(49/6) = 8,
        // so 1250 ticks and 750 seconds; level 99 gives 24, so 417 ticks and 250.2 seconds. The
        // per-tick rate spreads effectiveness × 100 over seconds × 20 ticks, which is
        // effectiveness × 100 / 15000 at level 1.
        int ticksFor100 = (int)Math.ceil(10000.0 / Math.floor((agility + 48.0) / 6));
        double seconds = ticksFor100 * 0.6;
        double staminaPerTick = (rsmcPlayer.getSkill(SkillBase.agility).getEffectiveness() * 100.0) / (seconds * 20.0);
        // The false flag marks this as recovery. Listeners on the Forge bus may change the rate,
        // and the event's final rate is what the caller adds.
        StaminaEvent event = new StaminaEvent(rsmcPlayer, staminaPerTick * multiplier, false);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getRate();

    }
    
    public static double getStaminaDrain(EntityPlayer player) {

    	double weight = 0.0;
        // Main inventory slots are weighed first, then armour slots, which are read at indices
        // offset by the main inventory length. Each stack counts as its mass times its size.
        for(int i = 0; i < player.field_71071_by.field_70462_a.length; i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if(stack != null) {
                weight += ItemMethodsKt.getMass(stack) * stack.field_77994_a;
            }
        }
        for(int i = 0; i < player.field_71071_by.field_70460_b.length; i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(player.field_71071_by.field_70462_a.length + i);
            if(stack != null) {
                weight += ItemMethodsKt.getMass(stack) * stack.field_77994_a;
            }
        }
        weight = weight > MAX_WEIGHT ? MAX_WEIGHT : weight < MIN_WEIGHT ? MIN_WEIGHT : weight;

        // Heavier loads drain faster. Weight 0 gives 67, so 150 ticks, 90 seconds and 100/1800 ≈
        // 0.056 per tick. Weight 64 gives 134, so 75 ticks, 45 seconds and ≈ 0.111 per tick.
        int ticksFor100 = (int)Math.ceil(10000.0 / Math.floor(67.0 + 67.0 * (weight / 64.0)));
        double seconds = ticksFor100 * 0.6;
        double rate = 100.0 / (seconds * 20.0);

		// The true flag marks this as drain, and listeners may change the returned rate.
		StaminaEvent event = new StaminaEvent(ExtensionMethodsKt.getRSMCPlayer(player), rate, true);
		MinecraftForge.EVENT_BUS.post(event);
		return event.getRate();
        
    }
    
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void handleAgilityUpdate(LivingEvent.LivingUpdateEvent event) {

    	// Only the side where field_72995_K is false runs this, the same test that addXPIfServer
    	// uses.
    	if (event.entityLiving.field_70170_p.field_72995_K) return;

        if (event.entityLiving instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer)event.entityLiving;
			// Players with the field_75098_d capability flag set get no stamina changes, sprint
			// tracking or movement XP from this method.
			if (player.field_71075_bZ.field_75098_d) return;

 			PointManager pointManager = ExtensionMethodsKt.getRSMCPlayer(player).getPointManager();

            //Stamina recovery once 60 ticks have passed without sprinting
            NBTTagCompound agility = getAgilityTag(player);
            // The since-sprint counter stops at 60 and finishPlayerSprint resets it to 0. Recovery
            // therefore starts only after 60 counted ground ticks without sprinting. A missing key
            // reads as 0, so a fresh tag also has to wait.
            if(pointManager.getStamina() < 100 && !player.func_70051_ag() && agility.func_74762_e(KEY_TICKS_SINCE_SPRINT) == 60) {
                pointManager.addStamina(getStaminaRecovery(player));
            }

            // Stamina drain rate while sprinting
            if (player.func_70051_ag()) {

                pointManager.subtractStamina(getStaminaDrain(player));
                if(pointManager.getStamina() < 1.0) {
                    player.func_70031_b(false);
                    PacketDispatcher.sendTo(new StaminaMessage(pointManager.getStamina()), player); // the client lets go of its sprint key
                }

            }

            //Increment Sprint time on server
            if(player.field_70122_E) {
                // In this method, sprint ticks are counted and sprints ended only on ground ticks,
                // so airborne ticks neither add time nor end the sprint.
                boolean wasSprinting = agility.func_74767_n(KEY_SPRINTING);
                if (player.func_70051_ag() && !player.func_70090_H() && !player.func_70617_f_() ) {
                    if (!wasSprinting) {
                        agility.func_74757_a(KEY_SPRINTING, true);
                        // A new sprint restarts the tick count, so the XP in finishPlayerSprint
                        // covers only this sprint.
                        agility.func_74768_a(KEY_TICKS_SPRINTED, 0);
                    }
                    int ticksSprinted = agility.func_74762_e(KEY_TICKS_SPRINTED);
                    agility.func_74768_a(KEY_TICKS_SPRINTED, ticksSprinted+1);
                }
                else if(wasSprinting) {
                    finishPlayerSprint(player);
                }
                else if(agility.func_74762_e(KEY_TICKS_SINCE_SPRINT) < 60) {
                    int ticksSinceSprint = agility.func_74762_e(KEY_TICKS_SINCE_SPRINT);
                    agility.func_74768_a(KEY_TICKS_SINCE_SPRINT, ticksSinceSprint+1);
                }
            }
            // Reaching ground, water or a ladder after a recorded jump counts as landing and
            // awards XP for the move from the jump start.
            if((player.field_70122_E || player.func_70090_H() || player.func_70617_f_()) && agility.func_74767_n(KEY_JUMPED)) {
                playerLanded(player);
            }

            boolean wasClimbing = agility.func_74767_n(KEY_CLIMBING);
            if(player.func_70617_f_()) {
                if(!wasClimbing) playerClimbing(player);
            }
            else if(wasClimbing) {
                playerStoppedClimbing(player);
            }
            if(agility.func_74767_n(KEY_JUMPED)) {
                double pX = agility.func_74769_h(KEY_PREV_X);
                double pY = agility.func_74769_h(KEY_PREV_Y);
                double pZ = agility.func_74769_h(KEY_PREV_Z);
                // A move of more than 10 blocks in one tick drops the pending jump without
                // awarding XP.
                if(player.func_70011_f(pX, pY, pZ) > 10) {
                    agility.func_74757_a(KEY_JUMPED, false);
                }
            }

            // Stored last so that the next tick's landing, climbing and recovery checks compare
            // against this tick's position.
            agility.func_74780_a(KEY_PREV_X, player.field_70165_t);
            agility.func_74780_a(KEY_PREV_Y, player.field_70163_u);
            agility.func_74780_a(KEY_PREV_Z, player.field_70161_v);
        }

    }

    @SubscribeEvent
    public void onJump(LivingEvent.LivingJumpEvent event) {

        if(event.entityLiving instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer)event.entityLiving;
            RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
            if (rsmcPlayer.getAbilityManager().isUsingPrimaryAbility()) {

                // With the primary ability active, a jump spends up to JUMP_STAMINA and adds
                // upward velocity. The target superJump is 1.1025 plus the spent fraction ×
                // agility level / 20, and the required velocity is sqrt(0.16 × superJump). When
                // that added term is 0 the result is sqrt(0.1764) = 0.42, so nothing is added. If
                // stamina 20 at level 10 leaves the fraction at 1.0, superJump is 1.6025 and about
                // 0.0864 is added.
                PointManager pointManager = rsmcPlayer.getPointManager();
                double stamina = pointManager.getStamina();
                double toRemove = Math.min(stamina, JUMP_STAMINA);
                double superJump = 1.1025 + NumberUtils.floorToNearest(toRemove / JUMP_STAMINA, 0.01) * rsmcPlayer.getSkillList().getSkill(SkillBase.agility).getEffectiveLevel() / 20;
                final double requiredVelocity = Math.sqrt(0.16 * superJump);
                double addOnVelocity = requiredVelocity - 0.42;
                player.field_70181_x += addOnVelocity;
                // v² / (2 × 0.08) turns the new vertical speed into a height that onEntityFall
                // later subtracts from the fall distance. If the speed before the boost was 0.42,
                // this equals superJump.
                double heightJumped = player.field_70181_x * player.field_70181_x / 2 / 0.08;
                getAgilityTag(player).func_74780_a("superJump", heightJumped);

                // This handler runs on both sides, so stamina is spent only where field_72995_K is
                // false.
                if (!player.field_70170_p.field_72995_K) {
                    pointManager.subtractStamina(toRemove);
                }

            }

            // A jump start is recorded only for jumps from the ground outside water. Ending any
            // sprint or climb here awards their XP before the jump begins.
            if(!player.field_71075_bZ.field_75098_d && player.field_70122_E && !player.func_70090_H()) {

                NBTTagCompound jumpTag = getAgilityTag(player);
                jumpTag.func_74780_a(KEY_JUMP_START_X, player.field_70165_t);
                jumpTag.func_74780_a(KEY_JUMP_START_Y, player.field_70163_u);
                jumpTag.func_74780_a(KEY_JUMP_START_Z, player.field_70161_v);
                jumpTag.func_74757_a(KEY_JUMPED, true);
                // Stores the tag under KEY_AGILITY again, though getAgilityTag has already
                // attached it.
                player.getEntityData().func_74782_a(KEY_AGILITY, jumpTag);
                if(player.func_70051_ag()) {
                    finishPlayerSprint(player);
                }
                if(player.func_70617_f_()) {
                    playerStoppedClimbing(player);
                }

            }
        }
    }

    /**
     * The lookup returns a new detached compound when the key is missing. Storing it under
     * KEY_AGILITY before returning it keeps later writes from being lost.
     */
    private NBTTagCompound getAgilityTag(EntityPlayer player) {
        if(player.getEntityData().func_74764_b(KEY_AGILITY)) {
            return player.getEntityData().func_74775_l(KEY_AGILITY);
        }
        NBTTagCompound nbt = player.getEntityData().func_74775_l(KEY_AGILITY);
        player.getEntityData().func_74782_a(KEY_AGILITY, nbt);
        return nbt;
    }

    @SubscribeEvent
    public void onEntityFall(LivingFallEvent event) {
        if (event.entityLiving.field_70170_p.field_72995_K) return;
        if (event.entityLiving instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.entityLiving;

			Skill agility = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.agility);
            // Trip chance is 1 / (5 × level): 20% at level 1 and 2% at level 10. A level of 0
            // gives infinity, which always trips.
            boolean playerTripped = (1.0f / agility.getEffectiveLevel()) / 5.0f > player.func_70681_au().nextFloat();
            if(playerTripped) {
                // A trip doubles the distance and skips every reduction below, including the
                // stored super jump height.
                event.distance *= 2.0f;
            }
            else {
                if (player.func_70093_af()) {
                    event.distance *= 0.75f;
                }
                if (getAgilityTag(player).func_74764_b("superJump")) {
                    event.distance -= getAgilityTag(player).func_74769_h("superJump");
                    getAgilityTag(player).func_82580_o("superJump");
                }
                // Integer division: level 25 takes off 2 blocks.
                int extra = (agility.getEffectiveLevel() / 10);
                event.distance -= extra;
            }

            if(playerTripped) {
                PotionEffect potioneffect = player.func_70660_b(Potion.field_76430_j);
                float potionBonus = potioneffect != null ? (potioneffect.func_76458_c() + 1) : 0.0f;
                // This damage estimate only decides whether the trip message is sent. A 5 block
                // fall doubled to 10 with no field_76430_j effect gives ceil(10 - 3) = 7, so the
                // message is sent.
                int damage = MathHelper.func_76123_f(event.distance - 3.0f - potionBonus);
                if (damage > 0) {
                    player.func_146105_b(PLAYER_TRIP);
                }
            }
            // When the reductions push the distance below 0, the fall is cancelled by denying the
            // event.
            if(event.distance < 0.0f)event.setResult(Event.Result.DENY);
        }
    }

    /**
     * Records where the climb started, which playerStoppedClimbing measures XP from.
     */
    private void playerClimbing(EntityPlayer player) {
        NBTTagCompound agility = getAgilityTag(player);
        agility.func_74780_a(KEY_CLIMB_X, player.field_70165_t);
        agility.func_74780_a(KEY_CLIMB_Y, player.field_70163_u);
        agility.func_74780_a(KEY_CLIMB_Z, player.field_70161_v);
        agility.func_74757_a(KEY_CLIMBING, true);
    }

    private void playerStoppedClimbing(EntityPlayer player) {
        NBTTagCompound agility = getAgilityTag(player);
        agility.func_74757_a(KEY_CLIMBING, false);
        addMoveXP(player, agility, KEY_CLIMB_X, KEY_CLIMB_Y, KEY_CLIMB_Z);
    }

    /** Agility XP for the move from the position stored under the three keys to where the player is now. */
    private void addMoveXP(EntityPlayer player, NBTTagCompound agility, String keyX, String keyY, String keyZ) {
        // The previous position is last tick's, stored at the end of handleAgilityUpdate.
        double pX = agility.func_74769_h(KEY_PREV_X);
        double pY = agility.func_74769_h(KEY_PREV_Y);
        double pZ = agility.func_74769_h(KEY_PREV_Z);
        if(player.func_70011_f(pX, pY, pZ) > 2) return; // ignore xp if the player moved more than 2 blocks since the last tick
        double sX = agility.func_74769_h(keyX);
        double sY = agility.func_74769_h(keyY);
        double sZ = agility.func_74769_h(keyZ);
        double dx = player.field_70165_t - sX;
        dx = NumberUtils.roundToNearest(dx, 2);
        double dy = player.field_70163_u - sY;
        dy = NumberUtils.roundToNearest(dy, 2);
        double dz = player.field_70161_v - sZ;
        dz = NumberUtils.roundToNearest(dz, 2);
        double dh = NumberUtils.roundToNearest(Math.sqrt(dx * dx + dz * dz), 2);
        // Offsets with a total length under 1 floor to 0, and signum then makes the XP 0.
        double disp = Math.floor(Math.sqrt(dx * dx + dy * dy + dz * dz));
        // XP grows with horizontal and vertical distance and is multiplied by 1.5 for upward moves
        // and 2/3 for downward ones. With rounded offsets dx=3, dy=2 and dz=4, dh is 5 and the XP
        // is 15 × 2 × 0.7 × 1.5 = 31.5 before rounding.
        double exp = 15 * Math.signum(disp) * (0.5 + 0.3 * dh) * (0.5 + 0.1 * Math.abs(dy)) * Math.pow(1.5, Math.signum(dy));
        exp = NumberUtils.roundToNearest(exp, 2);
        addXPIfServer(player, exp);
    }

    private void finishPlayerSprint(EntityPlayer player) {
        NBTTagCompound agility = getAgilityTag(player);
        if(agility.func_74767_n(KEY_SPRINTING)) {
            agility.func_74757_a(KEY_SPRINTING, false);
        }
        int ticks = agility.func_74762_e(KEY_TICKS_SPRINTED);
        // Each sprint tick is worth 0.2 XP, plus 5% for each full 100 ticks: 250 ticks give 50 ×
        // 1.1 = 55.
        double exp = (ticks * 0.2) * (1 + 0.05 * Math.floor(((double)ticks / 100)));
        exp = NumberUtils.roundToNearest(exp, 2);
        agility.func_74768_a(KEY_TICKS_SPRINTED, 0);
        // Resetting the since-sprint counter restarts the 60-tick wait before stamina recovery.
        agility.func_74768_a(KEY_TICKS_SINCE_SPRINT, 0);
        addXPIfServer(player, exp);
    }

    private void playerLanded(EntityPlayer player) {
        NBTTagCompound agility = getAgilityTag(player);
        agility.func_74757_a(KEY_JUMPED, false);
        addMoveXP(player, agility, KEY_JUMP_START_X, KEY_JUMP_START_Y, KEY_JUMP_START_Z);
    }

    /**
     * The guard is needed because onJump, which can end sprints and climbs, also runs where
     * field_72995_K is true.
     */
    private void addXPIfServer(EntityPlayer player, double xp) {
        if(!player.field_70170_p.field_72995_K) {
           	ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.agility).addXP(xp);
        }
    }
}
