/*
 * Keeps a per-player pickpocketing cooldown, keyed by the integer entity id and holding the
 * absolute time in milliseconds when that entity may be targeted again. doPickpocket sets the time
 * from the thieving skill's cooldown on a 4000 ms base and sends the full data to the client,
 * while canPickpocket compares it with the clock. Saving converts the times to remaining
 * milliseconds, and loading converts them back.
 */
package io.gallemex.RSMC.player;

import io.gallemex.RSMC.skill.SkillBase;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class PickpocketData extends BasicNBTData {
    public static final String KEY_NEXT_PICKPOCKET_TIMES = "NextPickpocketTimes";
    private static final String KEY_COOLDOWN_MS = "CooldownMillis";
    private static final String KEY_ENTITY_ID = "EntityId";

    private final RSMCPlayer mRsmcPlayer;
    private final Map<Integer, Long> mNextPickpocketTimes = new HashMap<>();

    public PickpocketData(RSMCPlayer rsmcPlayer) {
        super(rsmcPlayer);
        mRsmcPlayer = rsmcPlayer;
    }

    public boolean canPickpocket(EntityLivingBase entity) {
        int entityId = entity.func_145782_y();

        // An entity with no entry is allowed. Entries are not removed when they expire, so the
        // clock check decides.
        return !mNextPickpocketTimes.containsKey(entityId) || canPickpocket(mNextPickpocketTimes.get(entityId));
    }

    private boolean canPickpocket(long nextTime) {
        return System.currentTimeMillis() >= nextTime;
    }

    public void doPickpocket(EntityLivingBase entity, int levelReq) {
        mRsmcPlayer.getSkill(SkillBase.thieving).getEffectiveLevel();

        long base = 4000;
        long cooldown = mRsmcPlayer.getSkill(SkillBase.thieving).getCooldown(base);

        mNextPickpocketTimes.put(entity.func_145782_y(), System.currentTimeMillis() + cooldown);

        sendFullPacketToClientIfServerPlayer();
    }

    @Override
    public String getName() {
        return "Pickpocketing";
    }

    @Override
    public void loadTag(NBTTagCompound tag) {
        mNextPickpocketTimes.clear();

        NBTTagList list = tag.func_150295_c(KEY_NEXT_PICKPOCKET_TIMES, 10);

        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entityTag = list.func_150305_b(i);

            int entityId = entityTag.func_74762_e(KEY_ENTITY_ID);
            // stored value is the remaining cooldown, not an absolute time
            long nextTime = System.currentTimeMillis() + entityTag.func_74763_f(KEY_COOLDOWN_MS);

            // A remaining 1500 saved and then loaded at time T gives T + 1500, so time between
            // saving and loading does not shorten the cooldown.
            mNextPickpocketTimes.put(entityId, nextTime);
        }
    }

    @Override
    public NBTTagCompound getTag() {
        NBTTagCompound tag = new NBTTagCompound();

        NBTTagList tagList = new NBTTagList();

        for (int entityId : mNextPickpocketTimes.keySet()) {
            long nextTime = mNextPickpocketTimes.get(entityId);
            // Expired entries are left out, so the saved list holds only cooldowns that had not
            // yet ended.
            if (canPickpocket(nextTime)) continue;

            NBTTagCompound entityTag = new NBTTagCompound();

            entityTag.func_74768_a(KEY_ENTITY_ID, entityId);
            entityTag.func_74772_a(KEY_COOLDOWN_MS, nextTime - System.currentTimeMillis());

            tagList.func_74742_a(entityTag);
        }

        tag.func_74782_a(KEY_NEXT_PICKPOCKET_TIMES, tagList);

        return tag;
    }
}
