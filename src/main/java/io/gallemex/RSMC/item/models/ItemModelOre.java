/*
 * Draws an OBJ ore model through ItemModelRenderer using one scale factor fixed at construction.
 * It overrides the offsets for the two held views and the rotation and size for the dropped-entity
 * view.
 */
package io.gallemex.RSMC.item.models;

import com.teltavel.guffcore.utility.NumberUtils;

import net.minecraft.item.ItemStack;

public class ItemModelOre extends ItemModelRenderer {

    private float scale;

    public ItemModelOre(String modelName, float scale, String...parts) {
        super(modelName, parts);
        this.scale = scale;
    }

    @Override
    public float[] getTranslate(ItemStack item, ItemRenderType type) {
        if(type == ItemRenderType.EQUIPPED){
            return new float[]{0.5f, 0.5f, 0.5f};
        }
        else if(type == ItemRenderType.EQUIPPED_FIRST_PERSON){
            return new float[]{0f,1f, 0.5f};
        }
        return super.getTranslate(item, type);
    }

    @Override
    public float[] getScale(ItemStack item, ItemRenderType type) {
        if(type == ItemRenderType.ENTITY){
            // A dropped entity is drawn at 60% of the configured scale, so a scale of 0.5 becomes
            // 0.3. Every other render type uses the scale unchanged.
            return NumberUtils.floats(3, 0.6f * scale);
        }
        return NumberUtils.floats(3, scale);
    }

    @Override
    public float[] getRotate(ItemStack item, ItemRenderType type) {
        if(type == ItemRenderType.ENTITY) {
            // The dropped view rolls -90 degrees about z, which renderModel applies after the y
            // rotation and before the x rotation.
            return new float[]{0f, 0f, -90f};
        }
        return super.getRotate(item, type);
    }
}
