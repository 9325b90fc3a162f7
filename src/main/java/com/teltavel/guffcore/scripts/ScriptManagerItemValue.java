/*
 * Maps each registry item to at most one item-value script; a later script naming the same item
 * replaces the earlier entry in organizedScripts.
 */
package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.ScriptManager;

import cpw.mods.fml.common.registry.GameData;

import java.util.HashMap;

import net.minecraft.item.Item;

public class ScriptManagerItemValue extends ScriptManager<ScriptItemValue> {
	public HashMap<Item, ScriptItemValue> organizedScripts = new HashMap<Item, ScriptItemValue>();
	
	public ScriptManagerItemValue() {
		super(GuffCoreMasterManager.instance);
	}

	@Override
	public String getTypeName() {
		return "Item Value";
	}

	@Override
	public ScriptItemValue newScript(String fileName, String spellString) {
		ScriptItemValue script = new ScriptItemValue(fileName, spellString);
		Item item = (Item) GameData.getItemRegistry().func_82594_a(script.getItemID());
		// An unknown ID is only logged; the script is still returned to the base manager, but no
		// item maps to it.
		if (item == null) {
			System.err.println(script.getScriptName() + " contains an invalid Item ID, ignoring");
		} else {
			organizedScripts.put(item, script);
		}
		
		return script;
	}
	
	@Override
	public void resetScripts() {
		super.resetScripts();
		organizedScripts.clear();
	}
}
