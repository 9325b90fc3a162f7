package io.gallemex.RSMC.item;

import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

/**
 * A single-stack equipment item whose whole tint comes from its material. It registers its item
 * types and texture when built, and it shares a set of static icons for empty equipment slots.
 */
public class ItemAuxiliaryArmor extends ItemBase {
    private final Material material;

    public ItemAuxiliaryArmor(String name, CreativeTabs tab, ItemType type, String texture, Material mat) {
        super(name, tab);
        material = mat;
        func_77625_d(1);
        // Registering the types here lets equipment logic find out which slots this item may fill.
        ItemTypeDictionary.registerItemTypes(this, type);
        func_111206_d("rsmc:"+texture);
    }

    private static boolean iconsRegistered = false;

    /**
     * These static fields are shared by all instances and stay null until icons have been
     * registered.
     */
    public static IIcon emptyShieldIcon;
    public static IIcon emptyHandIcon;
    public static IIcon emptyNeckIcon;
    public static IIcon emptyRingIcon;
    public static IIcon emptyAmmoIcon;
    public static IIcon emptyBackIcon;

    @Override
    public void func_94581_a(IIconRegister register) {
        super.func_94581_a(register);

        // The empty-slot icons are written into the shared static fields, so every instance points
        // to the same icons.
        if(!iconsRegistered) {
            emptyShieldIcon = register.func_94245_a("rsmc:empty_slot_shield");
            emptyHandIcon = register.func_94245_a("rsmc:empty_slot_hands");
            emptyRingIcon = register.func_94245_a("rsmc:empty_slot_ring");
            emptyNeckIcon = register.func_94245_a("rsmc:empty_slot_neck");
            emptyAmmoIcon = register.func_94245_a("rsmc:empty_slot_ammo");
            emptyBackIcon = register.func_94245_a("rsmc:empty_slot_back");
        }
    }

    /**
     * Returns this item so that calls can be chained onto the constructor.
     */
    public ItemAuxiliaryArmor addLevelReq(SkillLevelReqs reqs) {
        ItemData.Levels.set(this, reqs);
        return this;
    }


    @Override
    public int func_82790_a(ItemStack itemStack, int p_82790_2_) {
        // Every render pass uses the material colour, whatever the stack or pass.
        return material.getMaterialColor();
    }
}
