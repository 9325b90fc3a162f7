/*
 * Draws items as OBJ models for the held, first-person, dropped and inventory views. renderItem
 * asks the overridable getTranslate, getScale and getRotate hooks for three-element arrays and
 * passes them to renderModel. renderModel binds the model texture and draws each configured part
 * in turn, tinted with the item's color for that part's index. Subclasses only override the hooks,
 * and the base hooks give no offset, no rotation and a scale of 1.
 */
package io.gallemex.RSMC.item.models;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static org.lwjgl.opengl.GL11.*;

import com.teltavel.guffcore.utility.NumberUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

public class ItemModelRenderer implements IItemRenderer {

    private ModelGenericItem model;
    private String[] renderParts;

    public ItemModelRenderer(String modelName) {
        // The model name doubles as the only part name, so this form draws just the OBJ group with
        // that name.
        this(modelName, modelName);
    }

    public ItemModelRenderer(String modelName, String...parts) {
        model = new ModelGenericItem(modelName, modelName);
        // A null or empty part list becomes a single null entry. ModelGenericItem.render draws the
        // whole model for it, and the render loop still runs once, with color pass 0.
        if (parts == null || parts.length == 0) {
            renderParts = new String[]{null};
        } else {
            renderParts = parts;
        }
    }

    /**
     * This places a point on a circle in the XZ plane at the hook's yaw, rotate[1], keeping y
     * fixed. For example, radius 0.4 at yaw 45 gives x and z of about 0.283. A negative radius
     * puts the point on the opposite side.
     */
    public float[] getTranslateFromRotation(ItemStack item, ItemRenderType type, float radius, float y) {
        float[] rotate = getRotate(item, type);
        float ry = rotate[1];
        return new float[]{radius * (float) cos(ry * PI / 180f), y, radius * (float) sin(ry * PI / 180f)};
    }

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        return type == ItemRenderType.EQUIPPED || type == ItemRenderType.EQUIPPED_FIRST_PERSON || type == ItemRenderType.ENTITY || type == ItemRenderType.INVENTORY;
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        return true;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        this.renderModel(item, getTranslate(item, type), getScale(item, type), getRotate(item, type));
    }

    public float[] getScale(ItemStack item, ItemRenderType type) {
        return NumberUtils.floats(3, 1f);
    }

    public float[] getTranslate(ItemStack item, ItemRenderType type) {
        return NumberUtils.floats(3, 0f);
    }

    public float[] getRotate(ItemStack item, ItemRenderType type) {
        return NumberUtils.floats(3, 0f);
    }

    private void renderModel(ItemStack item, float[] translate, float[] scale, float[] rotate) {
        glPushMatrix();
        glDisable(GL_LIGHTING);
        glTranslatef(translate[0], translate[1], translate[2]);
        // The translation is applied first, then rotations run about y, then z, then x, and
        // scaling comes last. So the model turns and scales about its own origin after it has been
        // moved.
        glRotatef(rotate[1], 0f, 1f, 0f);
        glRotatef(rotate[2], 0f, 0f, 1f);
        glRotatef(rotate[0], 1f, 0f, 0f);
        glScalef(scale[0], scale[1], scale[2]);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(model.modelTexture);
        for (int i = 0; i < renderParts.length; i++) {
            // Part i takes the color for pass i. For example, a color of 65280 splits into r=0,
            // g=1, b=0.
            int color = item.func_77973_b().func_82790_a(item, i);
            float r = (float) (color >> 16 & 255) / 255;
            float g = (float) (color >> 8 & 255) / 255;
            float b = (float) (color & 255) / 255;
            glColor3f(r, g, b);
            model.render(renderParts[i]);
        }
        // Lighting is switched back on and the matrix is popped so later drawing is unaffected by
        // this model's transforms.
        glEnable(GL_LIGHTING);
        glPopMatrix();
    }
}
