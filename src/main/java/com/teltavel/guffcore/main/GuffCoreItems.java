/*
 * Creates the token item and registers it with GameRegistry under the name itemToken;
 * GuffCore.preInit calls load once, before the blocks.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.item.ItemToken;

import cpw.mods.fml.common.registry.GameRegistry;

/**
 * 
 * Handles various item declarations
 *
 */
public class GuffCoreItems {

	public static ItemToken itemToken;
	
	public static void load() {
		itemToken = new ItemToken();
		GameRegistry.registerItem(itemToken, "itemToken");
	}

}
