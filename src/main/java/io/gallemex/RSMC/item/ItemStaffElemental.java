/*
 * A staff built from a lumber and a rune material. It shares the basic staff's casting, stack
 * limit and stat spread, but has a higher magic requirement, extra mass and a chance to spare its
 * rune. getReducedList filters the rune stacks passed in, leaving out a stack of this staff's rune
 * unless the entity's random roll reaches chanceToSave. The tooltip reports that chance. Four
 * passes draw handle, orb, trim and outline, and the trim colour comes from the stack's itemInfo
 * tags when trimmed is set.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.magic.MagicUtils;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemStaffElemental extends Item implements SpellCaster, DecoratableItem {

    private final int handleColor;
    private final int orbColor;
    private IIcon iconHandle;
    private IIcon iconOutline;
    private IIcon iconOrb;
    private IIcon iconDecoration;
    private final double chanceToSave;
    private final ItemStack rune; //the rune this staff may save when casting

    public ItemStaffElemental(Material lumber, Material rune, String name) {
        func_77655_b(name);
        func_77637_a(CreativeTab.tabMagic);
        func_77664_n();

        this.handleColor = lumber.getMaterialColor();
        this.orbColor = rune.getMaterialColor();
        this.rune = ItemLibrary.itemRune.getItem(rune.getName());

        //handle stats
        int level = lumber.getLevel();
        double id = LevelHelper.getLumberId(level);
        double runeID = LevelHelper.getRuneId(rune.getLevel());
        // The value halves for each rune id step above 6, plus 0.05: rune id 6 gives 1.05, 7 gives
        // 0.55 and 10 gives 0.1125.
        chanceToSave = Math.pow(2, 6 - (runeID)) + 0.05;
        func_77656_e(150 * (int)id);

        // Both levels combine as a Euclidean length, rounded up, so lumber 30 and rune 40 give
        // sqrt(900 + 1600) = 50.
        int magicLevel = (int) Math.ceil(Math.sqrt((level * level) + (rune.getLevel() * rune.getLevel())));
        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.magic, magicLevel));
        // Half a unit heavier than the basic staff's lumber-only mass.
        ItemData.Mass.set(this, lumber.getMass() + 0.5);
        HashMap<SkillBase, Integer> stats = new HashMap<>();

        // Same spread as the basic staff: for id 2 this gives magic 20, will 16, warding 8,
        // evasion 6, attack and strength -10, and defence, ranged and sight -24.
        stats.put(SkillBase.magic, (int)(10 * id));
        stats.put(SkillBase.will, (int)(8 * id));
        stats.put(SkillBase.warding, (int)(4 * id));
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
    public int getItemStackLimit(ItemStack stack) {
        return !stack.func_77951_h() ? 64 : 1;
    }

    @Override
    public boolean func_77662_d() {
        return true;
    }

    @Override
    public ItemStack func_77659_a(ItemStack staff, World world, EntityPlayer player) {
        if (world.field_72995_K) return staff;
        // Casts only when world.field_72995_K is false and the stack holds one staff.
        if (staff.field_77994_a > 1) return staff;

        String spellName = TaggingUtility.getString(staff, "spellInfo", "activeSpell");
        MagicUtils.castSpell(player, spellName);

        return staff;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        String runeName = rune.func_82833_r();
        // Capped at 1 for display, so rune id 6 shows 100% and a chance of 0.1125 shows 11%.
        int chance = (int)((Math.min(chanceToSave, 1)) * 100);
        list.add(EnumChatFormatting.DARK_GRAY + "" + chance + "% chance to save");
        list.add(EnumChatFormatting.BLUE + runeName + "s" + EnumChatFormatting.DARK_GRAY + " when casting spells");

        // The rune lines are always added; the active spell line follows only when a known spell
        // is stored.
        if (!TaggingUtility.hasTag(stack, "spellInfo", "activeSpell")) return;
        String spellName = TaggingUtility.getString(stack, "spellInfo", "activeSpell");
        ScriptSpell theSpell = MasterManagerRSMC.getInstance().getSpellManager().getScript(spellName);
        if (theSpell == null) return;
        list.add(EnumChatFormatting.DARK_GRAY + "Active Spell: " + EnumChatFormatting.AQUA + theSpell.getScriptName());
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77623_v() {
        return true;
    }

    @Override
    public int getRenderPasses(int metadata) {
        // Four passes, matched by getIcon and func_82790_a: 0 handle, 1 orb, 2 trim, and 3 or
        // above outline.
        return 4;
    }

    @Override
    public IIcon getIcon(ItemStack stack, int pass) {
        return pass == 0 ? iconHandle : (pass == 1 ? iconOrb : (pass == 2 ? iconDecoration : iconOutline));
    }

    @Override
    public void func_94581_a(IIconRegister iconRegister) {
        iconHandle = iconRegister.func_94245_a("RSMC:itemStaff.handle");
        iconOutline = iconRegister.func_94245_a("RSMC:itemStaff.outline");
        iconOrb = iconRegister.func_94245_a("RSMC:itemStaff.orb");
        iconDecoration = iconRegister.func_94245_a("RSMC:itemStaff.trim");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        // Without the trimmed tag the trim takes the orb colour; with it, the trim takes the
        // stored trimColor int.
        int trim = TaggingUtility.hasTag(stack, "itemInfo", "trimmed") ? TaggingUtility.getInt(stack, "itemInfo", "trimColor") : orbColor;
        return pass == 0 ? this.handleColor : (pass == 1 ? this.orbColor : (pass == 2 ? trim : 0xFFFFFF));
    }

    @Override
    public List<ItemStack> getReducedList(ItemStack caster, EntityLivingBase entity, List<ItemStack> runes) {
        List<ItemStack> ret = new ArrayList<>();

        for (ItemStack itemStack : runes)
            if (itemStack.func_77973_b() == rune.func_77973_b() && itemStack.func_77960_j() == rune.func_77960_j()){
                // A matching stack is kept when the roll is at least chanceToSave, so at 0.55 a
                // roll of 0.6 keeps it and a roll of 0.3 leaves it out. Non-matching stacks are
                // always kept.
                if(entity.func_70681_au().nextDouble() >= chanceToSave) ret.add(itemStack);
            } else ret.add(itemStack);

        return ret;
    }

    @Override
    public int getItemBaseColor(ItemStack stack) {
        return orbColor;
    }

}
