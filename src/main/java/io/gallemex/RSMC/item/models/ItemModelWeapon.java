/*
 * Places weapon models in the held, first-person and inventory views. For the held and inventory
 * views it derives the offset from the yaw that ItemModelTool's getRotate returns, and it inherits
 * that rotation unchanged.
 */
package io.gallemex.RSMC.item.models;

import net.minecraft.item.ItemStack;

public class ItemModelWeapon extends ItemModelTool {

    public ItemModelWeapon(String modelName) {
        super(modelName);
    }

    public ItemModelWeapon(String modelName, String...parts) {
        super(modelName, parts);
    }

    @Override
    public float[] getTranslate(ItemStack item, ItemRenderType type) {
        switch (type) {
            case EQUIPPED:
                // The held yaw is 45 degrees, so the offset comes to about (0.283, 0.3, 0.283).
                return getTranslateFromRotation(item, type, 0.4f, 0.3f);

            case EQUIPPED_FIRST_PERSON:
                return new float[]{2f, 0.5f, 0f};

            case INVENTORY:
                // The inventory yaw is -10 degrees, so radius -0.2 gives about (-0.197, -0.8,
                // 0.035). The dropped-entity view falls past the switch to ItemModelTool.
                return getTranslateFromRotation(item, type, -0.2f, -0.8f);
        }
        return super.getTranslate(item, type);
    }

    @Override
    public float[] getScale(ItemStack item, ItemRenderType type) {
        switch(type) {
            case EQUIPPED:
                return new float[]{2.0f, 2.0f, 2.0f};

            case EQUIPPED_FIRST_PERSON:
                return new float[]{2.5f, 2.5f, 2.5f};

            // This is smaller than ItemModelTool's inventory scale of 2, while first-person keeps
            // the same 2.5.
            case INVENTORY:
                return new float[]{1.75f, 1.75f, 1.75f};
        }
        return super.getScale(item, type);
    }
}
