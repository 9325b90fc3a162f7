/*
 * Base block for player-owned farmland plants: each subclass covers one material family, and the
 * constructor registers one variant per registry entry of that family. Every plant keeps its state
 * in a TileEntityPlant, and most methods here read that tile at the given position. Use of the
 * block checks the owner, the farming level and whether growth has finished, then runs the
 * subclass's complete step between a cancellable Pre event and a Post event. The Post event's XP
 * goes to the owner. Growth time and disease chance take the subclass's base values and scale them
 * by the compost metadata.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.GrowPlantEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.PatternRegistry;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public abstract class BlockFarming extends BlockAutoInject {

	/**
	 * Shared by every subclass: each constructor call appends its name here, so building the same
	 * subclass twice adds a duplicate.
	 */
	public static final List<String> plantTypeNames = new ArrayList<>();
	
	private final EnumMaterial materialType;
	private final String plantTypeName;
	/**
	 * Seeds gained per effective farming level; getNumberOfSeedsAllowed floors the product and
	 * adds minimumSeeds.
	 */
	private final double seedModulus;
	private final int minimumSeeds;
	
	/**
	 * Uses the defaults of 0.06 seeds per level with a floor of 4 seeds.
	 */
	public BlockFarming(String name, EnumMaterial materialType) {
		this(name, materialType, 0.06, 4);
	}
	
	public BlockFarming(String name, EnumMaterial materialType, double mod, int min) {
		super(Material.field_151585_k, ItemBlockFarming.class, name);
		this.materialType = materialType;
		plantTypeName = name;
		seedModulus = mod;
		minimumSeeds = min;
		plantTypeNames.add(name);
		
		// Each material of this family becomes one variant through addPlant, so the registry must
		// already hold its entries when a subclass is built.
		for (io.gallemex.RSMC.registry.material.Material entry : MaterialRegistry.getEntries(materialType)) {
			addPlant(entry);
		}
	}
	
	/**
	 * Example with the defaults: effective level 50 gives floor(0.06 * 50) + 4 = 3 + 4 = 7 seeds.
	 */
	public int getNumberOfSeedsAllowed(EntityPlayer player) {
		int level = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming).getEffectiveLevel();
		return (int)Math.floor(seedModulus * (double)level) + minimumSeeds;
	}
	
	public String getPlantType() {
		return plantTypeName;
	}
	
	public EnumMaterial getMaterialType() {
		return materialType;
	}
	
	@Override
	public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) 
	{
		TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(x, y, z);
		// The owner is matched by comparing the player's UUID string with the one stored on the
		// tile; anyone else gets -1 in place of the inherited hardness.
		if (!player.func_110124_au().toString().equals(plant.getPlayerUUID())) {
			RSMC.logger.info("Not the same player: " + player.func_110124_au() + ", plant:" + plant.getPlayerUUID());
			return -1;
		}
		float relativeHardness = super.func_149737_a(player, world, x, y, z);
		RSMC.logger.info("Super hardness: " + relativeHardness);
		return relativeHardness;
	}
	
	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int meta) 
	{
		// The tile is read before the super call so the owner's planted-seed count can drop by one
		// for this plant; with no tile there is no owner, so nothing is freed and super is skipped
		// too.
		TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(x, y, z);
		if (plant == null) return;
		
		RSMCPlayer rsmcPlayer = RSMCPlayer.Companion.getByUuid(plant.getPlayerUUID());
		rsmcPlayer.getPlantedSeedData().removeSeeds(getPlantType(), 1);
		
		super.func_149749_a(world, x, y, z, block, meta);
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) 
	{
		// On the client world the use is reported as handled and all the logic runs only on the
		// server.
		if (world.field_72995_K) return true;
		
		TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(x, y, z);
		if (plant == null) return true;
		
		// Conditions are checked before the ownership test, so the check also runs when a
		// non-owner uses the plant.
		boolean conditionsMet = plant.checkConditions();
		
		// A non-owner does not get a message; the tile only records them through
		// updateWatchingPlayer.
		if (!player.func_110124_au().toString().equals(plant.getPlayerUUID())) {
			plant.updateWatchingPlayer(player);
			return true;
		}
		
		RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
		
		io.gallemex.RSMC.registry.material.Material material = MaterialRegistry.getEntry(materialType, plant.getPlantType());
		if (rsmcPlayer.getSkill(SkillBase.farming).getEffectiveLevel() < material.getLevel()) {
			player.func_145747_a(LOW_LEVEL);
			return true;
		}
 		
		// While growing, a plant can send more than one message; the healthy case tells apart
		// blocked growth from normal progress.
		if (!plant.finishedGrowing()) {
			if (plant.isDiseased()) player.func_145747_a(NOT_HEALTHY);
			if (plant.isDead()) player.func_145747_a(DEAD_PLANT);
			
			if (plant.isHealthy()) {
				if (!conditionsMet) player.func_145747_a(CANT_GROW); 
				else player.func_145747_a(NOT_DONE);
			}
			
			return true;
		}
		
		GrowPlantEvent.Pre event = new GrowPlantEvent.Pre(rsmcPlayer, world, x,y,z, plant.getPlantType());
		// A listener that cancels the Pre event stops the harvest before complete changes the
		// world.
		if (MinecraftForge.EVENT_BUS.post(event)) return true;
		
		// complete replaces the plant, so the XP it returns is sent out in the Post event, and
		// listeners may change it before it is credited.
		double exp = complete(plant);
		onGrowthPhaseChange(plant);
		
		GrowPlantEvent.Post post = new GrowPlantEvent.Post(rsmcPlayer, world, x,y,z, plant.getPlantType(), exp);
		MinecraftForge.EVENT_BUS.post(post);
		
		// XP goes to the owner found by the tile's UUID, which the ownership check above made the
		// same as the acting player.
		RSMCPlayer player2 = RSMCPlayer.Companion.getByUuid(plant.getPlayerUUID());
		player2.getSkillList().getSkill(SkillBase.farming).addXP(post.getExp());
		
		return true;
	}
	
	private static final ChatComponentText NOT_DONE = new ChatComponentText("This plant is healthy and growing.");
	@SuppressWarnings("unused")
	private static final ChatComponentText NOT_YOURS = new ChatComponentText("This doesn't belong to you!");
	private static final ChatComponentText NOT_HEALTHY = new ChatComponentText("This plant is diseased and needs to be taken care of.");
	private static final ChatComponentText DEAD_PLANT = new ChatComponentText("This plant is dead.");
	private static final ChatComponentText CANT_GROW = new ChatComponentText("Something is preventing this from growing...");
	private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher level to Farm this!");
	
	public void func_149719_a(IBlockAccess access, int x, int y, int z) 
	{
		TileEntityPlant plant = (TileEntityPlant) access.func_147438_o(x, y, z);
		// The tile sets the bounds itself, probably from the subclass's size and height ranges.
		if (plant == null) return;  // it shouldn't ever be null though.
		plant.setBlockBounds();
	}
	
	@Override
	public boolean func_149718_j(World world, int x, int y, int z)
	{
		// A plant can stay only on the compost block directly beneath it.
		return world.func_147439_a(x, y - 1, z) == BlockLibrary.blockCompost; 
	}
	
	@Override 
	public void func_149695_a(World world, int x, int y, int z, Block block)
	{
		// When the compost below is gone the block is set to air, which goes through func_149749_a
		// and frees the seed.
		if (!func_149718_j(world, x, y, z)) {
			TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(x, y, z);
			if (plant == null) return;
			
			world.func_147468_f(x, y, z); // func_149749_a frees the planted seed
		}
	}
	
	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z)
	{
		// Returning null gives the plant no collision box.
		return null;
	}
	
	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
		// No items come back when the plant is broken.
		return null;
	}
	
	@Override
	public TileEntity createTileEntity(World world, int metadata)
	{
		// The metadata picks the variant name, and the new tile gets that name as its plant type.
		TileEntityPlant plant = new TileEntityPlant(idNameMap.get(metadata));
		return plant;
	}
	
	public boolean checkConditions(World world, int x, int y, int z) {
		boolean start = checkPlantConditions(world, x, y, z);
		return start;
	}
	
	public boolean onGrowthPhaseChange(TileEntityPlant plant) {
		boolean start = onPlantGrowthPhaseChange(plant);
		return start;
	}
	
	public int getGrowthPhases(TileEntityPlant plant) {
		int start = getPlantGrowthPhases(plant);
		return start;
	}
	
	/**
	 * The multiplication comes before the integer division: compost 4 gives amt 2, so 6000 ticks
	 * becomes 6000 * 8 / 10 = 4800. Compost 7 cuts time by a tenth, and other values leave it
	 * unchanged.
	 */
	public int getPhaseGrowthTime(TileEntityPlant plant) {
		int start = getPlantPhaseGrowthTime(plant);
		int compost = plant.getCompostMetadata();
		if (compost == 2 || compost == 4 || compost == 6) {
			int amt = compost / 2;
			start = start * (10 - amt) / 10; // multiply by 9/10, 8/10, 7/10
		}
		if (compost == 7) {
			start = start * 9 / 10;
		}
		return start;
	}
	
	/* 
	* Disease chance is calculated by finding c such that
	* (1 - c)^(n - 1) = (1 - x)
	* with x being disease chance, n being the amount of growth phases 
	* and c being how much chance of getting a disease per phase.
	*/
	public double getDiseaseChance(TileEntityPlant plant) {
		// Compost 1, 3 and 5 cut the total chance by a quarter, a half or three quarters, and
		// compost 7 cuts it by a quarter. Example: a base of 0.1 with compost 3 becomes 0.05; with
		// 8 phases the chance per phase is 1 - 0.95^(1/7), about 0.0073.
		double start = getPlantDiseaseChance(plant);
		
		int compost = plant.getCompostMetadata();
		if (compost == 1 || compost == 3 || compost == 5) {
			int amt = (compost + 1) / 2; 
			start *= 1 - (0.25 * amt); // multiply by 0.75, 0.50, 0.25
		}
		if (compost == 7) {
			start *= 0.75;
		}
		
		double perPhase = 1 - Math.pow(1-start, (double)1/(getGrowthPhases(plant)-1));
		return perPhase;
	}
	
	public boolean checkPlantConditions(World world, int x, int y, int z) {
		// The pattern for this family is matched starting one block below the plant, at the
		// compost.
		return PatternRegistry.getPattern(materialType).matches(world, x, y-1, z);
	}

	/**
	 * Hooks for each family: phase count, base ticks per phase, harvest action with its XP, size
	 * and height ranges for the bounds, base disease chance and tint.
	 */
	public abstract boolean onPlantGrowthPhaseChange(TileEntityPlant plant);
	public abstract int getPlantGrowthPhases(TileEntityPlant plant);
	public abstract int getPlantPhaseGrowthTime(TileEntityPlant plant);

	public abstract double complete(TileEntityPlant plant);
	
	public abstract float getMinSize(TileEntityPlant plant);
	public abstract float getMaxSize(TileEntityPlant plant);

	public abstract double getPlantDiseaseChance(TileEntityPlant plant);
	
	public abstract int getPlantColor(TileEntityPlant plant);

	public abstract float getMinHeight(TileEntityPlant plant);
	public abstract float getMaxHeight(TileEntityPlant plant);

	private ItemStack addPlant(io.gallemex.RSMC.registry.material.Material entry) {
		// Each variant is added at hardness 1.0.
		ItemStack logStack = addBlock(entry.getName(), 1.0f);		
		return logStack;
	}
	
	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}
	
	@Override
	public int func_149720_d(IBlockAccess access, int x, int y, int z) {
		TileEntityPlant plant = (TileEntityPlant) access.func_147438_o(x, y, z);
		if (plant == null) return 0;
		// Disease wins over death, and both win over the family's own tint; with no tile the color
		// is 0.
		return plant.isDiseased() ? Colors.COLOR_PLANT_DISEASED : (plant.isDead() ? Colors.COLOR_PLANT_DEAD : getPlantColor(plant));
	}
	
	@Override
	public int func_149741_i(int meta) {
		// Item form is untinted white for every variant.
		return Colors.COLOR_WHITE;
	}

	@Override
	public int getRequiredLevel(int metadata, Skill skill) {
		// Breaking or harvesting this block asks for no level, names no skill and gives no XP,
		// because farming XP comes from the Post event instead.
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
	
}
