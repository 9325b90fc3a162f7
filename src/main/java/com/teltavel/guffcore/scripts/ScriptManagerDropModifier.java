/*
 * Indexes loaded drop-modifier scripts: those without an item ID go into a global set, the rest
 * into per-item lists keyed by the registry item their ID names. A script whose ID names no
 * registered item is returned but indexed nowhere.
 */
package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.ScriptManager;

import cpw.mods.fml.common.registry.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.item.Item;

public class ScriptManagerDropModifier extends ScriptManager<ScriptDropModifier> {
	public HashMap<Item, List<ScriptDropModifier>> specificModifiers = new HashMap<Item, List<ScriptDropModifier>>();
	public Set<ScriptDropModifier> globalModifiers = new HashSet<ScriptDropModifier>();
	
	public ScriptManagerDropModifier() {
		super(GuffCoreMasterManager.instance);
	}
	
	@Override
	public String getTypeName() {
		return "Drop Modifier";
	}
	
	@Override
	public void resetScripts() {
		// The indexes are cleared along with the base state so no stale entries remain.
		super.resetScripts();
		specificModifiers.clear();
		globalModifiers.clear();
	}
	
	@Override
	public ScriptDropModifier newScript(String fileName, String spellString) {
		ScriptDropModifier script = new ScriptDropModifier(fileName, spellString);
		// Reloading a file first drops whatever getScript returns for that name from every index,
		// so the new version isn't listed beside the old one.
		globalModifiers.remove(getScript(fileName));
		for (List<ScriptDropModifier> scripts : specificModifiers.values()) scripts.remove(getScript(fileName));
		
		if (script.getIsGlobal()) {
			globalModifiers.add(script);
		} else {
			Item item = (Item) GameData.getItemRegistry().func_82594_a(script.getItemID());
			if (item != null) {
				List<ScriptDropModifier> scriptList = specificModifiers.get(item);
				if (scriptList == null) {
					scriptList = new ArrayList<ScriptDropModifier>();
					specificModifiers.put(item, scriptList);
				}
				scriptList.add(script);
			}
		}
		
		return script;
	}
}
