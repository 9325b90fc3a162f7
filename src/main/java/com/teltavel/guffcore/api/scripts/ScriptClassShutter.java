/*
 * Rhino class shutter that lets scripts reach a Java class only when its full name equals one of
 * the listed String or boxed primitive classes, or starts with one of the listed prefixes.
 */
package com.teltavel.guffcore.api.scripts;

import org.mozilla.javascript.ClassShutter;

public class ScriptClassShutter implements ClassShutter {
	
	/** Scripts come from the network, so they see only the game, the mods and plain value and collection classes **/
	private static final String[] VISIBLE_PREFIXES = { "net.minecraft.", "net.minecraftforge.", "com.teltavel.guffcore.", "io.gallemex.RSMC.",
			"java.util.ArrayList", "java.util.LinkedList", "java.util.HashMap", "java.util.LinkedHashMap", "java.util.TreeMap",
			"java.util.HashSet", "java.util.LinkedHashSet", "java.util.TreeSet", "java.util.Arrays$", "java.util.Collections$" };
	private static final String[] VISIBLE_CLASSES = { "java.lang.String", "java.lang.Boolean", "java.lang.Character", "java.lang.Byte",
			"java.lang.Short", "java.lang.Integer", "java.lang.Long", "java.lang.Float", "java.lang.Double" };
	
	@Override
	public boolean visibleToScripts(String fullClassName)
    {
		for (String visible : VISIBLE_CLASSES)
			if (fullClassName.equals(visible))
				return true;
		// Prefixes ending in $ admit only nested classes, so java.util.Arrays$ArrayList passes
		// while java.util.Arrays itself is refused.
		for (String prefix : VISIBLE_PREFIXES)
			if (fullClassName.startsWith(prefix))
				return true;
        return false;
    }
}
