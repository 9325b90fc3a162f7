/*
 * Groups value-modifier scripts by priority in a TreeMap, so iterating mappedModifiers visits
 * priorities in ascending order, e.g. -1, 0, 5, and scripts of equal priority in load order.
 */
package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.ScriptManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ScriptManagerValueModifier extends ScriptManager<ScriptValueMod> {
	public TreeMap<Integer, List<ScriptValueMod>> mappedModifiers = new TreeMap<Integer, List<ScriptValueMod>>();
	
	public ScriptManagerValueModifier() {
		super(GuffCoreMasterManager.instance);
	}

	@Override
	public String getTypeName() {
		return "Value Modifier";
	}

	@Override
	public ScriptValueMod newScript(String fileName, String spellString) {
		ScriptValueMod script = new ScriptValueMod(fileName, spellString);
		int priority = script.getPriority();
		// Removing the file's previous script from every list lets a reload move it to a new
		// priority; lists left empty stay in the map.
		for (List<ScriptValueMod> scripts : mappedModifiers.values()) scripts.remove(getScript(fileName));
		
		List<ScriptValueMod> list = mappedModifiers.get(priority);
		if (list == null) {
			list = new ArrayList<ScriptValueMod>();
			mappedModifiers.put(priority, list);
		}
		
		list.add(script);
		return script;
	}

	@Override
	public void resetScripts() {
		super.resetScripts();
		mappedModifiers.clear();
	}

}
