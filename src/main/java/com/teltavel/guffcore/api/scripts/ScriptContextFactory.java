/*
 * Gives every Rhino Context it creates a fresh ScriptClassShutter and a ScriptClassLoader wrapping
 * that context's default application class loader.
 */
package com.teltavel.guffcore.api.scripts;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

public class ScriptContextFactory extends ContextFactory{

	@Override
	protected Context makeContext()
    {
        Context context = super.makeContext();
        context.setClassShutter(new ScriptClassShutter());
        context.setApplicationClassLoader(new ScriptClassLoader(context.getApplicationClassLoader()));
        return context;
    }
}
