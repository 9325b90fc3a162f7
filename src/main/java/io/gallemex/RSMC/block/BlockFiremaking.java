/*
 * Implements a campfire block backed by a TileEntityFiremaking, which holds the remaining and
 * default burn time and the log metadata. Light level, contact damage and every right-click read
 * that tile entity. Clicking with Items.field_151033_d relights the fire after checks on
 * surroundings, weather, Firemaking level and clicked side. Planks extend the burn time up to a
 * cap and grant Firemaking experience. Raw food rolls a cook-or-burn outcome against the Cooking
 * level, through a cancellable CookItemEvent, and stores a per-player "lastCook" time that
 * enforces a cooldown. Harvest hooks report no level, skill or experience.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.NumberUtils;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.CookItemEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.init.VanillaCookingRecipe;
import io.gallemex.RSMC.item.ItemFish;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class BlockFiremaking extends BlockAutoInject {

    /**
     * Fixed chat messages are built once; messages that include a level number are built per click
     * instead.
     */
    private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Firemaking level to burn these planks!");
    private static final ChatComponentText FIRE_TOO_WEAK = new ChatComponentText("The fire is too weak to burn these planks!");
    private static final ChatComponentText FIRE_NOT_BURNING = new ChatComponentText("You can only add planks to a burning fire!");

    private static final ChatComponentText FOOD_COOK = new ChatComponentText("You successfully cook the food!");
    private static final ChatComponentText FOOD_BURN = new ChatComponentText("You accidentally burn the food!");
    private static final ChatComponentText UNLIT_FIRE = new ChatComponentText("The fire needs to be lit to cook something!");


    private static final ChatComponentText FIRE_BIG = new ChatComponentText("That fire is too big to add any more wood!");

    public BlockFiremaking() {
        super(Material.field_151575_d, "blockCampfire");

        // The bounds cover the full block footprint and a quarter block of height.
        this.func_149676_a(0, 0, 0, 1, 0.25f, 1);
        this.func_149722_s();
        this.func_149672_a(Block.field_149766_f);

        this.func_149658_d("rsmc:top_oak");
    }

    /**
     * Return how bright the block appears. Looks different depending on if the fire is lit.
     *
     * @param world    Minecraft world instance
     * @param x        x coordinate of the block
     * @param y        y coordinate of the block
     * @param z        z coordinate of the block
     * @return The light value of the block
     */
    @Override
    public int getLightValue(IBlockAccess world, final int x, final int y, final int z) {
        // Relies on the tile entity that createTileEntity supplies for every metadata of this
        // block.
        TileEntityFiremaking fire = (TileEntityFiremaking) world.func_147438_o(x, y, z);

        if (!fire.isBurning()) {
            return 0;
        }

        // The float cast avoids integer division. Brightness scales with remaining over default
        // burn time, capped at 15: 600 of 1200 gives 0.5 and light 7. Extra fuel beyond the
        // default, up to nearly twice it through planks, still gives 15.
        float timeFraction = (float) fire.remainingBurnTime / fire.defaultBurnTime;

        final int val = (int) (15.0 * Math.min(timeFraction, 1.0));

        return val;
    }

    //Damage entities that step on the block
    @Override
    public void func_149670_a(final World world, final int x, final int y, final int z, final Entity entity) {
        // Contact deals 1.0 damage per call, but only while the fire is burning.
        if (((TileEntityFiremaking) world.func_147438_o(x, y, z)).isBurning()) {
            entity.func_70097_a(DamageSource.field_76372_a, 1.0f);
        }
    }

    /**
     * If a fire can be lit on the block
     *
     * @param world    the world to check in
     * @param i x coordinate of the block
     * @param j y coordinate of the block
     * @param k z coordinate of the block
     * @return true if a fire can be lit on the block
     */
    public boolean canLightFire(World world, int i, int j, int k){
        boolean above = true;
        // Lighting needs three things: the block below has a material for which func_76220_a is
        // true; none of the four horizontal neighbours is a log or another campfire; and either it
        // is not raining or the column is covered.
        boolean below = world.func_147439_a(i,j-1,k).func_149688_o().func_76220_a();
        boolean side2 = world.func_147439_a(i+1,j,k) != BlockLibrary.blockLog && world.func_147439_a(i+1,j,k) != BlockLibrary.blockCampfire;
        boolean side3 = world.func_147439_a(i-1,j,k) != BlockLibrary.blockLog && world.func_147439_a(i-1,j,k) != BlockLibrary.blockCampfire;
        boolean side4 = world.func_147439_a(i,j,k+1) != BlockLibrary.blockLog && world.func_147439_a(i,j,k+1) != BlockLibrary.blockCampfire;
        boolean side5 = world.func_147439_a(i,j,k-1) != BlockLibrary.blockLog && world.func_147439_a(i,j,k-1) != BlockLibrary.blockCampfire;
        return (!world.func_72896_J() || !this.canBlockBeRainedOn(world, i, j, k)) && above && below && side2 && side3 & side4 && side5;
    }

    private boolean canBlockBeRainedOn(final World world, final int i, final int j, final int k) {
        // Walks upward from the block above to height 255. Any block whose material passes
        // func_76220_a shelters the fire; if none is found, the block counts as exposed.
        for (int y = j + 1; y < 256; ++y) {
            if (world.func_147439_a(i, y, k).func_149688_o().func_76220_a()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Process right clicks on the Campfire
     */
    @Override
    public boolean func_149727_a(final World world, final int x, final int y, final int z, final EntityPlayer player, int side, final float hitX, final float hitY, final float hitZ) {
        ItemStack itemInHand = player.func_71045_bC();

        // An empty hand returns false, so the click is not consumed.
        if (itemInHand == null || itemInHand.func_77973_b() == null) {
            return false;
        }

        if (itemInHand.func_77973_b() == Items.field_151033_d) {
            // Every refusal still returns true so the click counts as handled. The chat message is
            // sent only when world.field_72995_K is false; the same pattern repeats in the
            // branches below.
            if (!canLightFire(world,x,y,z)) {
                if (!world.field_72995_K) {
                    player.func_145747_a(BlockLog.CANT_LIGHT_FIRE);
                }
                return true;
            }

            final int skillLevel = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.firemaking).getEffectiveLevel();
            final TileEntityFiremaking fire = (TileEntityFiremaking) world.func_147438_o(x, y, z);

            final int meta = fire.metadata;
            // The required level comes from the log type stored as the tile entity's metadata,
            // mapped to a name through blockLog.idNameMap and looked up in the lumber registry.
            final io.gallemex.RSMC.registry.material.Material logType = MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockLog.idNameMap.get(meta));

            if (skillLevel < logType.getLevel()) {
                if (!world.field_72995_K) {
                    player.func_145747_a(new ChatComponentText("You need a Firemaking level of " + logType.getLevel() + " to burn this!"));
                }
                return true;
            }

            // Clicking the side numbered 0 is refused with IMPROPER_TECHNIQUE.
            if (side == 0) {
                if (!world.field_72995_K) {
                    player.func_145747_a(BlockLog.IMPROPER_TECHNIQUE);
                }
                return true;
            }
            ((TileEntityFiremaking) world.func_147438_o(x, y, z)).relight();
            itemInHand.func_77972_a(1, player);
            return true;
        }else {

            TileEntityFiremaking fire = (TileEntityFiremaking) world.func_147438_o(x, y, z);
            Block blockInHand = Block.func_149634_a(itemInHand.func_77973_b());

            if (blockInHand == BlockLibrary.blockPlanks) {

                if (!fire.isBurning()) {
                    if (!world.field_72995_K) {
                        player.func_145747_a(FIRE_NOT_BURNING);
                    }
                    return true;
                }

                // The plank type comes from the held stack's item damage, mapped through
                // blockPlanks.idNameMap.
                final io.gallemex.RSMC.registry.material.Material plankMaterial = MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockPlanks.idNameMap.get(itemInHand.func_77960_j()));
                final RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);

                if (rsmcPlayer.getSkillList().getSkill(SkillBase.firemaking).getEffectiveLevel() < plankMaterial.getLevel()) {
                    if (!world.field_72995_K) {
                        player.func_145747_a(LOW_LEVEL);
                    }
                    return true;
                }

                final io.gallemex.RSMC.registry.material.Material logMaterial = MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockLog.idNameMap.get(fire.metadata));

                // Planks may not outrank the logs the fire was built from; for example, level 30
                // planks on a fire of level 15 logs are refused.
                if (plankMaterial.getLevel() > logMaterial.getLevel()) {
                    if (!world.field_72995_K) {
                        player.func_145747_a(FIRE_TOO_WEAK);
                    }
                    return true;
                }

                // Each plank adds a tenth of LevelHelper.getBurnTime for its level, with integer
                // division.
                int plankBurnTime = LevelHelper.getBurnTime(plankMaterial.getLevel()) / 10;

                // Cap check: with default 1000 and remaining 1900, a plank worth 150 reaches 2050
                // and is refused, while one worth 90 reaches 1990 and is accepted.
                if (fire.remainingBurnTime + plankBurnTime >= 2 * fire.defaultBurnTime) {
                    if (!world.field_72995_K) {
                        player.func_145747_a(FIRE_BIG);
                    }
                    return true;
                }

                // Burn time and stack size change on both sides, but the experience (a tenth of
                // the plank's) is only added when field_72995_K is false.
                fire.remainingBurnTime += plankBurnTime;
                itemInHand.field_77994_a--;

                if (!world.field_72995_K) {
                    ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.firemaking).addXP(plankMaterial.getExp() / 10.0);
                }
                return true;
            } else if (ItemTypeDictionary.itemIsOfType(itemInHand.func_77973_b(), ItemType.rawFood)) {

                if (!fire.isBurning()) {
                    if (!world.field_72995_K) {
                        player.func_145747_a(UNLIT_FIRE);
                    }

                    return true;
                }

                //Cooking cooldown
                if (player.getEntityData().func_74763_f("lastCook") > System.currentTimeMillis()) {
                    return true;
                }

                // Everything below, including the random roll and the inventory changes, runs only
                // when field_72995_K is false.
                if (world.field_72995_K) {
                    return true;
                }

                VanillaCookingRecipe recipe;
                recipe = VanillaCookingRecipe.getRecipe(itemInHand);

                final RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
                final int cookLevel = rsmcPlayer.getSkillList().getSkill(SkillBase.cooking).getEffectiveLevel();

                // A VanillaCookingRecipe match takes precedence. Fish are handled only when no
                // recipe matches, and other raw food falls through to the final false.
                if (recipe != null) {

                    final int levelReq = recipe.getLevel();
                    if (cookLevel < levelReq) {
                        player.func_145747_a(new ChatComponentText("You need a Cooking level of at least " + levelReq + " to cook this!"));
                        return true;
                    }

                    double exp = recipe.getExp();
                    int noBurn = LevelHelper.getNoBurnLevel(levelReq);

                    rsmcPlayer.getSkill(SkillBase.cooking).getEffectiveness();

                    final long base = 4000;
                    // The Cooking skill turns a base of 4000 into the delay that is later added to
                    // the current millisecond time.
                    long cookDelay = rsmcPlayer.getSkill(SkillBase.cooking).getCooldown(base);

                    final CookItemEvent cookItemEvent = new CookItemEvent(rsmcPlayer, itemInHand, x, y, z, noBurn, exp, cookDelay);
                    // Listeners may change the no-burn level, experience and cooldown. If the
                    // event is cancelled, nothing is consumed and no cooldown is set.
                    if (MinecraftForge.EVENT_BUS.post(cookItemEvent)) {
                        return true;
                    }

                    // If shiftedPercentage yields 0.5, the chance to cook is 0.25 + 0.375 = 0.625.
                    final double percent = 0.25 + 0.75 * NumberUtils.shiftedPercentage(cookLevel, levelReq, cookItemEvent.getNoBurn());

                    final double willCook = player.func_70681_au().nextDouble();

                    //Chance of food not burning goes from 25% at the level required up to 100% at the no-burn level
                    final ChatComponentText msg;

                    // nextDouble lies in [0, 1), and the roll succeeds when it is at most percent.
                    if (willCook <= percent) {
                        msg = FOOD_COOK;

                        rsmcPlayer.getSkillList().getSkill(SkillBase.cooking).addXP(cookItemEvent.getExp());

                        ItemStack out = recipe.getOutput();

                        InventoryUtils.addPlayerItem(player, out, true);
                    } else {
                        // On the recipe path a burnt attempt gives nothing back, yet the raw item
                        // is still consumed below.
                        msg = FOOD_BURN;
                    }

                    InventoryUtils.consumeInventoryItem(player.field_71071_by, itemInHand, true);

                    // func_75142_b on the player's container pushes the changed inventory to the
                    // client.
                    player.field_71069_bz.func_75142_b();
                    player.func_145747_a(msg);

                    // The event's cooldown is used, which may differ from cookDelay if a listener
                    // changed it.
                    player.getEntityData().func_74772_a("lastCook", System.currentTimeMillis() + cookItemEvent.getCooldown());
                    return true;
                } else if (itemInHand.func_77973_b() == ItemLibrary.itemFish) {

                    // The fish's damage value maps to a name and then to FishData, which supplies
                    // the level requirement and the experience source.
                    final String name = ItemLibrary.itemFish.idNameMap.get(itemInHand.func_77960_j());
                    final ItemFish.FishData fishData = ItemLibrary.itemFish.nameDataMap.get(name);

                    final int levelReq = fishData.level;
                    if (cookLevel < levelReq) {
                        player.func_145747_a(new ChatComponentText("You need a Cooking level of at least " + levelReq + " to cook this!"));
                        return true;
                    }

                    int noBurn = LevelHelper.getNoBurnLevel(levelReq);

                    double exp = LevelHelper.getCookingExp(fishData.experience);

                    rsmcPlayer.getSkill(SkillBase.cooking).getEffectiveness();

                    final long base = 4000;
                    long cookDelay = rsmcPlayer.getSkill(SkillBase.cooking).getCooldown(base);

                    final CookItemEvent cookItemEvent = new CookItemEvent(rsmcPlayer, itemInHand, x, y, z, noBurn, exp, cookDelay);
                    if (MinecraftForge.EVENT_BUS.post(cookItemEvent)) {
                        return true;
                    }

                    double percent = 0.25 + 0.75 * NumberUtils.shiftedPercentage(cookLevel, levelReq, cookItemEvent.getNoBurn());

                    double willCook = player.func_70681_au().nextDouble();

                    ChatComponentText msg;

                    final ItemStack itemStack;

                    if (willCook <= percent) {
                        msg = FOOD_COOK;
                        ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.cooking).addXP(cookItemEvent.getExp());
                        // The output keeps the raw fish's damage value, so the cooked or burnt
                        // variant matches the fish. Unlike the recipe path, a burnt item is always
                        // given.
                        itemStack = new ItemStack(ItemLibrary.itemFood, 1, itemInHand.func_77960_j());
                    } else {
                        msg = FOOD_BURN;
                        itemStack = new ItemStack(ItemLibrary.itemBurnt, 1, itemInHand.func_77960_j());
                    }

                    InventoryUtils.addPlayerItem(player, itemStack, true);
                    InventoryUtils.consumeInventoryItem(player.field_71071_by, itemInHand, true);

                    player.field_71069_bz.func_75142_b();
                    player.func_145747_a(msg);

                    player.getEntityData().func_74772_a("lastCook", System.currentTimeMillis() + cookItemEvent.getCooldown());
                    return true;
                }
            }
        }
        // Reached for any held item that is neither the lighter nor planks, or that is raw food
        // with no recipe and no fish match.
        return false;
    }

    @Override
    public void func_149734_b(World world, int x, int y, int z, Random random) {
        // Particles appear only when Config.magicTreeSparkle is on and the block's metadata is 5.
        if (!Config.magicTreeSparkle) {
            return;
        }

        if (world.func_72805_g(x, y, z) != 5) {
            return;
        }

        // Four "magicCrit" particles are spawned, one 0.04 beyond each side edge. They share a
        // random height in the lowest 6/16 of the block and a sideways offset within ±0.3.
        final float centerX = x + 0.5F;
        final float particleY = y + random.nextFloat() * 6.0F / 16.0F;
        final float centerZ = z + 0.5F;
        final float edgeOffset = 0.54f;
        final float randomOffset = random.nextFloat() * 0.6F - 0.3F;
        world.func_72869_a("magicCrit", centerX - edgeOffset, particleY, centerZ + randomOffset, 0.0D, 0.0D, 0.0D);
        world.func_72869_a("magicCrit", centerX + edgeOffset, particleY, centerZ + randomOffset, 0.0D, 0.0D, 0.0D);
        world.func_72869_a("magicCrit", centerX + randomOffset, particleY, centerZ - edgeOffset, 0.0D, 0.0D, 0.0D);
        world.func_72869_a("magicCrit", centerX + randomOffset, particleY, centerZ + edgeOffset, 0.0D, 0.0D, 0.0D);
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public int func_149645_b() {
        return -1;
    }

    /**
     * Every metadata gets a fresh TileEntityFiremaking, which the casts above depend on.
     */
    public boolean hasTileEntity(int meta) {
        return true;
    }

    public TileEntity createTileEntity(World world, int metadata) {
        return new TileEntityFiremaking();
    }

    /**
     * The harvest hooks report level 0, no skill and no experience.
     */
    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }

    public boolean func_149721_r() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

}
