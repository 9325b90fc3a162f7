package io.gallemex.RSMC.mobs;

import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;

public class MobSkillRegistry {

    private static final SkillBase[] SKILL_BASES = new SkillBase[] {
            SkillBase.attack, SkillBase.strength, SkillBase.defence, SkillBase.magic, SkillBase.ranged,
            SkillBase.prayer, SkillBase.constitution, SkillBase.summoning
    };

    private static final StaticSkillList DEFAULT_LIST = new StaticSkillList().addSkill(SkillBase.constitution, 10);

    private static final Map<Class<? extends EntityLivingBase>, int[]> sMobLevels = new HashMap<Class<? extends EntityLivingBase>, int[]>();
    private static final Map<Class<? extends EntityLivingBase>, List<WeightedRandomObject<StaticSkillList>>> sMobSkillLists = new HashMap<Class<? extends EntityLivingBase>, List<WeightedRandomObject<StaticSkillList>>>();
    private static final Map<Class<? extends EntityLivingBase>, StaticSkillList> sDefaultSkills = new HashMap<Class<? extends EntityLivingBase>, StaticSkillList>();


    public static Map<Class<? extends EntityLivingBase>, StaticSkillList> getDefaultSkills() {
        return sDefaultSkills;
    }

    /**
     * Add skill levels for a generic mob type. When this entity is spawned, these
     * levels are automatically applied. The array must be of a length of 8.
     * First element in the array is assumed the attack
     * level next is strength, defence, magic, ranged, prayer, constitution, summoning
     */
    public static void addMobLevels(Class<? extends EntityLivingBase> mobClass, int[] levels) {
        if(sMobLevels.containsKey(mobClass)) {
            throw new RuntimeException("Already added mob levels for " + mobClass);
        }
        if(levels.length != 8) {
            throw new IllegalArgumentException("The size of levels array must be 8");
        }
        StaticSkillList list = new StaticSkillList();
        for(int i = 0; i < SKILL_BASES.length; i++) {
            list.addSkill(SKILL_BASES[i], levels[i]);
        }
        sDefaultSkills.put(mobClass, list);
        sMobLevels.put(mobClass, levels);
    }

    /**
     * Apply the mob levels to the entity, if they have any
     */
    public static void applyMobLevels(RSMCEntity rsmcEntity) {
        int[] levels = sMobLevels.get(rsmcEntity.getEntity().getClass());
        if(levels == null) {
            return;
        }
        SkillList skillList  = rsmcEntity.getSkillList();
        for(int i = 0; i < levels.length; i++) {
            skillList.getSkill(SKILL_BASES[i]).setLevel(levels[i]);
        }
    }

    /**
     * Add a potential StaticSkillList that we can apply to the entity
     */
    public static void addSkillList(Class<? extends EntityLivingBase> mobClass, WeightedRandomObject<StaticSkillList> obj) {
        List<WeightedRandomObject<StaticSkillList>> list;
        if(sMobSkillLists.containsKey(mobClass)) {
            list = sMobSkillLists.get(mobClass);
        } else {
            list = new ArrayList<WeightedRandomObject<StaticSkillList>>();
            sMobSkillLists.put(mobClass, list);
        }
        list.add(obj);
    }

    /**
     * Gets the weighted list for the entity, if there is one, if not does not return null
     */
    public static List<WeightedRandomObject<StaticSkillList>> getWeightedList(Class<? extends EntityLivingBase> mobClass) {
        if(sMobSkillLists.containsKey(mobClass)) {
            return sMobSkillLists.get(mobClass);
        }
        return new ArrayList<WeightedRandomObject<StaticSkillList>>();
    }

    /**
     * Apply the generic skills for the entity, picking a weighted list with the entity's random generator.
     * Falls back to the mob's default skills, or a default list when none were registered.
     */
    public static void applySkills(RSMCEntity rsmcEntity) {
        StaticSkillList baseList;
        EntityLivingBase entity = rsmcEntity.getEntity();
        if(MobSkillRegistry.getWeightedList(entity.getClass()).isEmpty()) {
            if(sDefaultSkills.containsKey(entity.getClass())) {
                baseList = sDefaultSkills.get(entity.getClass());
            } else {
                baseList = DEFAULT_LIST;
            }
        } else {
            baseList = WeightedRandomFloat.getRandomItem(entity.func_70681_au(), MobSkillRegistry.getWeightedList(entity.getClass())).theObject;
        }
        if(baseList != null) {
            baseList.apply(rsmcEntity);
        }
    }
}
