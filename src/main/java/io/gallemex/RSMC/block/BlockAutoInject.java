/*
 * Base class for blocks whose variants are told apart by metadata. Each addBlock call gives a name
 * the next metadata id, and that one id links three maps: names to stacks, ids to names and names
 * to hardness. Subclasses choose the skill, the required level and the XP. Break strength is
 * refused while the skill's effective level is below the requirement. Harvesting fires the Forge
 * harvest event, routes drops into the player's inventory or onto the ground depending on
 * Config.injectItems, and credits harvest XP to the skill.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class BlockAutoInject extends Block
{
	/**
	 * Variant name to a stack whose damage value is that variant's metadata id.
	 */
	public HashMap<String, ItemStack> nameStackMap = new HashMap<String, ItemStack>();
	/**
	 * Metadata id back to variant name; the inverse of the ids stored in nameStackMap.
	 */
	public HashMap<Integer, String> idNameMap = new HashMap<Integer, String>();
	/**
	 * Per-variant hardness, consulted only when more than one variant exists.
	 */
	protected HashMap<String, Float> nameHardnessMap = new HashMap<String, Float>();

	public BlockAutoInject(Material m, Class<? extends ItemBlock> c, String name)
	{
		super(m);
		GameRegistry.registerBlock(this, c, name);
		this.func_149663_c(name);
		func_149752_b(10000);
	}

	public BlockAutoInject(Material m, Class<? extends ItemBlock> c, String name, CreativeTabs tab)
	{
		this(m, c, name);
		this.func_149647_a(tab);
	}

	public BlockAutoInject(Material m, String name)
	{
		super(m);
		GameRegistry.registerBlock(this, name);
		this.func_149663_c(name);
		func_149752_b(10000);
	}

	public BlockAutoInject(Material m, String name, CreativeTabs tab)
	{
		this(m, name);
		this.func_149647_a(tab);
	}

	public ItemStack addBlock(String name, float hardness)
	{
		// The id is the count of names already stored. Adding "a", "b", "c" once each gives ids 0,
		// 1 and 2, which holds as long as each name is added only once.
		int id = nameStackMap.size();
		idNameMap.put(id, name);
		ItemStack blockStack = new ItemStack(this, 1, id);
		nameStackMap.put(name, blockStack);
		nameHardnessMap.put(name, hardness);
		return blockStack;
	}

	public void addBlock(String name, float hardness, String... desc)
	{
		addBlock(name, hardness);
		// The description lines are attached to the stack that getBlock returns for the new name.
		ItemData.Info.set(getBlock(name), Arrays.asList(desc));
	}

	public void addBlock(String name, float hardness, double weight, String... desc)
	{
		addBlock(name, hardness, desc);
		ItemData.Mass.set(getBlock(name), weight);
	}

	@Override
	public boolean func_149700_E()
	{
		return false;
	}

	@Override
	public float func_149737_a(EntityPlayer player, World world, int x, int y, int z)
	{
		int metadata = world.func_72805_g(x, y, z);
		Skill skill = this.getSkillToLevel(player, metadata);
		int requiredLevel = this.getRequiredLevel(metadata, skill);

		// The normal strength applies when the subclass gives no skill, as with a null skill, or
		// when the effective level meets the requirement. Otherwise the block is reset below with
		// its own metadata and -1 is returned.
		if (skill == null || skill.getEffectiveLevel() >= requiredLevel) return ForgeHooks.blockStrength(this, player, world, x, y, z);

		// Set the block back to unbroken
		world.func_147465_d(x, y, z, this, metadata, 2);

		// The message goes out only when field_72995_K is false and the skill's mayNotifyTooLow
		// allows it for this player.
		if (!world.field_72995_K && skill.mayNotifyTooLow(player))
		{
			this.notifyLevelTooLow(metadata, skill, player);
		}

		return -1.0F;
	}

	@Override
	public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int metadata)
	{
		// First branch, taken when canSilkHarvest holds and the enchantment helper check on the
		// player passes: the block's own item from func_149644_j is the only drop. This branch
		// runs without the field_72995_K check.
		if (this.canSilkHarvest(world, player, x, y, z, metadata) && EnchantmentHelper.func_77502_d(player))
		{
			ArrayList<ItemStack> items = new ArrayList<ItemStack>();
			ItemStack itemstack = this.func_149644_j(metadata);
			if (itemstack != null)
			{
				items.add(itemstack);
			}

			// Listeners may change the items list before it is dropped.
			ForgeEventFactory.fireBlockHarvesting(items, world, this, x, y, z, metadata, 0, 1.0f, true, player);
			for (ItemStack is : items)
			{
				dropItem(player, is, world, x, y, z);
			}
		}
		else
		{
			int fortune = EnchantmentHelper.func_77517_e(player);
			if (!world.field_72995_K)
			{
				// When harvestFirst returns a list, that list replaces the normal drops and the
				// stat and 0.025 steps are skipped.
				ArrayList<ItemStack> items = this.harvestFirst(world, player, x, y, z, metadata);
				if (items == null)
				{
					player.func_71064_a(StatList.field_75934_C[func_149682_b(this)], 1);
					player.func_71020_j(0.025F);
					items = this.getDrops(player, world, x, y, z, metadata, fortune);
				}

				// Fired with the fortune level and silk flag false. The loop below skips null
				// entries and a null list.
				ForgeEventFactory.fireBlockHarvesting(items, world, this, x, y, z, metadata, fortune, 1.0f, false, player);
				if (items != null)
				{
					for (ItemStack is : items)
					{
						if (is != null)
						{
							dropItem(player, is, world, x, y, z);
						}
					}
				}
			}
		}

		// XP is credited after either branch, only when a skill exists and field_72995_K is false.
		Skill skill = this.getSkillToLevel(player, metadata);
		if (skill != null && !world.field_72995_K)
		{
			skill.addXP(this.getXpGainOnHarvest(metadata, skill));
		}
	}

	private void dropItem(EntityPlayer player, ItemStack item, World world, int x, int y, int z)
	{
		// With injectItems set, drops go through InventoryUtils.addPlayerItem; otherwise they are
		// dropped into the world at the block's coordinates.
		if (Config.injectItems)
		{
			InventoryUtils.addPlayerItem(player, item, true);
		}
		else
		{
			this.func_149642_a(world, x, y, z, item);
		}
	}

	/**
	 * Player-aware overload that harvesting calls; by default it ignores the player and defers to
	 * the standard getDrops. Subclasses override it to use the player's skills.
	 */
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune)
	{
		return this.getDrops(world, x, y, z, meta, fortune);
	}

	// Drops keep the block's metadata
	public int func_149692_a(int meta)
	{
		return meta;
	}

	/**
	 * Hook for subclasses: returning null keeps the normal drop path, and a non-null list replaces
	 * it.
	 */
	public ArrayList<ItemStack> harvestFirst(World world, EntityPlayer player, int x, int y, int z, int meta)
	{
		return null;
	}

	public abstract int getRequiredLevel(int metadata, @Nullable Skill skill);

	public abstract Skill getSkillToLevel(EntityPlayer player, int meta);

	public abstract double getXpGainOnHarvest(int metadata, @Nullable Skill skill);

	protected void notifyLevelTooLow(int metadata, Skill skill, EntityPlayer player)
	{
		// Finds the display stack by mapping the metadata to a name and then to a stack, so the
		// metadata must be one that addBlock assigned.
		ItemStack stack = this.nameStackMap.get(this.idNameMap.get(metadata));

		// The %d/%d pair shows effective level over current level. A level of 5 against a current
		// level of 7 with 10 needed reads "Have: 5/7, Need: 10".
		String message = String.format("Your %s level isn't high enough to break %s! (Have: %d/%d, Need: %d)",
				skill.getBase().getDisplayName(), stack.func_82833_r(), Integer.valueOf(skill.getEffectiveLevel()), Integer.valueOf(skill.getCurrentLevel()),
				this.getRequiredLevel(metadata, skill));

		player.func_145747_a(new ChatComponentText(message));
	}

	public ItemStack getBlock(String name)
	{
		// Tries the exact name first, then the lower-cased name. It returns null when neither is
		// registered.
		ItemStack ret = nameStackMap.get(name);
		if (ret == null)
		{
			ret = nameStackMap.get(name.toLowerCase());
		}
		return ret == null ? null : ret.func_77946_l();
	}

	public ItemStack getBlock(String name, int amt)
	{
		ItemStack stack = getBlock(name);
		if (stack == null)
		{
			return null;
		}
		// Sets field_77994_a on the stack from the lookup to amt; an unknown name yields null
		// instead.
		stack.field_77994_a = amt;
		return stack;
	}

	@Override
	public float func_149712_f(World world, int x, int y, int z)
	{
		// Per-variant hardness is used only when more than one variant exists. With a single
		// entry, the hardness given to addBlock is ignored and the field value applies.
		if (nameHardnessMap.size() > 1)
		{
			return nameHardnessMap.get(idNameMap.get(world.func_72805_g(x, y, z)));
		}
		return field_149782_v;
	}

	private List<ItemStack> mSubItems;

	@Override
	public void func_149666_a(Item item, CreativeTabs tabs, List list)
	{
		// The list is built on the first call and reused afterwards, so variants added later do
		// not appear here.
		if (mSubItems == null)
		{
			mSubItems = getSubItems();
		}
		list.addAll(mSubItems);
	}

	public List<ItemStack> getSubItems()
	{
		List<ItemStack> ret = new ArrayList<ItemStack>();
		// A block with no registered variants still lists one plain stack of itself.
		if (idNameMap.isEmpty())
		{
			ret.add(new ItemStack(this));
		}
		else
		{
			// Walks ids 0 to size - 1 in order, relying on ids being dense from addBlock.
			for (int index = 0; index < idNameMap.size(); index++)
			{
				ret.add(getBlock(idNameMap.get(index)));
			}
		}
		return ret;
	}
}
