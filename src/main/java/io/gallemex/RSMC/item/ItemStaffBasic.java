/*
 * A staff built from one lumber material. The constructor derives durability, a magic level
 * requirement, mass and a stat spread from the lumber, then registers the item under the given
 * name. Casting reads the spell name in the stack's spellInfo/activeSpell tag and hands it to
 * MagicUtils.castSpell. The tooltip shows that spell when the spell manager knows it. Two passes
 * draw a handle in the lumber colour and a white outline.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.magic.MagicUtils;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.HashMap;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemStaffBasic extends Item implements SpellCaster {

    private final int color;
    private IIcon iconHandle;
    private IIcon iconOutline;

    public ItemStaffBasic(Material lumber, String name) {
        func_77655_b(name);
        func_77637_a(CreativeTab.tabMagic);
        func_77664_n();

        color = lumber.getMaterialColor();
        int level = lumber.getLevel();
        double id = LevelHelper.getLumberId(level);
        // id is truncated before scaling, so an id of 2.7 gives 150 * 2 = 300.
        func_77656_e(150 * (int)id);

        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.magic, level));
        ItemData.Mass.set(this, lumber.getMass());

        // Every stat scales with id. For id 2 this gives magic 20, will 16, warding 8, evasion 6,
        // attack and strength -10, and defence, ranged and sight -24.
        HashMap<SkillBase, Integer> stats = new HashMap<>();

        stats.put(SkillBase.magic, (int)(10 * id));
        stats.put(SkillBase.will, (int)(8 * id));
        stats.put(SkillBase.warding, (int)(4 * id));
        // The casts truncate toward zero, so id 1.5 gives -18 here and -7 for melee.
        int weakness = (int)-(12 * id);
        int melee = (int)-(5 * id);
        stats.put(SkillBase.attack, melee);
        stats.put(SkillBase.strength, melee);
        stats.put(SkillBase.defence, weakness);
        stats.put(SkillBase.ranged, weakness);
        stats.put(SkillBase.sight, weakness);
        stats.put(SkillBase.evasion, (int)(3 * id));

        ItemData.Stats.set(this, stats);

        GameRegistry.registerItem(this, name);
    }

    @Override
    public int getItemStackLimit(ItemStack stack){
        // A stack whose func_77951_h is false may hold 64; otherwise the limit is 1.
        return !stack.func_77951_h() ? 64 : 1;
    }

    @Override
    public boolean func_77662_d(){
        return true;
    }

    @Override
    public ItemStack func_77659_a(ItemStack staff, World world, EntityPlayer player){
        if (world.field_72995_K) return staff;
        // Casting happens only when world.field_72995_K is false and the stack holds a single
        // staff; otherwise the stack is returned as it is.
        if (staff.field_77994_a > 1) return staff;

        String spellName = TaggingUtility.getString(staff, "spellInfo", "activeSpell");
        MagicUtils.castSpell(player, spellName);

        return staff;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced){
        // Nothing is added when no spell is stored or when the stored name has no script.
        if (!TaggingUtility.hasTag(stack, "spellInfo", "activeSpell")) return;

        String spellName = TaggingUtility.getString(stack, "spellInfo", "activeSpell");
        ScriptSpell theSpell = MasterManagerRSMC.getInstance().getSpellManager().getScript(spellName);

        if (theSpell == null) return;
        list.add(EnumChatFormatting.DARK_GRAY + "Active Spell: " + EnumChatFormatting.AQUA + theSpell.getScriptName());
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77623_v(){
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_77618_c(int meta, int pass){
        // Pass 1 draws the outline; pass 0 and any other pass draw the handle.
        return pass == 1 ? iconOutline : iconHandle;
    }

    @Override
    public void func_94581_a(IIconRegister iconRegister){
        iconHandle = iconRegister.func_94245_a("RSMC:itemStaffBasic.handle");
        iconOutline = iconRegister.func_94245_a("RSMC:itemStaffBasic.outline");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int func_82790_a(ItemStack stack, int pass){
        // This matches the icons above: the outline stays white and the handle takes the lumber
        // colour.
        return pass == 1 ? 0xFFFFFF : this.color;
    }

}
