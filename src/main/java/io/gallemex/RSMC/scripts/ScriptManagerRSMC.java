/*
 * Base for the mod's script managers, binding each one to the MasterManagerRSMC singleton when it
 * is constructed.
 */
package io.gallemex.RSMC.scripts;

import com.teltavel.guffcore.api.scripts.ScriptManager;

public abstract class ScriptManagerRSMC<S extends ScriptBaseRSMC> extends ScriptManager<S> {
    public ScriptManagerRSMC() {
        super(MasterManagerRSMC.getInstance());
    }
}
