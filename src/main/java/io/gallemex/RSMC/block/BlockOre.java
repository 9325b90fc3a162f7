/*
 * Registers one ore block per ore material, gates mining on the player's Mining level and decides
 * what a mined ore yields. Each material's level, XP and harvest level are stored in name-keyed
 * maps when the block is built, and metadata maps back to names through idNameMap. Mining normally
 * swaps the ore for BlockLibrary.blockEmptyOre. With Config.pickupOres enabled, a sneaking player
 * has a small skill-scaled chance to take the ore block itself instead. Drops come from the
 * material first, or otherwise from raw ore scaled by Mining level plus an occasional random uncut
 * gem capped by the ore's level.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

import org.apache.commons.lang3.text.WordUtils;

public class BlockOre extends BlockAutoInject {
    public HashMap<Integer, IIcon> icons = new HashMap<>();

    public BlockOre() {
        super(Material.field_151576_e, ItemBlockOre.class, "blockOre");
        func_149672_a(Block.field_149769_e);
        func_149647_a(CreativeTab.tabSmithing);

        // Every registered ore entry gets its own metadata and name mapping through addBlock.
        for (io.gallemex.RSMC.registry.material.Material entry : MaterialRegistry.getEntries(EnumMaterial.ORE)) {
            addOre(entry);
        }
    }

    private void addOre(io.gallemex.RSMC.registry.material.Material entry) {
        addBlock(entry.getName(), entry.getHardness());
        
        int miningLevel = entry.getLevel();

        // These maps are field initialisers, so they already exist when the constructor body calls
        // addOre, even though they are declared further down.
        nameLevelMap.put(entry.getName(), miningLevel);
        nameExpMap.put(entry.getName(), entry.getExp());
        nameHarvestMap.put(entry.getName(), entry.getHarvestLevel());
    }

    @Override
    public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
        Achievement achievement = Achievements.getAchievement("mine" + WordUtils.capitalize(idNameMap.get(world.func_72805_g(x, y, z))));

        if (achievement != null) {
            player.func_71029_a(achievement);
        }

        return super.removedByPlayer(world, player, x, y, z, willHarvest);
    }

    @Override
    public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
        float superHardness = super.func_149737_a(player, world, x, y, z);
        // With Config.breakableOres off, a player who cannot harvest this meta gets -1 instead of
        // the inherited value. A result already at or below -1 is passed through unchanged.
        if(!Config.breakableOres && superHardness > -1){
            int meta = world.func_72805_g(x, y, z);
            if(!ForgeHooks.canHarvestBlock(this, player, meta))
                return -1;
            else return superHardness;
        }else return superHardness;
    }

    @Override
    public ArrayList<ItemStack> harvestFirst(World world, EntityPlayer player, int x, int y, int z, int meta) {
        if (Config.pickupOres && player.func_70093_af()) {
            String name = idNameMap.get(meta);
            io.gallemex.RSMC.registry.material.Material material = MaterialRegistry.getEntry(EnumMaterial.ORE, name);
            int harvestLevel = material.getHarvestLevel();
            // The pickup chance shrinks with harvest level and grows with Mining effectiveness.
            // For example, harvest level 1 gives 0.1 / 2 = 0.05, and effectiveness 2 makes that
            // 0.1. The random float is rounded to 0.001 before comparing.
            float percent = 0.1F / (harvestLevel + 1);
            float skillEffectiveness = ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.mining).getEffectiveness();
            float scaled = percent * skillEffectiveness;
            float check = (float) NumberUtils.roundToNearest(world.field_73012_v.nextFloat(), .001F);
            if (check <= scaled) {
                ArrayList<ItemStack> ret = new ArrayList<>();
                // A successful pickup returns the ore block's own stack and exits before the swap
                // below, so the block is not turned into BlockLibrary.blockEmptyOre on this path.
                ret.add(getBlock(idNameMap.get(meta)));
                return ret;
            }
        }

        // The emptied block keeps the same meta, which records which ore was mined.
        world.func_147465_d(x, y, z, BlockLibrary.blockEmptyOre, meta, 2);

        return null;
    }

    private HashMap<String, Double> nameExpMap = new HashMap<>();
    private HashMap<String, Integer> nameLevelMap = new HashMap<>();
    private HashMap<String, Integer> nameHarvestMap = new HashMap<>();

    public void func_149651_a(IIconRegister iconRegister) {
        for (String name : nameStackMap.keySet()) {
            ItemStack stack = nameStackMap.get(name);
            int dmg = stack.func_77960_j();
            icons.put(dmg, iconRegister.func_94245_a("rsmc:ore_" + name));
        }
    }

    public boolean hasTileEntity(int metadata) {
        return false;
    }

    @Override
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int metadata, int fortune) {
        String name = idNameMap.get(metadata);
        io.gallemex.RSMC.registry.material.Material entry = MaterialRegistry.getEntry(EnumMaterial.ORE, name);
        ArrayList<ItemStack> ret = entry.getDrops(player, world, x, y, z, metadata, fortune);
        // A material that supplies its own drops replaces the default raw ore and gem logic
        // completely.
        if (ret != null) {
            return ret;
        } else {

            // Each 100 effective Mining levels add one raw ore, so level 120 gives 2.
            int mult = 1 + (int) Math.floor(ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.mining).getEffectiveLevel() / 100d);

            ret = new ArrayList<>();
            ItemStack theOre = ItemLibrary.itemOre.getItem(name);
            theOre.field_77994_a = mult;
            ret.add(theOre);

            // Fortune raises the gem odds: fortune 0 gives a 1 in 120 chance and fortune 2 gives 1
            // in 40. On success it drops 1 to fortune + 1 gems, so fortune 2 gives between 1 and
            // 3.
            int gemChance = (int) (120 / (fortune + 1D));

            if (world.field_73012_v.nextInt(gemChance) == 0) {
                int rand = world.field_73012_v.nextInt(fortune + 1);
                int gemNum = rand + 1;
                for (int index = 0; index < gemNum; index++) {
                    ret.add(getRandomGem(metadata, false));
                }
            }
        }

        return ret;
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // The icon depends only on meta, and the side is ignored. Icons are keyed by each stack's
        // damage value, and an unregistered meta returns null.
        return icons.get(meta);
    }

    public ItemStack getRandomGem(int meta, boolean allValid) {
        // Uses a fresh Random on each call rather than the world's random.
        return getRandomGem(meta, allValid, new Random());
    }

    public ItemStack getRandomGem(int meta, boolean allValid, Random random) {
        String oreName = idNameMap.get(meta);
        int oreLevel = MaterialRegistry.getEntry(EnumMaterial.ORE, oreName).getLevel();

        // With allValid set, the cap becomes SkillBase.MAX_LEVEL so any gem can appear. Otherwise,
        // only gems at or below the ore's level can drop.
        return getRandomGem(meta, allValid ? SkillBase.MAX_LEVEL : oreLevel, random);
    }

    public static ItemStack getRandomGem(int meta,int cap, Random random) {
        List<WeightedRandomObject<ItemStack>> gems = new ArrayList<>();
        for(io.gallemex.RSMC.registry.material.Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM)){
            int gemLevel = gem.getLevel();
            if(cap >= gemLevel){
                gems.add(new WeightedRandomObject<>(gem.getWeight(), ItemLibrary.itemGemUncut.getItem(gem.getName())));
            }
        }

        // The candidates are shuffled with the same Random before the weighted pick, so their
        // order varies between calls.
        Collections.shuffle(gems, random);

        WeightedRandomObject<ItemStack> drop = WeightedRandomFloat.getRandomItem(random, gems);
        return drop.theObject;
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return nameLevelMap.get(idNameMap.get(metadata));
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.mining);
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return nameExpMap.get(idNameMap.get(metadata));
    }

    @Override
    protected void notifyLevelTooLow(int metadata, Skill skill, EntityPlayer player) {
        ItemStack stack = nameStackMap.get(idNameMap.get(metadata));
        String message = String.format("Your %s level isn't high enough to mine %s! (Have: %d/%d, Need: %d)", skill.getBase().getDisplayName(), stack.func_82833_r(),
                skill.getEffectiveLevel(), skill.getCurrentLevel(), getRequiredLevel(metadata, skill));
        player.func_145747_a(new ChatComponentText(message));
    }
}
