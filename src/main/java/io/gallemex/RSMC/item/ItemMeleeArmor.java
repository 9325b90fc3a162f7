/*
 * Defines a metal armor piece that needs a defence level, in seven categories covering helmets,
 * body pieces, legs and boots. The constructor folds each category onto one of four armor slots
 * and names the item from category and material. It also registers the level requirement that the
 * use and equip checks later read through ItemData.Levels. Icons and worn rendering have a base
 * layer tinted with renderColor and a trim layer tinted with the stack's trimColor. On the client,
 * setArmorModel binds a greyscale sheet and renderOverlay adds a trim sheet for trimmed stacks,
 * each sheet chosen by category.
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

public class ItemMeleeArmor extends ItemArmorBase implements ISpecialRenderedArmor, DecoratableItem
{


    /**
     * Categories 4 to 6 share a slot with 0 to 2 through armorCategory%4, yet still choose their
     * own texture sheets.
     */
    public static final int HELMET_MEDIUM = 0;
    public static final int CHESTPLATE = 1;
    public static final int PLATELEGS = 2;
    public static final int BOOTS = 3;
    public static final int HELMET_FULL = 4;
    public static final int CHAINBODY = 5;
    public static final int PLATESKIRT = 6;
    /**
     * Indexed by armorCategory, so the constructor throws for any category outside 0 to 6.
     */
    public static String[] armorNames = new String[]{"helmet", "chest", "legs", "boots", "helmetFull", "chain", "skirt"};

    public final String armorName;
    public int renderColor;
    private IIcon armorBase;
    private IIcon armorTrim;
    private int armorCategory;
    /**
     * For example, category CHAINBODY (5) with material "steel" is named
     * "itemArmorMeleeChainSteel" and takes armor slot 5%4 = 1, the same slot as CHESTPLATE.
     */
    public ItemMeleeArmor(ItemArmor.ArmorMaterial material, int armorCategory, int renderColor, int level, String materialName){
        super(material,"itemArmorMelee"+ WordUtils.capitalize(armorNames[armorCategory])+ WordUtils.capitalize(materialName), armorCategory%4, CreativeTab.tabMelee);
        this.armorName = armorNames[armorCategory];

        this.renderColor = renderColor;
        this.armorCategory = armorCategory;
        // This defence requirement is read back by func_77659_a and isValidArmor through
        // ItemData.Levels.get.
        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.defence, level));
    }

    /**
     * Returns the same color for every stack of this item.
     */
    public int getArmorBaseColor(ItemStack armor)
    {
        return this.renderColor;
    }

    /**
     * Pass 0 is the base color; any other pass uses trimColor whenever the itemInfo "trimmed" tag
     * exists, whatever its value, and otherwise uses renderColor.
     */
    public int func_82790_a(ItemStack armor, int pass) {
        if (pass == 0) {
            return renderColor;
        }
        if(TaggingUtility.hasTag(armor, "itemInfo", "trimmed")){
            return TaggingUtility.getInt(armor, "itemInfo", "trimColor");
        }
        return this.renderColor;
    }

    /**
     * Icon names come from the category name, e.g. "helmetFull" gives
     * "rsmc:itemArmorMeleeHelmetFull" and "rsmc:itemArmorMeleeHelmetFullTrim".
     */
    public void func_94581_a(IIconRegister register) {
        this.armorBase = register.func_94245_a("rsmc:itemArmorMelee"+ WordUtils.capitalize(this.armorName));
        this.armorTrim = register.func_94245_a("rsmc:itemArmorMelee"+ WordUtils.capitalize(this.armorName)+"Trim");
    }

    public IIcon getIcon(ItemStack stack, int pass) {
        return pass == 0 ? this.armorBase : this.armorTrim;
    }

    @Override
    public boolean func_77623_v(){
        return true;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player){
        // A player missing any requirement gets the stack back untouched, and the superclass use
        // action never runs.
        if(!ItemData.Levels.get(stack).missingReqs(player,true).isEmpty()){
            return stack;
        }
        return super.func_77659_a(stack, world, player);
    }

    @Override
    public boolean isValidArmor(ItemStack stack, int armorType, Entity entity)
    {
        // Non-living entities are always accepted; a living one needs all requirements met and an
        // armor type equal to this item's.
        if (entity instanceof EntityLivingBase)
        {
            boolean canUse = ItemData.Levels.get(stack).missingReqs((EntityLivingBase)entity, true).isEmpty();
            return canUse && armorType == this.getArmorType();
        }
        else return true;
    }

    @Override
    public int getItemBaseColor(ItemStack stack) {
        return getArmorBaseColor(stack);
    }

    @Override
    public String getUnlocDecorName(ItemStack stack) {
        return "decor.metal.name";
    }


    @Override
    public boolean func_82789_a(ItemStack first, ItemStack second){
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void renderOverlay(AbstractClientPlayer player, ItemStack armor, RenderPlayerSpecial renderer, int slot, float partialTicks) {

        // Only a stack whose trimmed flag is true gets the overlay, while func_82790_a only checks
        // that the tag exists.
        if(TaggingUtility.getBoolean(armor, "itemInfo","trimmed")){
            int armorTexture;
            // Sheet choice: PLATELEGS uses 2, PLATESKIRT uses 4, the other categories below 4
            // (HELMET_MEDIUM, CHESTPLATE, BOOTS) use 1, and HELMET_FULL and CHAINBODY use 3;
            // setArmorModel repeats this mapping for the greyscale sheets, so the two must change
            // together.
            if(armorCategory == PLATELEGS){
                armorTexture = 2;
            }else if(armorCategory == PLATESKIRT){
                armorTexture = 4;
            }else if(armorCategory < 4){
                armorTexture = 1;
            }else{
                armorTexture = 3;
            }
            ResourceLocation rl = new ResourceLocation("rsmc", ForgeHooksClient.getArmorTexture(player,armor,"textures/armor/trim_"+armorTexture+".png" ,slot,"") );
            renderer.bindTexturePublic(rl);
            float brightness = 1f;
            int color = TaggingUtility.getInt(armor, "itemInfo","trimColor");
            // Unpacks 0xRRGGBB into floats from 0 to 1, e.g. 0x3366CC gives 0.2, 0.4 and 0.8; the
            // 255 masks drop any bits above the low 24.
            float red = (float)(color >> 16 & 255)/255f;
            float green = (float)(color >> 8 & 255)/255f;
            float blue = (float)(color & 255)/255f;
            GL11.glColor3f(brightness * red, brightness * green, brightness * blue);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int setArmorModel(AbstractClientPlayer player, ItemStack armor, RenderPlayerSpecial renderer, int slot, float partialTicks) {
        int armorTexture;
        if(armorCategory == PLATELEGS){
            armorTexture = 2;
        }else if(armorCategory == PLATESKIRT){
            armorTexture = 4;
        }else if(armorCategory < 4){
            armorTexture = 1;
        }else{
            armorTexture = 3;
        }

        // The greyscale sheet is bound first, and GL11.glColor3f then sets the current color from
        // the pass-0 value read through the stack.
        ResourceLocation rl = new ResourceLocation("rsmc", ForgeHooksClient.getArmorTexture(player,armor,"textures/armor/greyscale_"+armorTexture+".png",slot,"") );
        renderer.bindTexturePublic(rl);
        float brightness = 1f;
        int color = armor.func_77973_b().func_82790_a(armor, 0);
        float red = (float)(color >> 16 & 255)/255F;
        float green = (float)(color >> 8 & 255)/255F;
        float blue = (float)(color & 255)/255F;
        GL11.glColor3f(brightness * red, brightness * green, brightness * blue);

        // The return value is chosen only by what func_77948_v reports for the stack.
        if (armor.func_77948_v())
        {
            return 31;
        }
        else
        {
            return 16;
        }
    }

}
