/*
 * Registers one log block per lumber material, either as naturally grown trees or as player-placed
 * logs, and handles chopping, lighting fires and regrowing trees for them. The constructor decides
 * the variant through isGenerated. The two variants then behave differently in most overrides:
 * only grown logs award woodcutting XP, achievements, extra drops, leaf decay and replanting, and
 * only placed logs can be turned into a campfire. Metadata is the index of the lumber entry, and
 * idNameMap turns it back into the material name used for registry lookups, icons and tree
 * generators. Config.saplingReplantMode chooses between replanting a sapling on a delay (mode 2)
 * and regrowing the tree from a stump left in place (mode 3).
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.MakeFireEvent;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;

import org.apache.commons.lang3.text.WordUtils;

public class BlockLog extends BlockAutoInject {
    public boolean isGenerated = true;

    public BlockLog(boolean isGenerated) {
        // The flag picks both the item block class and the registry name ("blockLogGen" or
        // "blockLog"), so the two variants register as separate blocks.
        super(Material.field_151575_d, isGenerated ? ItemBlockGenLog.class : ItemBlockLog.class, isGenerated ? "blockLogGen" : "blockLog");
        this.isGenerated = isGenerated;
        List<io.gallemex.RSMC.registry.material.Material> entries = MaterialRegistry.getEntries(EnumMaterial.LUMBER);
        // The list position becomes the metadata value, so each lumber material's meta follows its
        // registry order.
        for (int x = 0; x < entries.size(); x++) {
            addLog(entries.get(x), x);
        }
        func_149672_a(Block.field_149766_f);
        func_149647_a(CreativeTab.tabLumber);
        // Mode 3 needs the block to receive ticks so stumps can regrow in func_149674_a.
        if (Config.saplingReplantMode == 3) func_149675_a(true);
    }

    public void addLog(io.gallemex.RSMC.registry.material.Material entry, int meta) {
        // Placed logs get a fifth of the material's hardness and a third of its mass, so a
        // hardness of 2.0 becomes 0.4 for the placed variant.
        ItemStack logStack = addBlock(entry.getName(), entry.getHardness() / (isGenerated ? 1.0F : 5.0F));
        ItemData.Mass.set(logStack, Double.valueOf(entry.getMass() / (isGenerated ? 1.0F : 3.0F)));

        ItemData.Info.set(logStack, Collections.singletonList("Some logs for various uses"));

        // The harvest level is set per metadata value, so each lumber type can need a different
        // axe tier.
        this.setHarvestLevel("axe", entry.getHarvestLevel(), meta);
    }

    @Override
    public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
        // Only grown logs award achievements. The key is "chop" plus the capitalised material
        // name, so "oak" looks up "chopOak", and a missing achievement is skipped.
        if (isGenerated) {
            Achievement achievement = Achievements.getAchievement("chop" + WordUtils.capitalize(idNameMap.get(world.func_72805_g(x, y, z))));

            if (achievement != null) {
                player.func_71029_a(achievement);
            }
        }

        return super.removedByPlayer(world, player, x, y, z, willHarvest);
    }

    private IIcon[] logTops;
    private IIcon[] logSides;

    public void func_149651_a(IIconRegister iconRegister) {
        // Both arrays are sized to the number of registered names, and index i holds the icons for
        // meta i.
        logTops = new IIcon[nameStackMap.size()];
        logSides = new IIcon[nameStackMap.size()];

        for (int i = 0; i < logTops.length; i++) {
            logTops[i] = iconRegister.func_94245_a("rsmc:top_" + idNameMap.get(i));
        }
        for (int i = 0; i < logSides.length; i++) {
            logSides[i] = iconRegister.func_94245_a("rsmc:side_" + idNameMap.get(i));
        }
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Metadata beyond the registered entries has no icon and yields null. Sides 0 and 1 use
        // the top texture and every other side uses the bark texture.
        if (meta >= nameStackMap.size()) return null;
        return side == 0 || side == 1 ? logTops[meta] : logSides[meta];
    }

    public void func_149734_b(World world, int x, int y, int z, Random random) {
        int meta = world.func_72805_g(x, y, z);
        io.gallemex.RSMC.registry.material.Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(meta));
        // Each tick's visuals are delegated to the lumber material, so individual materials can
        // add their own effects.
        material.randomDisplayTick(world, x, y, z, random);
    }

    public void func_149674_a(World world, int x, int y, int z, Random random) {
        // Only a grown log in replant mode 3, standing on plantable ground, with the next check
        // passing for the cell above, can regrow, and only when field_72995_K is false.
        if (!world.field_72995_K && isGenerated && Config.saplingReplantMode == 3 && canPlantTree(world, x, y, z, world.func_72805_g(x, y, z)) && world.func_72937_j(x, y + 1, z)) {
            int level = MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(world.func_72805_g(x, y, z))).getLevel();
            // The odds fall as the lumber level rises. For example, if LevelHelper.getLumberId
            // returns 2, the bound is 3 + 4 = 7, so each qualifying tick regrows with chance 1/7.
            // The func_72957_l value above must also be at least 9.
            if (world.func_72957_l(x, y + 1, z) >= 9 && random.nextInt(3 + (int) (LevelHelper.getLumberId(level) * 2.0)) == 0) {
                growTree(world, x, y, z, random);
            }
        }
    }

    @Override
    public int func_149656_h() {
        return Config.saplingReplantMode == 3 ? 2 : super.func_149656_h();
    }

    public void growTree(World world, int x, int y, int z, Random random) {
        int meta = world.func_72805_g(x, y, z);
        WorldGenTreeBase tree = MaterialLibrary.getTreeGenerator(idNameMap.get(meta));
        int offsetX = 0;
        int offsetZ = 0;
        // The stump's cell is set to air, and so are its +x, +z and diagonal neighbours where they
        // hold the same log.
        boolean[] sameLog = new boolean[4];
        // Index i maps to the offset (i & 1, i >> 1): 1 is (+1, 0), 2 is (0, +1) and 3 is (+1,
        // +1). Checking before any clearing means each neighbour is judged against the untouched
        // world.
        for (int i = 1; i < 4; i++) {
            sameLog[i] = world.func_147439_a(x + offsetX + (i & 1), y, z + offsetZ + (i >> 1)) == this && world.func_72805_g(x + offsetX + (i & 1), y, z + offsetZ + (i >> 1)) == meta;
        }
        world.func_147468_f(x + offsetX, y, z + offsetZ);
        if (sameLog[1]) world.func_147468_f(x + offsetX + 1, y, z + offsetZ);
        if (sameLog[2]) world.func_147468_f(x + offsetX, y, z + offsetZ + 1);
        if (sameLog[3]) world.func_147468_f(x + offsetX + 1, y, z + offsetZ + 1);
        // Restore the cleared log base if the tree could not be generated
        if (!tree.generateTree(world, random, x + offsetX, y, z + offsetZ)) {
            world.func_147465_d(x + offsetX, y, z + offsetZ, this, meta, 2);
            if (sameLog[1]) world.func_147465_d(x + offsetX + 1, y, z + offsetZ, this, meta, 2);
            if (sameLog[2]) world.func_147465_d(x + offsetX, y, z + offsetZ + 1, this, meta, 2);
            if (sameLog[3]) world.func_147465_d(x + offsetX + 1, y, z + offsetZ + 1, this, meta, 2);
        }
    }

    @Override
    public int func_149692_a(int i) {
        // Returns its argument unchanged, so the metadata passes straight through.
        return i;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta) {
        if (isGenerated) {
            byte radius = 4;
            int bounds = radius + 1;
            // Radius 4 gives a 9x9x9 cube. The existence check uses radius 5, one block wider, so
            // the scan only runs when the whole area plus a margin is present.
            if (world.func_72904_c(x - bounds, y - bounds, z - bounds, x + bounds, y + bounds, z + bounds)) {
                for (int dx = -radius; dx <= radius; ++dx) {
                    for (int dy = -radius; dy <= radius; ++dy) {
                        for (int dz = -radius; dz <= radius; ++dz) {
                            Block neighbor = world.func_147439_a(x + dx, y + dy, z + dz);
                            if (neighbor != null)
                                neighbor.beginLeavesDecay(world, x + dx, y + dy, z + dz);
                        }
                    }
                }
            }
        }
    }

    public int quantityDropped(int meta, int fortune, Random random) {
        // Grown logs yield three and placed logs yield one.
        return isGenerated ? 3 : 1;
    }

    @Override
    public boolean canSustainLeaves(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    @Override
    public boolean isWood(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    public boolean isFlammable(IBlockAccess world, int x, int y, int z, ForgeDirection face) {
        return true;
    }

    public static final ChatComponentText IMPROPER_TECHNIQUE = new ChatComponentText("That's not the proper way to light a fire!");
    public static final ChatComponentText CANT_LIGHT_FIRE = new ChatComponentText("You can't light a fire here!");
    private static final ChatComponentText FIRE_WAIT = new ChatComponentText("You must wait before lighting another fire!");
    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // Only placed logs can be lit. Grown logs return false and leave the click unhandled.
        if (isGenerated)
            return false;

        int meta = world.func_72805_g(x, y, z);
        String name = idNameMap.get(meta);
        ItemStack currentEquippedItem = player.func_71045_bC();
        if (currentEquippedItem != null && currentEquippedItem.func_77973_b() == Items.field_151033_d) {
            // The checks run in a fixed order: cooldown, campfire placement, Firemaking level,
            // side, then lighting. Each failure returns true on both sides, but the chat message
            // is only sent when field_72995_K is false, so it appears once.
            if (player.getEntityData().func_74763_f("lastFire") > System.currentTimeMillis()) {
                if (!world.field_72995_K) {
                    player.func_145747_a(FIRE_WAIT);
                }
                return true;
            } else if (!BlockLibrary.blockCampfire.canLightFire(world, x, y, z)) {
                if (!world.field_72995_K)
                    player.func_145747_a(CANT_LIGHT_FIRE);
                return true;
            }

            Skill firemaking = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.firemaking);
            if (firemaking.getEffectiveLevel() < getRequiredLevel(meta, firemaking)) {
                if (!world.field_72995_K) {
                    player.func_145747_a(new ChatComponentText("You need a Firemaking level of " + getRequiredLevel(meta, firemaking) + " to burn this!"));
                }
                return true;
            }

            // Everything below changes the world and the player's data, so it runs only when
            // field_72995_K is false.
            if (world.field_72995_K)
                return true;

            if (side == 0) {
                player.func_145747_a(IMPROPER_TECHNIQUE);
                return true;
            }

            RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
            long base = 4000;
            // The base cooldown is halved for each point of effectiveness: 8000 ms at 0, 4000 ms
            // at 1 and 2000 ms at 2.
            long fireDelay = (long) Math.ceil(2 * base * Math.pow(.5, firemaking.getEffectiveness()));
            MakeFireEvent.Pre pre = new MakeFireEvent.Pre(rsmcPlayer, world, x, y, z, name, fireDelay);
            // Forge's post returns true when a listener cancels the event, in which case nothing
            // is lit but the click still counts as handled.
            if (!MinecraftForge.EVENT_BUS.post(pre)) {
                world.func_147465_d(x, y, z, BlockLibrary.blockCampfire,
                        meta, 2);
                ((TileEntityFiremaking) world.func_147438_o(x, y, z)).setVars(player, meta);
                currentEquippedItem.func_77972_a(1, player);
                // The stored cooldown comes from the event rather than from fireDelay, so
                // listeners' changes to the cooldown take effect.
                player.getEntityData().func_74772_a("lastFire", System.currentTimeMillis() + pre.getCooldown());

                double exp = LevelHelper.getFiremakingExp(MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(meta)).getExp());
                MakeFireEvent.Post post = new MakeFireEvent.Post(rsmcPlayer, world, x, y, z, name, exp);

                // XP is read back from the Post event after it is posted, so listeners can change
                // the amount awarded.
                MinecraftForge.EVENT_BUS.post(post);
                firemaking.addXP(post.getExp());

                return true;
            }

            return true;
        }

        return false;
    }

    @Override
    public ArrayList<ItemStack> harvestFirst(World world, EntityPlayer player, int x, int y, int z, int meta) {
        if (isGenerated) {
            // In mode 2 a grown log on plantable ground schedules a sapling. The method returns
            // null in every case.
            if (Config.saplingReplantMode == 2 && canPlantTree(world, x, y, z, meta)) {
                Thread replant = new ThreadReplant(world, x, y, z, meta);
                replant.start();
            }
        }

        return null;
    }

    @Override
    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        int meta = world.func_72805_g(x, y, z);
        // Only the lumber whose meta matches the "magic" entry's stack damage gives light, at
        // level 13. All others give 0.
        return meta == getBlock("magic").func_77960_j() ? 13 : 0;
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        // The required level is the lumber material's level for this metadata, whichever skill is
        // passed in.
        return MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(metadata)).getLevel();
    }

    @Override
    protected void notifyLevelTooLow(int metadata, Skill skill, EntityPlayer player) {
        // The display name comes from a BlockLibrary.blockLog stack, so both variants report the
        // same name for a given meta.
        ItemStack stack = new ItemStack(BlockLibrary.blockLog, 1, metadata);
        String message = String.format("Your %s level isn't high enough to chop %s! (Have: %d/%d, Need: %d)", skill.getBase().getDisplayName(), stack.func_82833_r(),
                skill.getEffectiveLevel(), skill.getCurrentLevel(), getRequiredLevel(metadata, skill));
        player.func_145747_a(new ChatComponentText(message));
    }

    @Override
    public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
        // Returns -1 instead of the inherited value only for a grown log in mode 3 on plantable
        // ground other than BlockLibrary.blockCompost. A stump on compost, and any other case,
        // uses the inherited value.
        if(!(isGenerated && Config.saplingReplantMode == 3 && canPlantTree(world, x, y, z, world.func_72805_g(x, y, z)) && world.func_147439_a(x, y - 1, z) != BlockLibrary.blockCompost))
            return super.func_149737_a(player, world, x, y, z);
        else return -1;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
        // Only grown logs train woodcutting, and placed logs return null. getXpGainOnHarvest
        // likewise gives 0 for placed logs.
        return isGenerated ? rsmcPlayer.getSkillList().getSkill(SkillBase.woodcutting) : null;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return isGenerated ? MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(metadata)).getExp() : 0;
    }

    private static boolean canPlantTree(World world, int x, int y, int z, int meta) {
        Block oneBelow = world.func_147439_a(x, y - 1, z);
        // Only the block directly below counts. The meta argument plays no part in the result.
        boolean belowCorrect = oneBelow == Blocks.field_150349_c || oneBelow == Blocks.field_150346_d || oneBelow == Blocks.field_150458_ak || oneBelow == BlockLibrary.blockCompost;

        return belowCorrect;
    }

    @Override
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> stacks = new ArrayList<>();

        if(isGenerated){
            int level = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.woodcutting).getEffectiveLevel();
            // Each 100 effective woodcutting levels add one to the multiplier: level 99 gives 3
            // logs and level 150 gives 3 × 2 = 6. Both variants drop the BlockLibrary.blockLog
            // item with the same meta.
            int mult = 1 + (int) Math.floor(level / 100d);
            stacks.add(new ItemStack(BlockLibrary.blockLog, 3 * mult, meta));
        } else stacks.add(new ItemStack(BlockLibrary.blockLog, 1, meta));

        return stacks;
    }

    // Places a sapling at the chopped position after a short delay
    private static class ThreadReplant extends Thread{
        private World world;
        private int x;
        private int y;
        private int z;
        private int meta;

        public ThreadReplant(World world, int x, int y, int z, int meta){
            this.world = world;
            this.x = x;
            this.y = y;
            this.z = z;
            this.meta = meta;
        }

        @Override
        public void run() {
            try {
                // After 5000 ms the ground is checked again, and the sapling takes the log's meta,
                // so it matches the chopped lumber type. Any exception is printed and the replant
                // is dropped.
                Thread.sleep(5000);
                if (canPlantTree(world, x, y, z, meta))
                    world.func_147465_d(x, y, z, BlockLibrary.blockSapling, meta, 2);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
