/*
 * Loads an OBJ model and records the matching PNG texture location, both in the rsmc domain. For
 * example, modelName "sword" loads "models/sword.obj". render draws one named group, or the whole
 * model when part is null.
 */
package io.gallemex.RSMC.item.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

public class ModelGenericItem extends ModelBase {
    private IModelCustom itemModel;

    public ResourceLocation modelTexture;

    public ModelGenericItem(String modelName, String textureName) {
        itemModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/" + modelName + ".obj"));
        modelTexture = new ResourceLocation("rsmc", "models/textures/" + textureName + ".png");
    }

    public void render(String part) {
        if (part == null) {
            itemModel.renderAll();
        } else {
            itemModel.renderPart(part);
        }
    }
}
