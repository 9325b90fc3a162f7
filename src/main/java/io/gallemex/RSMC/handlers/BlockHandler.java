package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.BuryBonesEvent;
import io.gallemex.RSMC.event.skill.PlantSeedEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBones;
import io.gallemex.RSMC.item.ItemSeed;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.ConstructionRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.world.WorldDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.world.BlockEvent;

public class BlockHandler extends RSMCEventHandler {
	@SubscribeEvent
	public void breakBlock(BlockEvent.BreakEvent event) {
		EntityPlayer player = event.getPlayer();
		ItemStack inHand = player.func_71045_bC();
		if (inHand != null && inHand.func_77951_h()) {
			int dmg = inHand.func_77960_j();
			if (Config.itemHotSwapMode == 1) {
				if (dmg + 1 == inHand.func_77958_k()) {//item will break the next time it's used
					boolean swapped = swapItem(player, inHand);
					if (!swapped) {//swap to best material sufficient to break block, if it exists
						swapItem(player, inHand, event.block);
					}
				}
			}
		}
		NBTTagCompound nbt = WorldDataManager.getCompoundAt(event.x, event.y, event.z, false);
		if (nbt != null) {
			int meta = event.blockMetadata;
			double exp = ConstructionRegistry.getExp(event.block, meta);
			if (exp > 0) {
				ExtensionMethodsKt.getRSMCEntity(player).addXp(SkillBase.construction, -exp);
			}
			WorldDataManager.removeTag(event.x, event.y, event.z);
		}
	}
	
	@SubscribeEvent
	public void breakItem(PlayerDestroyItemEvent event) {
		if (Config.itemHotSwapMode != 0) {
			EntityPlayer player = event.entityPlayer;
			ItemStack item = event.original;
			replaceItem(player, item);
		}
	}
	
