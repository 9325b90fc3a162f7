// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
	public ModelRenderer field_78116_c;

	public ModelBiped() {
		this(0.0F);
	}

	public ModelBiped(float scale) {
		field_78116_c = new ModelRenderer(this, 0, 0);
	}

	public void func_78111_c(float scale) {
	}
}
