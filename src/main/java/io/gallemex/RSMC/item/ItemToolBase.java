/*
 * Provides a shared base for weapons and mining tools. Each instance registers itself under a name
 * built from tool and material, records attack and skill level requirements, and can hold named
 * subtypes. addItem keeps two maps in step, nameStackMap from name to a template stack and
 * idNameMap from damage value to name, and getItem, getSubItems and the unlocalized name all read
 * them. Rendering uses three icon passes coloured white, base colour and trim colour, and mining
 * speed is scaled by the player's effectiveness in the tool's skill.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.Colors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.IIcon;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Base class for all weapons and mining tools
 */
public class ItemToolBase extends ItemTool implements DecoratableItem, MaterializedItem {
    public HashMap<String, ItemStack> nameStackMap = new HashMap<>(); // Maps item name to the itemstack
    public HashMap<Integer, String> idNameMap = new HashMap<>(); // Maps damage values to item names
    public final int combatLevelReq; // Level needed to wield
    public final int strengthBonus; // Strength bonus from the weapon for combat calculations
    public final int attackBonus; // Attack bonus from the weapon for combat calculations
    public final int skillLevelReq;
    public int baseColor;
    public int combatDamage;
    public ToolMaterial field_77862_b;
    public SkillBase skill;
    public String toolName;

