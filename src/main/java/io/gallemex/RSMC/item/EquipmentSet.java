/*
 * Snapshot of an entity's leveled equipment, taken once at construction, used to sum stat and
 * experience bonuses and to read weapon tier and combat damage. Each slot keeps its stack only
 * when the registry has leveled data for it and its item type fits that slot; otherwise the field
 * is null. Players are read from the held item, the armor slots and three fixed inventory slots,
 * while other entities give only a weapon and armor. All eight fields go into a list in a fixed
 * order, and the summing methods walk that list and skip nulls.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class EquipmentSet {
    
    public final ItemStack weapon;
    public final ItemStack headArmor;
    public final ItemStack bodyArmor;
    public final ItemStack legsArmor;
    public final ItemStack footArmor;
    public final ItemStack neckwear;
    public final ItemStack handwear;
    public final ItemStack offhand;
    /**
     * Player inventory indices read as extra equipment; ItemArrowQuiver's access check also uses
     * index 35.
     */
    public static final int SLOT_NECKWEAR = 17;
    public static final int SLOT_HANDWEAR = 26;
    public static final int SLOT_OFFHAND = 35;
    /**
     * Holds all eight slots in constructor order, nulls included; toString prints this list.
     */
    private List<ItemStack> equipList = new ArrayList<ItemStack>();
    
    
    public EquipmentSet(EntityLivingBase entity) {
        if (entity instanceof EntityPlayer) {
            EntityPlayer p = (EntityPlayer) entity;
            weapon = isItemWeapon(p.func_71045_bC());
            // Armor index 3 is read as head down to 0 as feet.
            headArmor = isItemArmor(p.func_82169_q(3));
            bodyArmor = isItemArmor(p.func_82169_q(2));
            legsArmor = isItemArmor(p.func_82169_q(1));
            footArmor = isItemArmor(p.func_82169_q(0));
            neckwear = isItemNeckwear(p.field_71071_by.func_70301_a(SLOT_NECKWEAR));
            handwear = isItemHandwear(p.field_71071_by.func_70301_a(SLOT_HANDWEAR));
            // Runs after weapon is set because isWeaponOneHanded reads that field; with no weapon
            // or a two-handed one the offhand stays null even if slot 35 holds a valid item.
            if (isWeaponOneHanded()) {
                offhand = isItemOffhand(p.field_71071_by.func_70301_a(SLOT_OFFHAND));
            } else
                offhand = null;

        } else {
            // Index 0 is the held item, so armor sits one index higher than on the player path: 4
            // for head through 1 for feet.
            weapon = isItemWeapon(entity.func_71124_b(0));
            headArmor = isItemArmor(entity.func_71124_b(4));
            bodyArmor = isItemArmor(entity.func_71124_b(3));
            legsArmor = isItemArmor(entity.func_71124_b(2));
            footArmor = isItemArmor(entity.func_71124_b(1));
            neckwear = null;
            handwear = null;
            offhand = null;
        }
        
        equipList.add(weapon);
        equipList.add(headArmor);
        equipList.add(bodyArmor);
        equipList.add(legsArmor);
        equipList.add(footArmor);
        equipList.add(neckwear);
        equipList.add(handwear);
        equipList.add(offhand);
    }
    
    public static ItemStack isItemWeapon(ItemStack item) {
        // The item class must be a weapon, tool or bow and its registered type one- or two-handed;
        // a leveled tool registered as ARMOR is rejected here.
        boolean is = isLeveledItem(item) && (item.func_77973_b() instanceof ItemWeaponBase || item.func_77973_b() instanceof ItemToolBase || item.func_77973_b() instanceof ItemBow);
        is = is && (ItemDataRegistry.getLeveledItemData(item).getItemType(item) == EnumItemType.ONEHANDED || (ItemDataRegistry.getLeveledItemData(item).getItemType(item) == EnumItemType.TWOHANDED));
        return is ? item : null;
    }
    
    /**
     * Returns the same stack passed in, or null; the neckwear, handwear and offhand filters follow
     * the same pattern with their own type.
     */
    public static ItemStack isItemArmor(ItemStack item) {
        boolean is = isLeveledItem(item) && ItemDataRegistry.getLeveledItemData(item).getItemType(item) == EnumItemType.ARMOR;
        return is ? item : null;
    }
    
    public static ItemStack isItemNeckwear(ItemStack item) {
        boolean is = isLeveledItem(item) && ItemDataRegistry.getLeveledItemData(item).getItemType(item) == EnumItemType.NECKWEAR;
        return is ? item : null;
    }
    
    public static ItemStack isItemHandwear(ItemStack item) {
        boolean is = isLeveledItem(item) && ItemDataRegistry.getLeveledItemData(item).getItemType(item) == EnumItemType.HANDWEAR;
        return is ? item : null;
    }
    
    public static ItemStack isItemOffhand(ItemStack item) {
        boolean is = isLeveledItem(item) && ItemDataRegistry.getLeveledItemData(item).getItemType(item) == EnumItemType.OFFHAND;
        return is ? item : null;
    }
    
    public boolean isWeaponOneHanded() {
        return weapon != null && ItemDataRegistry.getLeveledItemData(weapon).getItemType(weapon) == EnumItemType.ONEHANDED;
    }
    
    private static boolean isLeveledItem(ItemStack item) {
        // Each filter calls this first, so getItemType is only reached when leveled data exists.
        return ItemDataRegistry.getLeveledItemData(item) != null;
    }

    /**
     * Sums each non-null slot's bonus for the skill; bonuses may be negative, e.g. a quiver in the
     * offhand adds 10 to ranged but -4 to defence.
     */
    public int getStatBonus(SkillBase stat) {
        int ret = 0;
        for (ItemStack item : equipList)
            if (item != null && item.func_77973_b() instanceof ILeveledItem)
                ret = ret + ((ILeveledItem) item.func_77973_b()).getStatBonus(stat, item);
        return ret;
    }
    
    public boolean hasRealWeapon() {
        return weapon != null;
    }

    /**
     * Level requirement for the skill plus the weapon's own bonus, e.g. requirement 10 and bonus
     * 10 give 20. A weapon with no requirement for the skill starts from 0, while no weapon, or
     * one that is not ILeveledItem, gives 1.
     */
    public int getWeaponTier(SkillBase stat) {
        if (weapon != null && weapon.func_77973_b() instanceof ILeveledItem) {
            ILeveledItem leveledItem = (ILeveledItem) weapon.func_77973_b();
            SkillLevelReqs reqs = leveledItem.getLevelReqs(weapon);
            int skillTier = reqs.get(stat) == null ? 0 : reqs.get(stat).getLevel();
            return skillTier + leveledItem.getStatBonus(stat, weapon);
        }
        return 1;
    }
    
    /**
     * Starts at 0 and adds each slot's bonus, so wearing only the quiver gives 0.05 for ranged and
     * 0 for other skills.
     */
    public double getExperienceMultiplier(SkillBase skill) {
        double ret = 0;
        for (ItemStack item : equipList)
            if (item != null && item.func_77973_b() instanceof ILeveledItem)
                ret = ret + ((ILeveledItem) item.func_77973_b()).getExperienceBonus(skill, item);
        return ret;
    }
    
    /**
     * Weapon and tool classes supply their own damage; a bow and the no-weapon case both give 10.
     * The final cast holds because isItemWeapon admits only these three classes.
     */
    public int getCombatDamage() {
        if (hasRealWeapon()) {
            if (weapon.func_77973_b() instanceof ItemWeaponBase)
                return ((ItemWeaponBase) weapon.func_77973_b()).getCombatDamage();
            else if (weapon.func_77973_b() instanceof ItemBow)
                return 10;
            else
                return ((ItemToolBase) weapon.func_77973_b()).getCombatDamage();
        }
        return 10;
    }
    
    public int getArmorStatBonus(SkillBase stat) {
        int ret = 0;
        // Unlike getStatBonus, only slots whose item is an ItemArmorBase count.
        for (ItemStack item : equipList)
            if (item != null && item.func_77973_b() instanceof ItemArmorBase && item.func_77973_b() instanceof ILeveledItem)
                ret = ret + ((ILeveledItem) item.func_77973_b()).getStatBonus(stat, item);
        return ret;
    }
    
    @Override
    public String toString() {
        return equipList.toString();
    }
}
