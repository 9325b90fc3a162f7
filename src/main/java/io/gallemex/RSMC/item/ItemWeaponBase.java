/*
 * Defines a melee weapon item. The constructor stores the bonuses, blade color, tool material,
 * damage and name, and registers an attack level requirement in ItemData.Levels. func_77644_a only
 * hands off to the superclass when the wielder is a player who meets every level requirement.
 * Rendering uses three passes: func_94581_a registers Base, Blade and Detail icons named after
 * weaponName, getIcon picks one per pass, and func_82790_a tints each pass. When the func_70093_af
 * check holds on the server side, the use action advances the player's fighting style instead of
 * running the default use.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import org.apache.commons.lang3.text.WordUtils;

public class ItemWeaponBase extends ItemBase implements DecoratableItem {
    public final int weaponAttackBonus;
    public final int weaponStrengthBonus;
    public int bladeColor;
    public Item.ToolMaterial toolMaterial;
    public int combatDamage;
    public String weaponName;


    /**
     * These are filled by func_94581_a and returned by getIcon: pass 0 gets weaponBase, pass 1
     * gets weaponBlade, and any later pass gets weaponDetail.
     */
    public IIcon weaponBase, weaponBlade, weaponDetail;

    public ItemWeaponBase(Item.ToolMaterial material, int color, int levelRequired, int attackBonus, int strengthBonus, int damage, String materialName, String weaponName) {
        // WordUtils.capitalize only upper-cases the first letter of the material name, so
        // weaponName "Sword" with materialName "bronze" gives "itemSwordBronze".
        super("item"+weaponName+WordUtils.capitalize(materialName), CreativeTab.tabMelee);
        this.weaponName = weaponName;
        this.toolMaterial = material;
        bladeColor = color;
        weaponAttackBonus = attackBonus;
        weaponStrengthBonus = strengthBonus;
        combatDamage = damage;
        func_77625_d(1);
        // The value passed in comes from the material's func_77997_a.
        func_77656_e(material.func_77997_a());
        // The requirement is keyed by this item, and func_77644_a reads it back through
        // ItemData.Levels.get with the stack being used.
        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.attack, levelRequired));
        setNoRepair();
        func_77664_n();
    }

    @Override
    public boolean func_77644_a(ItemStack item, EntityLivingBase target, EntityLivingBase entity) {

        // A non-player attacker always gets false, and so does a player who fails any of the
        // stored level requirements.
        if (entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entity;
            SkillLevelReqs reqs = ItemData.Levels.get(item);
            if (reqs.hasAllLevelReqs(player)) {
                return super.func_77644_a(item, target, entity);
            }
        }

        return false;
    }

    //disables enchantments
    public boolean isBookEnchantable(ItemStack stack, ItemStack book){
        return false;
    }

    public int func_82790_a(ItemStack item, int pass) {
        // A stack tagged itemInfo/trimmed uses its stored trimColor, otherwise the blade color is
        // reused, so an untrimmed weapon's detail pass matches its blade.
        int trim = TaggingUtility.hasTag(item, "itemInfo", "trimmed") ? TaggingUtility.getInt(item, "itemInfo", "trimColor") : bladeColor;
        // Pass 0 always gets 16777215 and pass 1 gets bladeColor. Every later pass gets the trim
        // color, which with getRenderPasses returning 3 means pass 2.
        return pass == 0 ? 16777215 : (pass == 1 ? bladeColor : trim);
    }

    public int getRenderPasses(int metadata) {
        return 3;
    }

    public boolean func_77623_v() {
        return true;
    }

    public void func_94581_a(IIconRegister iconRegister) {
        // For example, weaponName "Sword" registers "rsmc:partSwordBase", "rsmc:partSwordBlade"
        // and "rsmc:partSwordDetail".
        this.weaponBase = iconRegister.func_94245_a("rsmc:part" + weaponName + "Base");
        this.weaponBlade = iconRegister.func_94245_a("rsmc:part" + weaponName + "Blade");
        this.weaponDetail = iconRegister.func_94245_a("rsmc:part" + weaponName + "Detail");
    }

    public IIcon getIcon(ItemStack stack, int pass) {
        return pass == 0 ? weaponBase : (pass == 1 ? weaponBlade : weaponDetail);
    }

    public int getCombatDamage() {
        return combatDamage;
    }

    @Override
    public ItemStack func_77659_a(ItemStack item, World world, EntityPlayer entity) {
        // The stack is returned unchanged, so the superclass use never runs in this case, and on
        // the client side only the superclass path is taken.
        if(entity.func_70093_af() && !world.field_72995_K){
            ExtensionMethodsKt.getRSMCPlayer(entity).getCombatManager().useNextFightingStyle();
            return item;
        }
        return super.func_77659_a(item, world, entity);
    }

    @Override
    public int getItemBaseColor(ItemStack item) {
        return bladeColor;
    }

    public boolean func_150894_a(ItemStack stack, World world, Block block, int x, int y, int z, EntityLivingBase entity)
    {
        // func_77972_a is called with 2 only when the block's func_149712_f value is nonzero, and
        // the method returns true either way.
        if ((double)block.func_149712_f(world, x, y, z) != 0.0D)
        {
            stack.func_77972_a(2, entity);
        }

        return true;
    }

    public boolean func_77662_d()
    {
        return true;
    }

    public EnumAction func_77661_b(ItemStack item)
    {
        return EnumAction.block;
    }

    public int func_77626_a(ItemStack stack)
    {
        return 72000;
    }

    public boolean func_150897_b(Block block)
    {
        return this.canHarvestBlock(block);
    }

    public boolean canHarvestBlock(Block block) {
        // This is true only for Blocks.field_150321_G, and func_150897_b relies on it.
        return block == Blocks.field_150321_G;
    }

    public int func_77619_b() {
        return this.toolMaterial.func_77995_e();
    }

    /**
     * No stack ever counts as a repair material, which fits the setNoRepair call in the
     * constructor.
     */
    public boolean func_82789_a(ItemStack item, ItemStack repair) {
        return false;
    }

    public float func_150893_a(ItemStack item, Block block) {
        return this.getStrVsBlock(item, block);
    }

    public float getStrVsBlock(ItemStack stack, Block block) {
        // Blocks.field_150321_G gives 15. The five listed materials give 1.5, and every other
        // block gives 1.0. func_150893_a delegates here.
        if (block == Blocks.field_150321_G)
        {
            return 15.0F;
        }
        else
        {
            Material material = block.func_149688_o();
            return material != Material.field_151585_k && material != Material.field_151582_l && material != Material.field_151589_v && material != Material.field_151584_j && material != Material.field_151572_C ? 1.0F : 1.5F;
        }
    }

    public boolean onBlockStartBreak(ItemStack itemstack, int X, int Y, int Z, EntityPlayer player)
    {
        // When the flag is set, only the server calls func_147471_g at the given coordinates, but
        // both sides return true. When it is unset, false is returned.
        if (player.field_71075_bZ.field_75098_d)
        {
            if (!player.field_70170_p.field_72995_K)
            {
                player.field_70170_p.func_147471_g(X, Y, Z);
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public String getItemMaterialName(ItemStack stack) {
        // This returns the enum constant name of the stored material, and falls back to the
        // superclass only when toolMaterial has been set to null after construction.
        if(toolMaterial != null){
            return toolMaterial.name();
        }
        return super.getItemMaterialName(stack);
    }
}
