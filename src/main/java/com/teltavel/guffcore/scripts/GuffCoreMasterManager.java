/*
 * Holds the one shared owner of the three GuffCore script managers (value modifiers, drop
 * modifiers, item values) and supplies the proxy's directory as the script root and GuffCore as
 * the base name.
 */
package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptBase;
import com.teltavel.guffcore.api.scripts.ScriptManager;
import com.teltavel.guffcore.main.GuffCore;

import java.io.File;

public class GuffCoreMasterManager extends MasterManager<ScriptManager<ScriptBase>> {
	public static final GuffCoreMasterManager instance = new GuffCoreMasterManager();
	
	public ScriptManagerValueModifier managerValueModifier;
	public ScriptManagerDropModifier managerDropModifier;
	public ScriptManagerItemValue managerItemValue;
	
	/**
	 * Each manager's constructor reads instance, so this must run after instance is assigned or
	 * they receive null.
	 */
	@Override
	public void init() {
		managerValueModifier = new ScriptManagerValueModifier();
		managerDropModifier = new ScriptManagerDropModifier();
		managerItemValue = new ScriptManagerItemValue();
	}

	@Override
	public File getRoot() {
		return GuffCore.guffCoreProxy.getDirectory();
	}

	@Override
	public String getBaseName() {
		return "GuffCore";
	}

}
