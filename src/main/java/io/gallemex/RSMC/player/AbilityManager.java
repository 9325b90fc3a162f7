/*
 * Keeps two per-player ability switches, primary and secondary, and saves them as booleans under
 * the Primary and Secondary keys. Toggling flips the chosen flag and runs its change handler. When
 * effective agility is at least 30, the secondary handler reports an auto-step message and calls
 * overrideStats on the player.
 */
package io.gallemex.RSMC.player;

import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;

public class AbilityManager extends BasicNBTData {
    private static final String KEY_PRIMARY = "Primary";
    private static final String KEY_SECONDARY = "Secondary";

    private RSMCPlayer mRsmcPlayer;
    private boolean isUsingPrimary;
    private boolean isUsingSecondary;

    public AbilityManager(RSMCPlayer rsmcPlayer) {
        super(rsmcPlayer);
        mRsmcPlayer = rsmcPlayer;
    }

    public boolean isUsingPrimaryAbility() {
        return isUsingPrimary;
    }

    public boolean isUsingSecondary() {
        return isUsingSecondary;
    }

    public void toggleAbilityEnabled(boolean isPrimary) {
        if (isPrimary) {
            isUsingPrimary = !isUsingPrimary;
            onPrimaryAbilityChanged();
        } else {
            isUsingSecondary = !isUsingSecondary;
            onSecondaryAbilityChanged();
        }
    }

    private void onPrimaryAbilityChanged() {

    }

    private void onSecondaryAbilityChanged() {
        // The flag has already flipped when this runs, so below level 30 it stays toggled and
        // saved, and only the notice is sent.
        int effectiveAgility = mRsmcPlayer.getSkillList().getSkill(SkillBase.agility).getEffectiveLevel();
        if (effectiveAgility >= 30) {
            if (isUsingSecondary) {
                sendMessage("Auto-step enabled");
            } else {
                sendMessage("Auto-step disabled");
            }

            mRsmcPlayer.overrideStats();
        } else {
            sendMessage("Auto-step is not effective until level 30 agility.");
        }
    }

    private void sendMessage(String message) {
        // isRemote comes from the base class; messages are sent only when it is false.
        if (isRemote()) return;

        mRsmcPlayer.getThePlayer().func_146105_b(new ChatComponentText(message));
    }

    @Override
    public String getName() {
        return "Abilities";
    }

    @Override
    public void loadTag(NBTTagCompound tag) {
        isUsingPrimary = tag.func_74767_n(KEY_PRIMARY);
        isUsingSecondary = tag.func_74767_n(KEY_SECONDARY);
    }

    @Override
    public NBTTagCompound getTag() {
        // A new compound is built on each save, holding just the two flags.
        NBTTagCompound tag = new NBTTagCompound();

        tag.func_74757_a(KEY_PRIMARY, isUsingPrimary);
        tag.func_74757_a(KEY_SECONDARY, isUsingSecondary);

        return tag;
    }
}
