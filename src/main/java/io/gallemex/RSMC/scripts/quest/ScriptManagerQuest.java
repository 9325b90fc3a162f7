/*
 * Supplies the "Quest" type name and builds a ScriptQuest from each file name and script text that
 * newScript receives.
 */
package io.gallemex.RSMC.scripts.quest;

import io.gallemex.RSMC.scripts.ScriptManagerRSMC;

public class ScriptManagerQuest extends ScriptManagerRSMC<ScriptQuest>
{

	private static final String TYPE_NAME = "Quest";

	@Override
	public String getTypeName()
	{
		return TYPE_NAME;
	}

	@Override
	public ScriptQuest newScript(String fileName, String scriptString)
	{
		ScriptQuest script = new ScriptQuest(fileName, scriptString);
		return script;
	}

}
