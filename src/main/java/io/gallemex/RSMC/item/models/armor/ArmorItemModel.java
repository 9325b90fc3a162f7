/*
 * Draws a ModelBiped-based item model built from named parts, tinting some parts with colours read
 * from the ItemStack given to the constructor. At render time func_78088_a asks that stack's item
 * for a packed colour per index (0 for Blade, 1 for Trim), converts each with rgb, and sets the GL
 * colour before rendering the matching part.
 */
package io.gallemex.RSMC.item.models.armor;

import io.gallemex.RSMC.item.models.ModelGenericItem;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class ArmorItemModel extends ModelBiped{
    public ResourceLocation modelTexture;
    public ModelGenericItem armorModel = new ModelGenericItem("sword", "sword");
    private ItemStack stack;

    public ArmorItemModel(ItemStack controllerModel) {
        this.stack=controllerModel;
    }
  
    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        func_78087_a(par2, par3, par4, par5, par6, par7, par1Entity);
        field_78116_c.func_78785_a(par7);
        // Hilt is drawn before any colour is set in this method, so it takes whatever GL colour is
        // current at that point.
        armorModel.render("Hilt");
                int color = stack.func_77973_b().func_82790_a(stack, 0);
		float[] rgb = rgb(color);
		GL11.glColor3f(rgb[0],rgb[1],rgb[2]);
		armorModel.render("Blade");

		int trim = stack.func_77973_b().func_82790_a(stack, 1);
		float[] trim_rgb = rgb(trim);
		GL11.glColor3f(trim_rgb[0], trim_rgb[1], trim_rgb[2]);
		// The trim colour is still the current GL colour when this method returns.
		armorModel.render("Trim");
    

        
 
    }
    
    @Override
    public void func_78111_c(float par1)
    {
    	super.func_78111_c(par1);       
    }
   

    /**
     * Splits a packed 0xRRGGBB int into three floats from 0 to 1, each byte divided by 255, with
     * bits above bit 23 masked off. For example, 0x336699 gives 51/255 = 0.2, 102/255 = 0.4 and
     * 153/255 = 0.6.
     */
    public float[] rgb(int colourIn){
		float r = ((colourIn >> 16) & 0xFF) / 255f;
		float g = ((colourIn >> 8) & 0xFF) / 255f;
		float b = ((colourIn >> 0) & 0xFF) / 255f;
		return new float[] {r,g,b};
	}
}
