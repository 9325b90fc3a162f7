/*
 * Places staff models, drawn by default as Hilt, Blade and Trim parts, in the inventory,
 * first-person and third-person held views. Everything matches ItemModelTool except the inventory
 * offset and scale. The dropped-entity view falls through ItemModelTool to the base class
 * defaults.
 */
package io.gallemex.RSMC.item.models;

import com.teltavel.guffcore.utility.NumberUtils;

import net.minecraft.item.ItemStack;

public class ItemModelStaff extends ItemModelTool {

    public ItemModelStaff(String modelName) {
        this(modelName, "Hilt", "Blade", "Trim");
    }

    public ItemModelStaff(String modelName, String...parts) {
        super(modelName, parts);
    }

    @Override
    public float[] getTranslate(ItemStack item, ItemRenderType type) {
        // The inventory staff sits at x 0.75, y 0, whereas ItemModelTool uses x 0.3, y -0.7.
        if (type == ItemRenderType.INVENTORY) {
            return new float[]{0.75f, 0.0f, 1.0f};
        } else if (type == ItemRenderType.EQUIPPED_FIRST_PERSON) {
            return new float[]{2f, 0.0f, 0.0f};
        } else if (type == ItemRenderType.EQUIPPED) {
            return new float[]{1.0f, -0.7f, 1.0f};
        }
        return super.getTranslate(item, type);
    }

    @Override
    public float[] getScale(ItemStack item, ItemRenderType type) {
        // The held view is 4 times size and first-person is 2.5. The inventory view uses 1.7
        // instead of ItemModelTool's 2.
        if (type == ItemRenderType.EQUIPPED) {
            return NumberUtils.floats(3, 4.0f);
        }
        else if (type == ItemRenderType.EQUIPPED_FIRST_PERSON) {
            return NumberUtils.floats(3, 2.5f);
        }
        else if (type == ItemRenderType.INVENTORY) {
            return NumberUtils.floats(3, 1.7f);
        }
        return super.getScale(item, type);
    }

    @Override
    public float[] getRotate(ItemStack item, ItemRenderType type) {
        // These rotations are identical to ItemModelTool's. First-person tips 80 degrees about x,
        // which renderModel applies last, and yaws -45 degrees.
        if (type == ItemRenderType.EQUIPPED) {
            return new float[]{0f, 45f, 0f};
        }
        else if (type == ItemRenderType.EQUIPPED_FIRST_PERSON) {
            return new float[]{80f, -45f, 0f};
        }
        else if (type == ItemRenderType.INVENTORY) {
            return new float[]{0f, -10f, 0f};
        }
        return super.getRotate(item, type);
    }
}
