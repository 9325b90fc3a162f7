/*
 * Manager for behavior scripts. Under the type name Behavior, it builds a ScriptBehavior from each
 * file name and script text it is handed.
 */
package io.gallemex.RSMC.scripts.behavior;

import io.gallemex.RSMC.scripts.ScriptManagerRSMC;

public class ScriptManagerBehavior extends ScriptManagerRSMC<ScriptBehavior> {
    private static final String TYPE_NAME = "Behavior";

    @Override
    public String getTypeName() {
        return TYPE_NAME;
    }

    @Override
    public ScriptBehavior newScript(String fileName, String scriptString) {
        ScriptBehavior script = new ScriptBehavior(fileName, scriptString);
        return script;
    }

}
