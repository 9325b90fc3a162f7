/*
 * Turns a right-click into a spell cast on the server, using the spell name stored in the staff's
 * "spellInfo" tag. The cast passes through a fixed chain of checks: global cooldown, per-spell
 * cooldown, spell lookup, PvP rule, magic level, runes, then the spell's own condition. Each check
 * messages the player and stops the cast when it fails. Only after all checks pass are runes
 * consumed, the effect spawned, the spell's hook run, magic XP granted and cooldown end-times
 * written to the player's entity data, which the two cooldown checks later read. Non-neutral
 * staffs render as two tinted parts; neutral ones use one texture; level needs and stat bonuses
 * are reported through ILeveledItem.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;
import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.helper.PVPHelper;
import io.gallemex.RSMC.magic.EntitySpellProjectile;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import org.apache.commons.lang3.text.WordUtils;

public class ItemStaff extends Item implements ILeveledItem {

    /**
     * %1$,.1f prints the first argument with digit grouping and one decimal, so a wait of 2.35
     * seconds shows as 2.4.
     */
    private static final String TEXT_SPELL_COOLDOWN = "You must wait %1$,.1f seconds before casting this spell again!";
    private static final ChatComponentText MESSAGE_CANT_CAST_PVP = new ChatComponentText("This spell can't be cast in PvP areas!");
    private static final ChatComponentText MESSAGE_NEED_RUNES = new ChatComponentText("You need these runes:");
    private static final ChatComponentText MESSAGE_INVALID_SPELL = new ChatComponentText("You have not selected a spell to cast, or the spell no longer exists!");

    public static final String TEXT_GLOBAL_COOLDOWN = "You must wait %1$,.1f seconds before casting anymore spells!";
    public static final String TEXT_MAGIC_LEVEL = "You need a Magic level of at least %d to cast %s";

    private final int color;
    private final int attackBonus;
    private final int strengthBonus;
    private final boolean isNeutral;
    /**
     * Runes that match one of these by item and damage value are dropped from every spell's cost
     * on this staff. The array is never null after construction.
     */
    public ItemStack[] excludedRunes;
    /**
     * Index 0 holds the orb icon and index 1 the base icon; both are filled only for non-neutral
     * staffs.
     */
    private IIcon[] icons = new IIcon[2];
    private SkillLevelReqs mSkillLevelReqs;

    /**
     * Each instance registers itself with GameRegistry under "itemStaff" plus the capitalized
     * name, so "fire" becomes "itemStaffFire". Every staff therefore needs a distinct name. Every
     * staff also requires magic level 1.
     */
    public ItemStaff(int color, int att, int str, boolean neutral, String name, ItemStack... freeRunes) {
        mSkillLevelReqs = new SkillLevelReqs();
        this.color = color;
        // A null varargs array is replaced with an empty one so the tooltip and rune filtering can
        // loop without null checks.
        if(freeRunes != null)
            excludedRunes = freeRunes;
        else
            excludedRunes = new ItemStack[0];
        this.field_77777_bU = 1;
        this.attackBonus = att;
        this.strengthBonus = str;
        isNeutral = neutral;
        mSkillLevelReqs.put(SkillBase.magic, 1);
        this.func_77655_b("itemStaff" + WordUtils.capitalize(name));
        // Only neutral staffs get a single texture name; non-neutral staffs load their two part
        // icons in the icon registration method instead.
        if (isNeutral) this.func_111206_d("rsmc:itemStaffBasic");
        this.func_77637_a(CreativeTab.tabMagic);
        func_77664_n();
        GameRegistry.registerItem(this, "itemStaff" + WordUtils.capitalize(name));
    }

    public ItemStaff(int color, int att, int str, String name, ItemStack... freeRunes){
        this(color, att, str, false, name, freeRunes);
    }

    public ItemStaff(int att, int str, ItemStack... freeRunes) {
        this(0xffffff, att, str, true, "Basic", freeRunes);
    }

    @Override
    public boolean func_77662_d() {
        return true;
    }

    // region Shoot Spell Checks
    private boolean checkGlobalCooldown(EntityPlayer player) {
        //Global cooldown for staff attacks
        long cooldownTime = player.getEntityData().func_74763_f("globalSpellCooldown");
        // The stored value is an absolute end time in milliseconds, and casting is allowed only
        // once the current time is past it. For example, stored 10 500 and now 9 000 gives a
        // message saying 1.5 seconds remain.
        boolean canUse = cooldownTime < System.currentTimeMillis();

        if(!canUse) {
            double waitTime = (cooldownTime - System.currentTimeMillis()) / 1000d;
            player.func_145747_a(new ChatComponentText(String.format(TEXT_GLOBAL_COOLDOWN, waitTime)));
        }

        return canUse;
    }

    private boolean checkSpellCooldown(EntityPlayer player, String spellName) {
        //Cooldown for specific spell
        long cooldownTime = player.getEntityData().func_74763_f("lastSpell_" + spellName);
        boolean canUse = cooldownTime < System.currentTimeMillis();

        if(!canUse) {
            double waitTime = (cooldownTime - System.currentTimeMillis()) / 1000d;
            player.func_145747_a(new ChatComponentText(String.format(TEXT_SPELL_COOLDOWN, waitTime)));
        }

        return canUse;
    }

    private boolean checkValidSpell(EntityPlayer player, ScriptSpell spell) {
        //Check if spell exists
        boolean validSpell = spell != null;

        if(!validSpell)
            player.func_145747_a(MESSAGE_INVALID_SPELL);

        return validSpell;
    }

    private boolean checkPvpStatus(EntityPlayer player, ScriptSpell spellToBeCast) {
        //Check if spell can be cast in PvP and is a PvP area
        boolean canUse = !PVPHelper.isPlayerInPvP(player) || spellToBeCast.canCastInPvP();

        if(!canUse)
            player.func_145747_a(MESSAGE_CANT_CAST_PVP);

        return canUse;
    }

    private boolean checkSpellLevelReq(RSMCPlayer rsmcPlayer, ScriptSpell spell) {
        //Check if player's magic level is too low
        int spellLevelReq = spell.getLevelRequirement();
        boolean hasLevel = rsmcPlayer.getSkillList().getSkill(SkillBase.magic).getEffectiveLevel() >= spellLevelReq;

        if(!hasLevel) {
            rsmcPlayer.getThePlayer().func_145747_a(new ChatComponentText(String.format(TEXT_MAGIC_LEVEL, spellLevelReq, spell.getScriptName())));
        }

        return hasLevel;
    }

    private boolean checkPlayerRunes(EntityPlayer player, List<ItemStack> spellRunes) {
        //Player has required runes
        boolean hasRunes = true;

        // The loop stops at the first rune the player lacks.
        for (ItemStack rune : spellRunes) {
            if (!InventoryUtils.playerHasItem(player, rune, true)) {
                hasRunes = false;
                break;
            }
        }

        if(!hasRunes) {
            player.func_145747_a(MESSAGE_NEED_RUNES);
            // Every required rune is listed, not only the missing ones, as a count and display
            // name, e.g. "3x" and the rune's name.
            for (ItemStack rune : spellRunes) {
                player.func_145747_a(new ChatComponentText(String.format("%dx %s", rune.field_77994_a, rune.func_82833_r())));
            }
        }

        return hasRunes;
    }

    private boolean checkSpellShouldBeCast(ScriptSpell spell, PlayerWrapper playerWrapper, ItemStack staff, WorldWrapper worldWrapper) {
        //Run spell attached function to see if the spell should be cast
        boolean shouldCast = spell.shouldSpellBeCast(playerWrapper, staff, worldWrapper);

        // Scripts may refuse silently by returning false with no failure message.
        if(!shouldCast && spell.getFailureMessage() != null)
            playerWrapper.thePlayer.func_145747_a(spell.getFailureMessage());

        return shouldCast;
    }

    private void doSpellEffect(ScriptSpell spell, World world, PlayerWrapper playerWrapper) {

        //Do spell effect (spawn projectile or particles)
        EntityPlayer player = playerWrapper.thePlayer;

        if (spell.getIsProjectile()) {
            double velocity = spell.getVelocity();
            // Pitch and yaw in degrees are converted to radians by the π/180 factor to build a
            // unit direction vector, which is then scaled by the spell velocity. At pitch 0 and
            // yaw 0 the result is (0, 0, velocity); at pitch -90 it is (0, velocity, 0).
            double vely = Math.sin(-player.field_70125_A * 0.017453292F) * velocity;
            double velx = Math.cos(-player.field_70125_A * 0.017453292F) * Math.sin(-player.field_70759_as * 0.017453292F) * velocity;
            double velz = Math.cos(-player.field_70125_A * 0.017453292F) * Math.cos(-player.field_70759_as * 0.017453292F) * velocity;
            EntitySpellProjectile spellProjectile = new EntitySpellProjectile(world, spell, playerWrapper, velx, vely, velz);

            world.func_72838_d(spellProjectile);
        } else {
            spell.doParticleEffect(player, world);
        }
    }

    private void updateCooldowns(EntityPlayer player, ScriptSpell spell) {
        //Add cooldown
        player.getEntityData().func_74772_a("globalSpellCooldown", System.currentTimeMillis() + spell.getGlobalDelay());
        player.getEntityData().func_74772_a("lastSpell_" + spell.getScriptName(), System.currentTimeMillis() + spell.getSpellDelay());
    }
    // endregion

    @Override
    public ItemStack func_77659_a(ItemStack staff, World world, EntityPlayer player) {
        // On the client the stack is returned unchanged, so all casting, rune use and cooldown
        // changes happen only on the server.
        if (world.field_72995_K) {
            return staff;
        }

        String activeSpell = TaggingUtility.getString(staff, "spellInfo", "activeSpell");

        // Cheap timestamp checks run before the script lookup. Runes are consumed only after every
        // check, including the script's own condition, has passed, so a refused cast costs
        // nothing.
        if(!checkGlobalCooldown(player))
            return staff;

        if(!checkSpellCooldown(player, activeSpell))
            return staff;

        ScriptSpell spellToBeCast = MasterManagerRSMC.getInstance().getSpellManager().getScript(activeSpell);

        if(!checkValidSpell(player, spellToBeCast))
            return staff;

        if(!checkPvpStatus(player, spellToBeCast))
            return staff;

        RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);

        if(!checkSpellLevelReq(rsmcPlayer, spellToBeCast))
            return staff;

        // Free runes are removed before both the rune check and consumption, so this staff neither
        // requires nor uses them.
        List<ItemStack> requiredRunes = this.removeStaffFreeRunes(spellToBeCast.getRequiredRunes());

        if(!checkPlayerRunes(player, requiredRunes))
            return staff;

        PlayerWrapper playerWrapper = EntityWrapper.wrapEntity(player).getAsPlayer();
        WorldWrapper worldWrapper = WorldWrapper.wrap(world);

        if(!checkSpellShouldBeCast(spellToBeCast, playerWrapper, staff, worldWrapper))
            return staff;

        // Runes are taken before the effect and hook run, and XP and cooldowns come last, after
        // the cast has happened.
        this.consumeRunes(requiredRunes, player);
        player.func_145747_a(new ChatComponentText(spellToBeCast.getScriptName() + " was cast!"));
        doSpellEffect(spellToBeCast, world, playerWrapper);

        spellToBeCast.onSpellCast(playerWrapper, worldWrapper, staff);
        PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.magic).addXP(spellToBeCast.getExp());
        updateCooldowns(player, spellToBeCast);

        return staff;
    }

    /**
     * The spell's list is copied so its shared rune list is never changed. Any entry matching a
     * free rune by item and damage is removed whatever its stack size. Example: required [A×2,
     * B×1] with free rune A gives [B×1].
     */
    private List<ItemStack> removeStaffFreeRunes(List<ItemStack> spellRunes) {
        List<ItemStack> runes = new ArrayList<>();
        runes.addAll(spellRunes);

        for (ItemStack rune : excludedRunes) {
            // Iterating backwards keeps removals from shifting unvisited indexes, so adjacent
            // matches are not skipped.
            for (int i = runes.size() - 1; i >= 0; i--)
                if (rune != null && rune.func_77973_b() == runes.get(i).func_77973_b() && rune.func_77960_j() == runes.get(i).func_77960_j()) runes.remove(i);
        }
        return runes;
    }

    public void consumeRunes(List<ItemStack> spellRunes, EntityPlayer player) {
        // The full stack size of each required rune is removed from the player's inventory.
        // Callers are expected to have confirmed the runes are present with the same matching
        // flag.
        for (ItemStack rune : spellRunes)
            InventoryUtils.consumeAmount(player.field_71071_by, rune, rune.field_77994_a,true);

        // Make sure the player's inventory is up to date.
        player.field_71069_bz.func_75142_b();

    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        // Adds one "Free Rune" line per free rune, then the active spell line only if the staff
        // has one tagged.
        if (excludedRunes.length > 0) {
            for (ItemStack item : excludedRunes)
                list.add(EnumChatFormatting.DARK_AQUA + "Free Rune: " + item.func_82833_r());
        }
        if (TaggingUtility.hasTag(stack, "spellInfo", "activeSpell"))
            list.add(EnumChatFormatting.AQUA + "Active Spell: " + TaggingUtility.getString(stack, "spellInfo", "activeSpell"));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77623_v() {
        // Two render passes are used only for non-neutral staffs, matching the two part icons.
        return !isNeutral;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_77618_c(int meta, int pass) {
        if (isNeutral) {
            return super.func_77618_c(meta, pass);
        }

        // Pass 0 draws the base, using icons[1], and any other pass draws the orb, using icons[0].
        return (pass == 0 ? icons[1] : icons[0]);
    }

    @Override
    public void func_94581_a(IIconRegister register) {
        if (isNeutral) {
            super.func_94581_a(register);
        } else {
            icons[0] = register.func_94245_a("RSMC:partStaffOrb");
            icons[1] = register.func_94245_a("RSMC:partStaffBase");
        }

    }

    @Override
    @SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack stack, int pass) {
        if (isNeutral) {
            return 0xffffff;
        }

        // The base pass stays untinted white while the orb pass takes this staff's color.
        return pass == 0 ? 0xffffff : color;
    }

    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack) {
        return mSkillLevelReqs;
    }

    @Override
    public int getStatBonus(SkillBase skill, ItemStack item) {
        // Every staff gives a flat magic bonus of 10, while its attack and strength bonuses come
        // from the constructor.
        if (skill == SkillBase.magic)
            return (int) 10;
        if (skill == SkillBase.attack)
            return this.attackBonus;
        if (skill == SkillBase.strength)
            return this.strengthBonus;

        return 0;
    }

    @Override
    public EnumItemType getItemType(ItemStack item) {
        // All staffs count as one-handed, whatever the stack.
        return EnumItemType.ONEHANDED;
    }

    @Override
    public double getExperienceBonus(SkillBase skill, ItemStack item) {
        // Staffs add no experience bonus to any skill.
        return 0;
    }
}
