/*
 * Shared script base for the mod; it passes file name and script text unchanged to ScriptBase.
 */
package io.gallemex.RSMC.scripts;

import com.teltavel.guffcore.api.scripts.ScriptBase;

public class ScriptBaseRSMC extends ScriptBase {
    public ScriptBaseRSMC(String fileName, String _spellString) {
        super(fileName, _spellString);
    }
}