    public ItemToolBase(ToolMaterial mat, int color, int combat, int skillLevel,
                        int att, int str, String materialName, int combatDamage, SkillBase skill,
                        String toolName, Set blocksEffectiveAgainst) {
        super(combatDamage, mat, blocksEffectiveAgainst);
        // For toolName "Pickaxe" and materialName "iron" this builds "itemPickaxeIron", which
        // serves as the registry name, the func_77655_b argument and, prefixed, the
        // "rsmc:itemPickaxeIron" texture.
        String name = "item" + toolName + WordUtils.capitalize(materialName);
        GameRegistry.registerItem(this, name);
        this.func_77655_b(name);
        this.func_111206_d("rsmc:" + name);
        this.func_77637_a(CreativeTab.tabTools);
        this.field_77862_b = mat;
        this.baseColor = color;
        this.combatLevelReq = combat;
        this.skillLevelReq = skillLevel;
        this.attackBonus = att;
        this.strengthBonus = str;
        this.skill = skill;
        this.toolName = toolName;
        this.combatDamage = combatDamage;
        this.func_77625_d(1);
        // Two requirements are stored: attack at combatLevelReq and the tool's own skill at
        // skillLevelReq.
        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.attack, combatLevelReq)
                .put(skill, skillLevelReq));
        setNoRepair();
        func_77664_n();
    }

    /**
     * @param name Name of the item to return
     * @return ItemStack of the item with the given name
     */
    public ItemStack getItem(String name) {
        // When func_77614_k() is false the name is ignored and a fresh stack of this item is
        // returned; otherwise an unknown name gives null.
        ItemStack stack = func_77614_k() ? nameStackMap.get(name) : new ItemStack(this);
        // The stored template is passed through func_77946_l rather than handed out directly.
        return stack == null ? null : stack.func_77946_l();
    }

    public ItemStack getItem(int dmg) {
        // An unmapped damage value gives a null name, and HashMap.get(null) on nameStackMap
        // returns null, so the result is null when func_77614_k() is true.
        return getItem(idNameMap.get(dmg));
    }

    /**
     * @see {#getItem(String)}
     */
    public ItemStack getItem(String name, int amt) {
        ItemStack stack = this.getItem(name);
        if (stack == null) {
            return null;
        }
        // The count is set on the returned stack, e.g. getItem("iron", 5) yields a stack with
        // field_77994_a of 5.
        stack.field_77994_a = amt;
        return stack;
    }

    public void addItem(String name) {
        // This runs only when the second name is being added, so an item with a single entry never
        // calls func_77627_a(true).
        if (nameStackMap.size() == 1) this.func_77627_a(true);
        // Ids come from the current map size, so names get 0, 1, 2 in the order added. A repeated
        // name replaces its stack without growing the map, and the next new name then reuses the
        // id given to the repeat.
        int id = nameStackMap.size();
        ItemStack stack = new ItemStack(this, 1, id);

        nameStackMap.put(name, stack);
        idNameMap.put(id, name);
    }

    /**
     * Basically an addItem call, but in one line, and doesn't return the item stack reference
     */
    public void addItem(String name, String... desc) {
        addItem(name);
        // The info is keyed by the stack read back through getItem, which addItem(name) has just
        // stored.
        ItemData.Info.set(getItem(name), Arrays.asList(desc));
    }

    public void addItem(String name, double weight, String... desc) {
        addItem(name, desc);
        ItemData.Mass.set(getItem(name), weight);
    }

    @Override
    public boolean isBookEnchantable(ItemStack itemstack, ItemStack book) {
        return false;
    }

    public List<ItemStack> getSubItems() {
        List<ItemStack> ret = new ArrayList<>();
        if (func_77614_k()) {
            // This walks ids 0 to size-1, matching addItem's numbering, so the list follows the
            // order in which names were added.
            for (int i = 0; i < idNameMap.size(); i++) {
                ret.add(nameStackMap.get(idNameMap.get(i)));
            }
        } else {
            ret.add(new ItemStack(this));
        }
        return ret;
    }

    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        list.addAll(getSubItems());
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        if (this.func_77614_k()) {
            // With subtypes, the subtype name is appended; e.g. a damage value mapped to "iron"
            // adds ".iron" to the base key.
            return super.func_77667_c(stack) + "." + idNameMap.get(stack.func_77960_j());
        }
        return super.func_77667_c(stack);
    }

    public int getCombatDamage() {
        return combatDamage;
    }

    @Override
    public boolean func_77662_d() {
        return true;
    }

    public int func_77619_b() {
        return this.field_77862_b.func_77995_e();
    }

    @Override
    public boolean func_82789_a(ItemStack item1, ItemStack item2) {
        return false;
    }

    @Override
    public boolean func_77644_a(ItemStack p_77644_1_, EntityLivingBase p_77644_2_, EntityLivingBase p_77644_3_) {
        return false;
    }


    // <editor-fold desc="Rendering stuff">
    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        // The trim colour is read from the "trimColor" int under "itemInfo" only when the
        // "trimmed" tag is present; otherwise it falls back to getItemBaseColor, which here
        // returns baseColor.
        int trim = TaggingUtility.hasTag(stack, "itemInfo", "trimmed") ? TaggingUtility.getInt(stack, "itemInfo", "trimColor") : getItemBaseColor(stack);
        // Pass 0 is white, pass 1 is the base colour and any later pass is the trim colour,
        // matching the three icons that getIcon returns.
        return pass == 0 ? Colors.COLOR_WHITE : pass == 1 ? baseColor : trim;
    }

    private IIcon toolBase, toolHead, toolDetail;

    @Override
    public IIcon getIcon(ItemStack stack, int pass) {
        return pass == 0 ? toolBase : pass == 1 ? toolHead : toolDetail;
    }

    @Override
    public int getRenderPasses(int metadata) {
        return 3;
    }

    @Override
    public void func_94581_a(IIconRegister par1IconRegister) {
        // Icons are named after toolName, e.g. "rsmc:partPickaxeBase", "rsmc:partPickaxeHead" and
        // "rsmc:partPickaxeDetail".
        toolBase = par1IconRegister.func_94245_a("rsmc:" + "part" + toolName + "Base");
        toolHead = par1IconRegister.func_94245_a("rsmc:" + "part" + toolName + "Head");
        toolDetail = par1IconRegister.func_94245_a("rsmc:" + "part" + toolName + "Detail");
    }

    @Override
    public boolean func_77623_v() {
        return true;
    }

    public boolean playerHasSkillReqs(Block block, ItemStack itemStack, RSMCPlayer player) {
        // Only the requirement for this tool's skill is checked; the attack requirement stored in
        // the constructor is not consulted here.
        return ItemData.Levels.get(itemStack).get(skill).hasLevel(player);
    }
    // </editor-fold>

    public boolean isEffective(ItemStack heldItem, Block block) {
        // The tool counts as effective when func_150893_a for the block reaches field_77864_a.
        return func_150893_a(heldItem, block) >= this.field_77864_a;
    }

    public float getPlayerEfficiency(RSMCPlayer rsmcPlayer, float originalSpeed) {
        float effectiveness = rsmcPlayer.getSkillList().getSkill(skill).getEffectiveness();
        // The given speed is scaled by the player's effectiveness in the tool's skill, e.g. 8.0
        // with effectiveness 1.25 gives 10.0.
        return originalSpeed * effectiveness;
    }

    @Override
    public int getItemBaseColor(ItemStack stack) {
        return baseColor;
    }

    @Override
    public String getItemMaterialName(ItemStack stack) {
        // Returns null when no tool material was set, otherwise the value of func_77861_e().
        return this.field_77862_b == null ? null : this.func_77861_e();
    }
}
