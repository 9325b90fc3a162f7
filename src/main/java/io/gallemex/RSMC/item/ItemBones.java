/*
 * Defines the bone items that are buried for Prayer, each with a mass, base XP and weight. Using a
 * bone on a prayer altar adds its base XP, times the altar's multiplier, to the player's prayer
 * skill. It then uses up the bone and writes a cooldown deadline under "lastSacrifice" in the
 * player's entity data. The stack's damage value picks both the icon and the name through
 * idNameMap.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.block.TileEntityPrayerAltar;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.HashMap;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemBones extends ItemBase {

    /**
     * Base prayer XP for each bone name, read when a bone is offered at an altar.
     */
    public HashMap<String, Double> nameExpMap = new HashMap<String, Double>();
    public HashMap<String, Float> nameWeightMap = new HashMap<String, Float>();

    public ItemBones() {
        super("itemBones", CreativeTab.tabMagic);

        addBones("bones", 4.5, 0.5, 10.0f);
        addBones("burnt_bones", 4.5, 0.2, 5.0f);
        addBones("wolf_bones", 4.5, 0.5, 5.0f);
        addBones("bat_bones", 5.3, 0.3, 5.0f);
        addBones("big_bones", 15.0, 0.8, 3.0f);
        addBones("dragon_bones", 72.0, 1.5, 1.0f);
    }

    /**
     * Mass and tooltip go to addItem, while XP and weight are keyed by the same name so that
     * lookups through idNameMap find them.
     */
    private void addBones(String name, double exp, double mass, float weight){
        addItem(name, mass, new String[]{"Bury these under", "the ground for Prayer"});
        nameExpMap.put(name, exp);
        nameWeightMap.put(name, weight);
    }

    private IIcon[] icons;

    @Override
    public IIcon getIcon(ItemStack stack, int pass) {
        // A damage value outside 0 to icons.length - 1 throws here.
        return icons[stack.func_77960_j()];
    }

    @Override
    public IIcon func_77617_a(int par1) {
        return icons[par1];
    }


    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister register) {
        icons = new IIcon[nameStackMap.size()];

        for(int x = 0; x < nameStackMap.size(); x++) {
            icons[x] = register.func_94245_a("rsmc:itemBones." + idNameMap.get(x));
        }
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

        // Returning false on any other block leaves the use unhandled.
        if (world.func_147439_a(x, y, z) != BlockLibrary.blockPrayerAltar) {
            return false;
        }

        // The stored value is a future deadline, so until it passes the use reports success but
        // changes nothing.
        if (player.getEntityData().func_74763_f("lastSacrifice") > System.currentTimeMillis()) {
            return true;
        }

        TileEntityPrayerAltar altar = (TileEntityPrayerAltar) world.func_147438_o(x, y, z);

        double multiplier = altar.getMultiplier(player);
        // Example: big_bones on an altar with multiplier 2.0 gives 15.0 * 2.0 = 30.0 XP.
        double exp = nameExpMap.get(idNameMap.get(stack.func_77960_j()));

        // XP is added on the server only, while the bone is consumed and the cooldown set on both
        // sides.
        if (!world.field_72995_K) {
            ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.prayer).addXP(exp * multiplier);
        }

        InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);

        // The deadline is now plus the skill's cooldown, computed from a 2000 ms base.
        long cooldown = ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.prayer).getCooldown(2000L);
        player.getEntityData().func_74772_a("lastSacrifice", System.currentTimeMillis() + cooldown);

        return true;
    }

    private static final ChatComponentText CANT_BURY = new ChatComponentText("You can't bury that here!");
    private static final ChatComponentText IMPROPER_TECHNIQUE = new ChatComponentText("You can't bury bones like that!");

}
