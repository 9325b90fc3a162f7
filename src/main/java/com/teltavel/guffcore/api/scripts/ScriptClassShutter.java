package com.teltavel.guffcore.api.scripts;

import org.mozilla.javascript.ClassShutter;

public class ScriptClassShutter implements ClassShutter {
	
	/** Every Java class is visible to scripts **/
	
	@Override
	public boolean visibleToScripts(String fullClassName)
    {
        return true;
    }
}