	private boolean replaceItem(EntityPlayer player, ItemStack broken) {
		List<ItemStack> spareItems = InventoryUtils.getItems(player.field_71071_by, broken, true);
		spareItems.remove(broken);
		if (!spareItems.isEmpty()) {
			Collections.sort(spareItems, COMPARE_DURABILITY);
			ItemStack replacement = spareItems.get(0);
			IInventory inventory = InventoryUtils.getInventory(player.field_71071_by, replacement);
			if (inventory != null) {
				int slot = InventoryUtils.getSlot(inventory, replacement);
				if (slot > -1) {
					inventory.func_70299_a(slot, null);//clear old item from first inventory it's in, for better results than getSlot would find
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, replacement);
					inventory.func_70305_f();
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Swaps the specified item with the least damaged spare copy of the same item.
	 * Does nothing if there are no spare copies. 
	 * @param previous - item to swap
	 * @return true if the swap occurred.
	 */
	private boolean swapItem(EntityPlayer player, ItemStack previous) {
		List<ItemStack> spareItems = InventoryUtils.getItems(player.field_71071_by, previous, true);
		spareItems.remove(previous);
		if (!spareItems.isEmpty()) {
			Collections.sort(spareItems, COMPARE_DURABILITY);
			ItemStack replacement = spareItems.get(0);
			IInventory inventory = InventoryUtils.getInventory(player.field_71071_by, replacement);
			if (inventory != null) {
				int slot = InventoryUtils.getSlot(inventory, replacement);
				int swap = InventoryUtils.getSlot(player.field_71071_by, previous);
				if (slot > -1 && swap > -1) {
					inventory.func_70299_a(slot, previous);
					player.field_71071_by.func_70299_a(swap, replacement);
					inventory.func_70305_f();
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Swaps the specified item with the best item in the player's inventory for breaking the specified block.
	 * (Usually itself, but could be a more efficient material) 
	 * Need to have level sufficient level to use the item, based on rules in ItemData.
	 * @param toSwap
	 * @param block
	 * @return true if the swap occurred.
	 */
	private boolean swapItem(EntityPlayer player, ItemStack toSwap, Block block) {
		List<ItemStack> inventoryItems = InventoryUtils.getAllItems(player.field_71071_by, true);
		inventoryItems.remove(toSwap);
		if (!inventoryItems.isEmpty()) {
			Collections.sort(inventoryItems, new ItemComparator(block));
			ExtensionMethodsKt.getRSMCPlayer(player);
			ItemStack replacement = null;
			for (int i = 0; replacement == null && i < inventoryItems.size(); i++) {
				ItemStack stack = inventoryItems.get(i);
				if (stack.func_150997_a(block) > 1f) {//break speed is above 1, we have a match
					if (ItemData.Levels.get(stack).hasAllLevelReqs(player)) {
						replacement = stack;
					}
				}
			}
			if (replacement != null) {
				IInventory inventory = InventoryUtils.getInventory(player.field_71071_by, replacement);
				if (inventory != null) {
					int slot = InventoryUtils.getSlot(inventory, replacement);
					int swap = InventoryUtils.getSlot(player.field_71071_by, toSwap);
					inventory.func_70299_a(slot, toSwap);
					player.field_71071_by.func_70299_a(swap, replacement);
					inventory.func_70305_f();
					return true;
				}
			}
		}
		return false;
	}
	
	private static class ItemComparator implements Comparator<ItemStack> {
		private final Block block;
		
		public ItemComparator(Block block) {
			this.block = block;
		}

		@Override
		public int compare(ItemStack lhs, ItemStack rhs) {
			int eff = -Float.compare(lhs.func_150997_a(block), rhs.func_150997_a(block));
			return eff == 0 ? COMPARE_DURABILITY.compare(lhs, rhs) : eff;
		}
	}

	private static class SizeCheck implements Comparator<ItemStack> {
		@Override
		public int compare(ItemStack o1, ItemStack o2) {
			return -Integer.compare(o1.field_77994_a, o2.field_77994_a); 
		}
	}

	private static class DurabilityCheck implements Comparator<ItemStack> {
		@Override
		public int compare(ItemStack o1, ItemStack o2) {
			if (o1.func_77984_f() && o2.func_77984_f()) {
				return Integer.compare(o1.func_77960_j(), o2.func_77960_j());
			}
			return 0;
		}
	}
	private static final Comparator<ItemStack> COMPARE_STACKSIZE = new SizeCheck();
	private static final Comparator<ItemStack> COMPARE_DURABILITY = new DurabilityCheck(); 

	@SubscribeEvent
	public void breakBlock(BlockEvent.HarvestDropsEvent event) {
		
	}
	
	private Map<Item, List<EntityItem>> getEntityItemsInBox(World world, AxisAlignedBB box){
		List<EntityItem> worldEntityItems = world.func_72872_a(EntityItem.class, box);
		Map<Item, List<EntityItem>> itemEntityMap = new HashMap<>();
		for (EntityItem entityItem : worldEntityItems) {
			Item item = entityItem.func_92059_d().func_77973_b();
			List<EntityItem> itemList = itemEntityMap.get(item);
			if (itemList == null) {
				itemList = new ArrayList<>();
				itemEntityMap.put(item, itemList);
			}
			itemList.add(entityItem);
		}
		return itemEntityMap;
	}
	
	@SubscribeEvent
	public void placeBlock(BlockEvent.PlaceEvent event) {
		Block block = event.block;
		int meta = event.blockMetadata;
		int reqLevel = ConstructionRegistry.getLevel(block, meta);
		RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(event.player);
		Skill construction = rsmcPlayer.getSkillList().getSkill(SkillBase.construction);
		FMLCommonHandler.instance().getEffectiveSide();
		World world = event.world;
		int x = event.x, y = event.y, z = event.z;
		NBTTagCompound nbtAt = WorldDataManager.getCompoundAt(x, y, z, false);
		if (nbtAt != null) {//player re-placed a block that they had previously broken, remove all the data it held. TODO: Deal with the XP part once we do immunity in general.
			WorldDataManager.removeTag(x, y, z);
			nbtAt = null;
		}
		if (block == Blocks.field_150346_d || block == Blocks.field_150349_c || block == Blocks.field_150354_m || block == BlockLibrary.blockCompost) {//placed a block that could be a compost hole
			boolean hole = true;//check if it's part of a valid compost hole
			Block below = world.func_147439_a(x, y - 1, z);
			if (below == Blocks.field_150354_m || below == Blocks.field_150349_c || below == Blocks.field_150346_d) {//valid block below
				for (int i = -1; i <= 1; i++) {
					for (int k = -1; k <= 1; k++) {
						Block blockAt = world.func_147439_a(x + i, y, z + k);
						if (blockAt != Blocks.field_150354_m && blockAt != Blocks.field_150349_c && blockAt != Blocks.field_150346_d && blockAt != BlockLibrary.blockCompost) {
							hole = false;//failed test
						}
					}
				}
			}
			else {
				hole = false;
			}
			if (hole) {//valid compost hole, do plant and bury checks.
				AxisAlignedBB entityItemBoundingBox = AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1);//Did the player throw bones or seeds into a hole in order to bury them?
				Map<Item, List<EntityItem>> entityItemsInBox = getEntityItemsInBox(world, entityItemBoundingBox);
				buryBones(rsmcPlayer, block, entityItemsInBox, world, x, y, z);
				plantSeeds(rsmcPlayer, block, entityItemsInBox, world, x, y, z, meta);
			}
			
		}
		
		if (event.player.field_71075_bZ.field_75098_d) {//in creative?
			if (ConstructionRegistry.isConstruction(block, meta)) {//TODO: Combine this with the one above for WorldDataManager, once immunities have been finished?
				if (nbtAt == null) {//no stored data here
					nbtAt = WorldDataManager.getCompoundAt(x, y, z, true);
				}
				nbtAt.func_74778_a("player", event.player.func_70005_c_());
				nbtAt.func_74768_a("currentHits", ConstructionRegistry.getHits(block, meta));
			}
		}
		
		if (!event.player.field_71075_bZ.field_75098_d && construction.getEffectiveLevel() < reqLevel) {//not in creative, auto cancel
			event.setCanceled(true);
			construction.queueTooLowSkillChatMessage(reqLevel);
		}
	}	
	
	private void buryBones(RSMCPlayer rsmcPlayer, Block block, Map<Item, List<EntityItem>> entityItemsInBox, World world, int x, int y, int z) {
		if (block == Blocks.field_150346_d || block == Blocks.field_150354_m || block == Blocks.field_150349_c) {
			int maxBury = 1 + rsmcPlayer.getSkillList().getSkill(SkillBase.prayer).getEffectiveLevel() / 10;//TODO: somehow allow for increase from gloves/amulet? Metadata affecting getPrayerBonus()?
			int amount = maxBury;
			BuryBonesEvent.Pre preEvent = new BuryBonesEvent.Pre(rsmcPlayer, world, x, y, z, amount);
			if (!MinecraftForge.EVENT_BUS.post(preEvent)) {//pre event passes. calculate exp
				int remain = preEvent.getAmount();
				double totalXP = 0;
				ItemBones bone = ItemLibrary.itemBones;
				List<EntityItem> bones = entityItemsInBox.get(bone);
				if (bones != null && !bones.isEmpty()) {
					for (int i = 0; i < remain; i++) {
						if (!bones.isEmpty()) {
							ItemStack stack = bones.get(0).func_92059_d();
							double exp = bone.nameExpMap.get(bone.idNameMap.get(stack.func_77960_j()));
							BuryBonesEvent.Post buryEvent = new BuryBonesEvent.Post(rsmcPlayer, world, x, y, z, stack, exp);
							if (!MinecraftForge.EVENT_BUS.post(buryEvent)) {//event passes. Successful burial
								totalXP += buryEvent.getExp();
								stack.field_77994_a--;
								if (stack.field_77994_a == 0) {
									bones.get(0).func_70106_y();
									bones.remove(0);
								}
							}
						}
					}
					if (totalXP > 0) {
						rsmcPlayer.getSkillList().getSkill(SkillBase.prayer).addXP(totalXP);
					}
				}
			}
		}
	}
	
	private void plantSeeds(RSMCPlayer rsmcPlayer, Block block, Map<Item, List<EntityItem>> entityItemsInBox, World world, int x, int y, int z, int meta) {
		if (block != BlockLibrary.blockCompost) {
			return;
		}
		Skill farmingSkill = rsmcPlayer.getSkillList().getSkill(SkillBase.farming);		
		for (Item item : entityItemsInBox.keySet()) {
			if (ItemTypeDictionary.getItems(ItemType.seed).contains(item)) {
				ItemSeed seed = (ItemSeed)item;
				List<EntityItem> seeds = entityItemsInBox.get(item);
				if (seeds != null) {//have seeds of this type to plant, check them.
					for (EntityItem seedEntity : seeds) {//try each seed entity until one can be planted
						ItemStack stack = seedEntity.func_92059_d();
						String itemName = seed.idNameMap.get(stack.func_77960_j());
						Material material = MaterialRegistry.getEntry(seed.getBlockType().getMaterialType(), itemName);
						EntityPlayer player = rsmcPlayer.getThePlayer();
						
						if (farmingSkill.getEffectiveLevel() < material.getLevel()) {
							player.func_145747_a(LOW_LEVEL);
							continue;
						}
						
						int numAllowed = seed.getBlockType().getNumberOfSeedsAllowed(player);
						int numPlanted = rsmcPlayer.getPlantedSeedData().getNumberOfSeedsPlanted(seed.getBlockType());
						if (numPlanted >= numAllowed) {
							player.func_145747_a(TOO_MANY);
							continue;
						}
						
						boolean conditionsMet = seed.getBlockType().checkPlantConditions(world, x, y + 1, z);
						if (!conditionsMet) {
							player.func_145747_a(POOR_CONDITIONS);
							continue;
						}
						
						PlantSeedEvent.Pre pre = new PlantSeedEvent.Pre(rsmcPlayer, world, x, y, z, stack);
						if (MinecraftForge.EVENT_BUS.post(pre)) {//cancelled
							RSMC.logger.debug("PlantSeedEvent.Pre cancelled");
							continue;
						}
						if (stack.field_77994_a > 1) {
							stack.field_77994_a--;
						}
						else {
							seedEntity.func_70106_y();
						}
						world.func_147465_d(x, y + 1, z, seed.getBlockType(), stack.func_77960_j(), 2);
						TileEntityPlant plant = (TileEntityPlant)world.func_147438_o(x, y + 1, z);
						plant.init(rsmcPlayer.getUuid(), player.func_70005_c_(), meta);
						rsmcPlayer.getPlantedSeedData().addSeeds(seed.getBlockType().getPlantType(), 1);
						double exp = material.getExp();
						PlantSeedEvent.Post post = new PlantSeedEvent.Post(rsmcPlayer, world, x, y, z, stack, exp);
						MinecraftForge.EVENT_BUS.post(post);
						farmingSkill.addXP(post.getExp());
						return;//don't check the other seeds if we have one that passed all the checks. no need to plant a second seed here.
					}
				}
			}	
		}		
	}

	private static final ChatComponentText POOR_CONDITIONS = new ChatComponentText("The conditions are not sufficient to plant this seed!");
	private static final ChatComponentText TOO_MANY = new ChatComponentText("You have planted too many seeds of this type!");
	private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Farming level to plant this seed!");
}
