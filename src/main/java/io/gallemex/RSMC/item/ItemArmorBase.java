package io.gallemex.RSMC.item;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

/**
 * Armor items that register themselves with the game registry as they are built, using one name as
 * the registry name, the unlocalized name and the rsmc texture path.
 */
public class ItemArmorBase extends ItemArmor {
	/**
	 * The armor slot codes passed as type run from 0 (head) to 3 (feet).
	 */
	public final static int ARMOR_HEAD = 0;
	public final static int ARMOR_BODY = 1;
	public final static int ARMOR_LEGS = 2;
	public final static int ARMOR_FEET = 3;

	private final int armorType;
	
	public ItemArmorBase(ItemArmor.ArmorMaterial material, String unlocalizedName, int type, CreativeTabs tab) {
		// The type value is passed both as the render index and as the armor slot.
		super(material, type, type);
		this.armorType = type;

		func_77637_a(tab);
		GameRegistry.registerItem(this, unlocalizedName);
		func_77655_b(unlocalizedName);
		func_111206_d("rsmc:" + unlocalizedName);
	}
	
	public int getArmorType() {
		return armorType;
	}

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        // Returning false stops enchanted books from being applied to this armor.
        return false;
    }
}
