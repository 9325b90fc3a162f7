/*
 * Runs a player's deadfall trap on the server. setVars stamps the owner, a per-check collapse
 * chance and a random trigger delay. Each tick, isSet first checks that the trap is still set;
 * after that the trap may collapse, or it counts down toward a catch roll. The trap counts as set
 * only while Blocks.field_150347_e sits on top of it; otherwise a setup timer runs down and the
 * trap drops itself as an item. A catch draws weighted HunterData from HunterRegistry for the
 * biome and player, then grants hunter XP and rewards. Collapse, catch and announced miss all end
 * in destroyTrap.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.hunter.HunterData;
import io.gallemex.RSMC.skill.hunter.HunterRegistry;
import io.gallemex.RSMC.skill.hunter.HunterTrapType;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.biome.BiomeGenBase;

public class TileEntityDeadfall extends TileEntity {

    /**
     * Ticks the trap may stand without its top block before it is dropped. isSet refreshes this
     * value on every tick the block is present.
     */
    private static final int SETUP_TIMEOUT = 100;
    /**
     * Trigger delay range in ticks, 100 to 600, which is 5 to 30 seconds at 20 ticks per second.
     */
    private static final int TRIGGER_TIME_MIN = 20 * 5;
    private static final int TRIGGER_TIME_MAX = 20 * 30;
    /**
     * Number of once-a-second collapse checks that chanceToFail spreads the total fail chance
     * over.
     */
    private static final double COLLAPSE_TARGET = 30.0;

    private static final String KEY_SETUP_TIMER = "SetupTimer";
    private static final String KEY_PLAYER = "Player";
    private static final String KEY_TRIGGER = "TriggerTimer";
    private static final String KEY_CHANCE = "FailChance";
    private static final String KEY_SECOND_TIMER = "SecondTime";

    private int setupTimer = 0;
    private int triggerTimer = 0;

    private String playerUUID;
    private double failChance = 0.0;
    /**
     * Cycles 0 to 19, so the collapse roll counts on only one tick in twenty.
     */
    private int collapseTimer = 0;

    public TileEntityDeadfall()
    {

    }

    /**
     * Fills the trap's state from the placing player. The no-arg constructor leaves the owner
     * null, both timers at 0 and failChance at 0.
     */
    public void setVars(EntityPlayer player)
    {
        this.setupTimer = SETUP_TIMEOUT;
        this.triggerTimer = this.getTriggerTime(player.func_70681_au());
        this.playerUUID = player.func_110124_au().toString();
        this.failChance = chanceToFail(ExtensionMethodsKt.getRSMCPlayer(player));
    }

    public String getOwnerUUID(){
        return playerUUID;
    }

    private int getTriggerTime(Random r)
    {
        // nextInt(501) yields 0 to 500, so the delay falls between 100 and 600 inclusive.
        return TRIGGER_TIME_MIN + r.nextInt(TRIGGER_TIME_MAX - TRIGGER_TIME_MIN + 1);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        super.func_145839_a(nbt);
        this.setupTimer = nbt.func_74762_e(KEY_SETUP_TIMER);
        this.triggerTimer = nbt.func_74762_e(KEY_TRIGGER);
        this.playerUUID = nbt.func_74779_i(KEY_PLAYER);
        this.failChance = nbt.func_74769_h(KEY_CHANCE);
        this.collapseTimer = nbt.func_74762_e(KEY_SECOND_TIMER);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt)
    {
        super.func_145841_b(nbt);
        nbt.func_74768_a(KEY_SETUP_TIMER, this.setupTimer);
        nbt.func_74768_a(KEY_TRIGGER, this.triggerTimer);
        nbt.func_74778_a(KEY_PLAYER, this.playerUUID);
        nbt.func_74780_a(KEY_CHANCE, this.failChance);
        nbt.func_74768_a(KEY_SECOND_TIMER, this.collapseTimer);
    }

    @Override
    public void func_145845_h()
    {
        if (!this.field_145850_b.field_72995_K && this.isSet())
        {
            RSMCPlayer player = RSMCPlayer.Companion.getByUuid(this.playerUUID);

            // A collapse roll is drawn on every tick but only used when collapseTimer wraps to 0.
            // The trigger countdown advances on every tick that does not collapse.
            double chance = this.failChance;
            this.collapseTimer = (this.collapseTimer + 1) % 20;
            double rand = this.field_145850_b.field_73012_v.nextDouble();
            if (this.collapseTimer == 0 && rand < chance)
            {
                if (player != null)
                    player.getThePlayer().func_146105_b(new ChatComponentText(String.format("Your deadfall trap at (%d, %d) has collapsed!", this.field_145851_c, this.field_145848_d)));

                this.destroyTrap();
            }
            else if (this.triggerTimer-- <= 0)
            {
                // The countdown compares before it decrements, so a timer of 0 fires on this tick.
                // If the owner cannot be found, the trap is removed without any catch roll.
                if (player == null)
                {
                    this.destroyTrap();
                    return;
                }

                BiomeGenBase biome = this.field_145850_b.func_72807_a(this.field_145851_c, this.field_145849_e);

                // If no entries come back, the trigger timer is not reset, so this lookup is
                // retried on every later tick.
                List<WeightedRandomObject<HunterData>> entries = HunterRegistry.getWeightedData(HunterTrapType.DEADFALL, biome, player);
                if (!entries.isEmpty())
                {
                    HunterData data = WeightedRandomFloat.getRandomItem(this.field_145850_b.field_73012_v, entries).theObject;

                    if (data != null)
                    {
                        player.getSkill(SkillBase.hunter).getEffectiveLevel();
                        data.getLevelRequirement();
                        data.getLowFailLevel();

                        // Min catch chance
                        double baseChance = data.getBaseCatchChance();

                        // Generate multiplier on catch chance
                        double mult = Math.min(1.0, player.getSkill(SkillBase.hunter).getEffectiveness() / 2.0f);

                        // Moves from the base catch chance toward the high one by mult. For
                        // example, base 0.2, high 0.8 and effectiveness 1.0 give mult 0.5 and a
                        // chance of 0.5; effectiveness of 2 or more caps mult at 1 and yields the
                        // high chance.
                        double chanceShift = (data.getHighCatchChance() - baseChance) * mult + data.getBaseCatchChance();
                        if (this.field_145850_b.field_73012_v.nextDouble() < chanceShift)
                        {
                            player.getSkill(SkillBase.hunter).addXP(data.getExperience());
                            for (ItemStack loot : data.getRewards())
                            {
                                InventoryUtils.addPlayerItem(player.getThePlayer(), loot.func_77946_l(), true);
                            }
                            player.getThePlayer().func_146105_b(new ChatComponentText(String.format("You caught something in your deadfall trap at (%d, %d)!", this.field_145851_c, this.field_145848_d)));
                            this.destroyTrap();
                        }
                        else if (this.field_145850_b.field_73012_v.nextDouble() < 1.0 - chanceShift)
                        {
                            // A miss is announced, and the trap removed, only if a second roll
                            // falls below 1 - chanceShift. Otherwise the trap stays and rolls
                            // again after a new delay.
                            player.getThePlayer().func_146105_b(new ChatComponentText(String.format("Your deadfall trap at (%d, %d) failed to catch something!", this.field_145851_c, this.field_145848_d)));
                            this.destroyTrap();
                        }
                    }

                    // Draws a fresh 100 to 600 tick delay for the next roll.
                    this.triggerTimer = this.getTriggerTime(this.field_145850_b.field_73012_v);
                }
            }
        }
    }

    /**
     * Clears the block above, turns this block into Blocks.field_150347_e and removes this tile
     * entity, so the trap stops ticking.
     */
    private void destroyTrap()
    {
        this.field_145850_b.func_147468_f(this.field_145851_c, this.field_145848_d + 1, this.field_145849_e);
        this.field_145850_b.func_147449_b(this.field_145851_c, this.field_145848_d, this.field_145849_e, Blocks.field_150347_e);
        this.field_145850_b.func_147475_p(this.field_145851_c, this.field_145848_d, this.field_145849_e);
    }

    /**
     * Moves from the low fail chance up toward the base fail chance by 1 - mult, then turns that
     * total into a per-check chance p with 1-(1-p)^30 equal to the total. For example, base 0.5,
     * low 0.1 and effectiveness 1.0 give mult 0.5, a total of 0.3 and p = 1 - 0.7^(1/30), about
     * 0.0118.
     */
    private double chanceToFail(RSMCPlayer entity)
    {
        entity.getSkill(SkillBase.hunter).getEffectiveLevel();
        HunterTrapType trap = HunterTrapType.DEADFALL;
        // Max fail chance
        double baseChance = trap.getBaseFailChance();

        // Generate multiplier off failure chance
        double mult = Math.min(1.0, entity.getSkill(SkillBase.hunter).getEffectiveness() / 2.0f);

        double chanceShift = (baseChance - trap.getLowFailChance()) * (1.0 - mult) + trap.getLowFailChance();

        // Spread the total chance over COLLAPSE_TARGET once-per-second checks
        return 1.0 - Math.pow(1.0 - chanceShift, 1.0 / COLLAPSE_TARGET);
    }

    /**
     * Returns true only while the block above is Blocks.field_150347_e, and resets the setup timer
     * when it is. On any other tick setupTimer counts down. When it reads exactly 0, the trap
     * drops above as its own item, this block becomes air and the owner, if found, is told. Every
     * unset tick returns false.
     */
    private boolean isSet()
    {
        // Check for breakage
        if (this.field_145850_b.func_147439_a(this.field_145851_c, this.field_145848_d + 1, this.field_145849_e) == Blocks.field_150347_e)
        {
            this.setupTimer = SETUP_TIMEOUT;
            return true;
        }

        boolean flag = this.setupTimer-- == 0;

        if (flag)
        {
            ItemStack stack = new ItemStack(BlockLibrary.blockDeadfall);
            EntityItem item = new EntityItem(this.field_145850_b, this.field_145851_c, this.field_145848_d + 1, this.field_145849_e, stack);
            this.field_145850_b.func_72838_d(item);
            this.field_145850_b.func_147468_f(this.field_145851_c, this.field_145848_d, this.field_145849_e);
            if (RSMCPlayer.Companion.getByUuid(this.playerUUID) != null)
                RSMCPlayer.Companion.getByUuid(this.playerUUID).getThePlayer().func_146105_b(new ChatComponentText("The trap must be set faster!"));
            return false;
        }

        return flag;
    }
}
