/*
 * Defines one piece of gemscale armour per material and slot, with a Warding level requirement
 * that gates both using the item and wearing it. Inventory rendering uses two passes: a base icon
 * tinted with renderColor, and a trim icon tinted with the trimColor stored under itemInfo when
 * the stack is tagged trimmed. On the player, setArmorModel binds and tints the base texture, and
 * renderOverlay adds the trim texture and colour for trimmed stacks. Both choose texture layer 2
 * for leggings and layer 1 otherwise.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.main.RenderPlayerSpecial;
import com.teltavel.guffcore.utility.ISpecialRenderedArmor;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.ForgeHooksClient;

import org.apache.commons.lang3.text.WordUtils;
import org.lwjgl.opengl.GL11;

public class ItemGemscaleArmor extends ItemArmorBase implements ISpecialRenderedArmor, DecoratableItem {
    public static final int HEAD = 0, CHEST = 1, LEGS = 2, BOOTS = 3;
    public static String[] armorNames = {"helmet", "chest", "legs", "boots"};
    public final String armorName;
    private IIcon armorBase;
    private IIcon armorTrim;
    public int renderColor;
    private int armorCategory;

    public ItemGemscaleArmor(ItemArmor.ArmorMaterial mat, int id, int col, int req, String matName) {
        // id must be 0 to 3 because it indexes armorNames; id 1 with matName ruby gives the name
        // itemArmorGemscaleChestRuby.
        super(mat, "itemArmorGemscale" + WordUtils.capitalize(armorNames[id]) + WordUtils.capitalize(matName), id % 4, CreativeTab.tabMagic);
        this.armorName = armorNames[id];

        renderColor = col;

        // Kept for rendering: category 2, the LEGS index, selects the second texture layer.
        this.armorCategory = id;

        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.warding, req));
    }

    public int getArmorBaseColor(ItemStack stack) {
        return this.renderColor;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        if (pass == 0) {
            return renderColor;
        }
        // Passes after the first use the stored trimColor only when the trimmed tag exists, and
        // otherwise fall back to renderColor.
        if (TaggingUtility.hasTag(stack, "itemInfo", "trimmed")) {
            return TaggingUtility.getInt(stack, "itemInfo", "trimColor");
        } else {
            return renderColor;
        }

    }

    @Override
    public void func_94581_a(IIconRegister reg) {
        // Icon names depend only on the piece, so every material's chest shares the same base and
        // Trim icons, and colour alone tells materials apart.
        this.armorBase = reg.func_94245_a("rsmc:itemArmorGemscale" + WordUtils.capitalize(armorName));
        this.armorTrim = reg.func_94245_a("rsmc:itemArmorGemscale" + WordUtils.capitalize(armorName) + "Trim");
    }

    @Override
    public IIcon getIcon(ItemStack stack, int pass) {
        return pass == 0 ? armorBase : armorTrim;
    }

    @Override
    public boolean func_77623_v() {
        return true;
    }

    @Override
    public ItemStack func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn) {
        // Refuses the use while any Warding requirement is unmet.
        if (!ItemData.Levels.get(itemStackIn).missingReqs(playerIn, true).isEmpty())
            return itemStackIn;

        return super.func_77659_a(itemStackIn, worldIn, playerIn);

    }

    @Override
    public boolean isValidArmor(ItemStack stack,int type, Entity entity) {
        // Living entities must meet the requirement and the slot type must match; any other entity
        // is accepted for every slot.
        if (entity instanceof EntityLivingBase) {
            boolean canUse = ItemData.Levels.get(stack).missingReqs((EntityLivingBase) entity, true).isEmpty();
            return canUse && type == getArmorType();
        }
        return true;
    }

    @Override
    public int getItemBaseColor(ItemStack stack) {
        return getArmorBaseColor(stack);
    }

    @Override
    public String getUnlocDecorName(ItemStack stack) {
        return "decor.gemscale.name";
    }

    @Override
    public boolean func_82789_a(ItemStack stack1, ItemStack stack2) {
        // Answers false for any pair of stacks.
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void renderOverlay(AbstractClientPlayer player, ItemStack armorItem, RenderPlayerSpecial playerModel, int armorSlot, float celestialAngle) {
        //Check if trimmed
        if (TaggingUtility.getBoolean(armorItem, "itemInfo", "trimmed")) {
            // Reached only when the trimmed flag is true; leggings (category 2) load
            // gemscale_trim_2.png and other pieces load gemscale_trim_1.png.
            int armor = armorCategory == 2 ? 2 : 1;
            ResourceLocation loc = new ResourceLocation("rsmc", ForgeHooksClient.getArmorTexture(player, armorItem, "textures/armor/gemscale_trim_" + armor + ".png", armorSlot, ""));
            playerModel.bindTexturePublic(loc);
            float i = 1;
            int armorColor = TaggingUtility.getInt(armorItem, "itemInfo", "trimColor");

            // Unpacks 0xRRGGBB into channels from 0 to 1: 0xFF8000 gives r 1.0, g about 0.502 and
            // b 0.
            float r = (float) (armorColor >> 16 & 0xFF) / 255.0F;
            float g = (float) (armorColor >> 8 & 0xFF) / 255.0F;
            float b = (float) (armorColor & 0xFF) / 255.0F;
            GL11.glColor3f(i * r, i * g, i * b);

        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int setArmorModel(AbstractClientPlayer player, ItemStack armorItem, RenderPlayerSpecial playerModel, int armorSlot, float celestialAngle) {
        {
            int armor = armorCategory == 2 ? 2 : 1;
            ResourceLocation loc = new ResourceLocation("rsmc", ForgeHooksClient.getArmorTexture(player, armorItem, "textures/armor/gemscale_" + armor + ".png", armorSlot, ""));
            playerModel.bindTexturePublic(loc);
            float i = 1;
            // Asks the item for its first-pass colour, which for this class is renderColor.
            int armorColor = armorItem.func_77973_b().func_82790_a(armorItem, 0);

            float r = (float) (armorColor >> 16 & 0xFF) / 255.0F;
            float g = (float) (armorColor >> 8 & 0xFF) / 255.0F;
            float b = (float) (armorColor & 0xFF) / 255.0F;
            GL11.glColor3f(i * r, i * g, i * b);
            // Returns 0x1f when func_77948_v reports true for the stack, and 0x10 otherwise.
            if (armorItem.func_77948_v())
                return 0x1f;
            return 0x10;

        }
    }
}
