/*
 * FML GUI handler, registered in GuffCore.preInit, that maps two ids to a server-side container
 * and a matching client screen. Id 0 opens the item converter for the tile entity at the given
 * position, and id 1 opens the inventory held in the stack from func_71045_bC. The client builds
 * the same container the server does and wraps it in a Gui, so both sides share one slot layout.
 * Unknown ids, or id 1 with no stack, return null and nothing opens.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.block.ContainerItemConverter;
import com.teltavel.guffcore.block.GuiItemConverter;
import com.teltavel.guffcore.block.TileEntityItemConverter;
import com.teltavel.guffcore.carrycase.ContainerItemInventory;
import com.teltavel.guffcore.carrycase.GuiItemInventory;
import com.teltavel.guffcore.carrycase.ItemStackInventory;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class GuffCoreGuiHandler implements IGuiHandler {

	public GuffCoreGuiHandler() {}
	
	public static final int GUI_CONVERTER = 0;
	public static final int GUI_ITEMINVENTORY = 1;

	public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		if (ID == GUI_CONVERTER) {
			// The tile entity at x, y, z must be a TileEntityItemConverter, or the cast throws.
			return new ContainerItemConverter(player.field_71071_by, (TileEntityItemConverter) world.func_147438_o(x, y, z));
		} else if (ID == GUI_ITEMINVENTORY) {
			ItemStack item = player.func_71045_bC();
			if (item == null) { return null; }
			ItemStackInventory inventory = ItemStackInventory.get(item);
			return new ContainerItemInventory(player.field_71071_by, inventory);
		}
		return null;
    }

	public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		if (ID == GUI_CONVERTER) {
			return new GuiItemConverter(new ContainerItemConverter(player.field_71071_by, (TileEntityItemConverter) world.func_147438_o(x, y, z)));
		} else if (ID == GUI_ITEMINVENTORY) {
			ItemStack carryCase = player.func_71045_bC();
			if (carryCase == null) { return null; }
			ItemStackInventory inventory = ItemStackInventory.get(carryCase);
			ContainerItemInventory container = new ContainerItemInventory(player.field_71071_by, inventory);
			return new GuiItemInventory(container);
		}
		return null;
    }
}
