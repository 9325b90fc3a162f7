/*
 * Maps integer screen IDs to what FML's IGuiHandler asks for. On the server, getServerGuiElement
 * builds a container; on the client, getClientGuiElement builds the matching screen, usually
 * around a new container of the same type. openGui starts the process by passing the mod instance,
 * the ID and the player's world and position. Block screens read their block entity at x, y, z,
 * while shop, trade and skill-view screens find their target through keys stored in the player's
 * entity data. A case that can't find its target returns null, and no screen opens.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.network.IGuiHandler;

import io.gallemex.RSMC.CommandLookupPlayer;
import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.block.TileEntityCharmingTable;
import io.gallemex.RSMC.block.TileEntityCompostBin;
import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.block.TileEntitySmelter;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.gui.GuiBank;
import io.gallemex.RSMC.gui.GuiCharmingTable;
import io.gallemex.RSMC.gui.GuiChisel;
import io.gallemex.RSMC.gui.GuiCompostBin;
import io.gallemex.RSMC.gui.GuiEquipment;
import io.gallemex.RSMC.gui.GuiPotionCrucible;
import io.gallemex.RSMC.gui.GuiPrayerBook;
import io.gallemex.RSMC.gui.GuiShop;
import io.gallemex.RSMC.gui.GuiSkills;
import io.gallemex.RSMC.gui.GuiSmelter;
import io.gallemex.RSMC.gui.GuiSmithingAnvil;
import io.gallemex.RSMC.gui.GuiSpellbook;
import io.gallemex.RSMC.gui.GuiTrade;
import io.gallemex.RSMC.inventory.ContainerBank;
import io.gallemex.RSMC.inventory.ContainerCharmingTable;
import io.gallemex.RSMC.inventory.ContainerCompostBin;
import io.gallemex.RSMC.inventory.ContainerCrafting;
import io.gallemex.RSMC.inventory.ContainerEquipment;
import io.gallemex.RSMC.inventory.ContainerPotionCrucible;
import io.gallemex.RSMC.inventory.ContainerPrayerBook;
import io.gallemex.RSMC.inventory.ContainerShop;
import io.gallemex.RSMC.inventory.ContainerSmelter;
import io.gallemex.RSMC.inventory.ContainerSmithingAnvil;
import io.gallemex.RSMC.inventory.ContainerSpellbook;
import io.gallemex.RSMC.inventory.ContainerTrade;
import io.gallemex.RSMC.inventory.InventoryTrading;
import io.gallemex.RSMC.skill.SkillListAccess;
import io.gallemex.RSMC.trade.TradeContainerHolder;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class GuiHandler extends RSMCEventHandler implements IGuiHandler
{
	/**
	 * Both switches share these IDs, so each value must stay distinct: the same int picks the
	 * container on the server and the screen on the client.
	 */
	public static final int anvilGuiID = 0;
	public static final int smelterGuiID = 1;
	public static final int craftingGuiID = 3;
	public static final int shopGuiID = 4;
	public static final int spellbookGuiID = 5;
	public static final int bankGuiID = 6;
	public static final int compostGuiID = 7;
	public static final int crucibleGuiID = 8;
	public static final int tradeScreenID = 9;
	public static final int equipmentID = 10;
	public static final int charmerGuiID = 11;
	public static final int viewSkillsGuiID = 12;
	public static final int prayerbookGuiID = 13;

	public static void openGui(final EntityPlayer player, final int ID)
	{
		// The coordinates are the player's position cast to int, which truncates toward zero, so x
		// = -3.7 becomes -3, not -4; the cases that aren't tied to a block ignore them.
		player.openGui(RSMC.instance, ID, player.field_70170_p, (int)player.field_70165_t, (int)player.field_70163_u, (int)player.field_70161_v);
	}

	public Object getServerGuiElement(final int ID, final EntityPlayer player, final World world, final int x, final int y, final int z)
	{
		switch (ID)
		{
			case anvilGuiID:
				// Block cases cast whatever the world holds at x, y, z, and only a null result
				// falls through to break and the final null return. So open this ID only at this
				// block's position.
				final TileEntitySmithingAnvil anvil = (TileEntitySmithingAnvil) world.func_147438_o(x, y, z);

				if (anvil != null)
					return new ContainerSmithingAnvil(anvil, player);

				break;

			case smelterGuiID:
				final TileEntitySmelter smelter = (TileEntitySmelter) world.func_147438_o(x, y, z);

				if (smelter != null)
					return new ContainerSmelter(smelter, player);

				break;

			case craftingGuiID:
				// The crafting ID pairs this container with GuiChisel on the client.
				return new ContainerCrafting(player, world);

			case shopGuiID:
				final ContainerShop shop = getShop(world, player);
				if (shop != null)
					return shop;

				break;

			case spellbookGuiID:
				return new ContainerSpellbook(player, world);

			case bankGuiID:
				return new ContainerBank(player);

			case compostGuiID:
				final TileEntityCompostBin bin = (TileEntityCompostBin) world.func_147438_o(x, y, z);
				if (bin != null)
				{
					return new ContainerCompostBin(bin, player);
				}
				break;

			case crucibleGuiID:
				final TileEntityPotionCrucible crucible = (TileEntityPotionCrucible) world.func_147438_o(x, y, z);
				if (crucible != null)
				{
					return new ContainerPotionCrucible(crucible, player);
				}
				break;

			case tradeScreenID:
				// The trade container needs the partner to be found; if that fails this returns
				// null, while the client side always builds GuiTrade.
				return getTradeOnServer(world, player);

			case equipmentID:
				return new ContainerEquipment(player);

			case charmerGuiID:
				final TileEntityCharmingTable charmer = (TileEntityCharmingTable) world.func_147438_o(x, y, z);
				if (charmer != null)
				{
					return new ContainerCharmingTable(charmer, player);
				}
				break;

			case prayerbookGuiID:
				return new ContainerPrayerBook(player, world);
		}
		// viewSkillsGuiID has no case here, so the server returns null for it and only the client
		// builds a screen.
		return null;
	}

	public Object getClientGuiElement(final int id, final EntityPlayer player, final World world, final int x, final int y, final int z)
	{
		switch (id)
		{
			case anvilGuiID:
				final TileEntitySmithingAnvil anvil = (TileEntitySmithingAnvil) world.func_147438_o(x, y, z);
				if (anvil != null)
					return new GuiSmithingAnvil(anvil, player);

				break;

			case smelterGuiID:
				final TileEntitySmelter smelter = (TileEntitySmelter) world.func_147438_o(x, y, z);
				if (smelter != null)
					return new GuiSmelter(smelter, player);

				break;

			case craftingGuiID:
				return new GuiChisel(player, world);

			case shopGuiID:
				// The client resolves the shop from its own player's ShopID, so the client-side
				// data must hold the same ID as the server's, or no screen appears.
				final ContainerShop shop = getShop(world, player);
				if (shop != null)
					return new GuiShop(player, shop);

				break;

			case spellbookGuiID:
				return new GuiSpellbook(player, new ContainerSpellbook(player, world));

			case bankGuiID:
				return new GuiBank(player, new ContainerBank(player));

			case compostGuiID:
				final TileEntityCompostBin bin = (TileEntityCompostBin) world.func_147438_o(x, y, z);
				if (bin != null)
				{
					return new GuiCompostBin(new ContainerCompostBin(bin, player), bin, player);
				}
				break;

			case crucibleGuiID:
				final TileEntityPotionCrucible crucible = (TileEntityPotionCrucible) world.func_147438_o(x, y, z);
				if (crucible != null)
				{
					return new GuiPotionCrucible(crucible, player);
				}
				break;

			case tradeScreenID:
				return new GuiTrade(player);

			case equipmentID:
				return new GuiEquipment(player, new ContainerEquipment(player));

			case charmerGuiID:
				final TileEntityCharmingTable charmer = (TileEntityCharmingTable) world.func_147438_o(x, y, z);
				if (charmer != null)
				{
					return new GuiCharmingTable(new ContainerCharmingTable(charmer, player), charmer, player);
				}
				break;

			case viewSkillsGuiID:
				// The player whose skills are shown is named by the client player's Viewing Player
				// entry; if CommandLookupPlayer returns no skill list for that name, nothing
				// opens.
				final String viewing = player.getEntityData().func_74779_i("Viewing Player");

				final SkillListAccess list = CommandLookupPlayer.getPlayer(viewing);
				if (list != null)
				{
					return new GuiSkills(player, list, viewing);
				}
				break;

			case prayerbookGuiID:
				return new GuiPrayerBook(player, new ContainerPrayerBook(player, world));
		}
		return null;
	}

	private ContainerShop getShop(final World world, final EntityPlayer player)
	{
		// Takes the int under ShopID from the player's entity data and asks the world for the
		// entity with that ID. The result is cast to EntityVillager, so the ID must point at a
		// villager or at nothing.
		final EntityVillager villager = (EntityVillager) world.func_73045_a(player.getEntityData().func_74762_e("ShopID"));

		if (villager != null)
		{
			villager.func_70946_n();
			return new ContainerShop(player, villager);
		}
		return null;
	}

	private ContainerTrade getTradeOnServer(final World world, final EntityPlayer player)
	{
		System.out.println(player.getEntityData());
		// The partner is found in this player's world by the name stored under PlayerTrade.
		final String otherPlayerName = player.getEntityData().func_74779_i("PlayerTrade");
		final EntityPlayer otherPlayer = world.func_72924_a(otherPlayerName);
		if (otherPlayer != null)
		{
			// TradeContainerHolder supplies the trading inventory for this pair, and the container
			// combines it with the player's field_71071_by.
			final InventoryTrading tradingInventory = TradeContainerHolder.getTradingInventory(player, otherPlayer);
			return new ContainerTrade(player.field_71071_by, tradingInventory);
		}
		return null;
	}
}
