/*
 * Builds ScriptSpell objects and files each one under its spellbook name, keeping every book's
 * list sorted and adding one magic skill guide entry for each new spell; resetting removes those
 * guides along with the stored scripts.
 */
package io.gallemex.RSMC.scripts.spell;

import io.gallemex.RSMC.scripts.ScriptManagerRSMC;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.skill.guide.GuideSpell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ScriptManagerSpell extends ScriptManagerRSMC<ScriptSpell>
{
	private static final String TYPE_NAME = "Spell";
	private final HashMap<String, List<ScriptSpell>> organizedSpells = new HashMap<String, List<ScriptSpell>>();

	@Override
	public String getTypeName()
	{
		return TYPE_NAME;
	}

	@Override
	public void resetScripts()
	{
		super.resetScripts();
		// Guides are cleared per spellbook before organizedSpells is emptied, because the map's
		// keys are the only record here of which books received guides.
		for (String spellbook : getOrganizedSpells().keySet())
			SkillBase.magic.getSkillGuide().clearGuides(spellbook);
		organizedSpells.clear();
	}

	public HashMap<String, List<ScriptSpell>> getOrganizedSpells()
	{
		return organizedSpells;
	}

	private void register(ScriptSpell script)
	{
		List<ScriptSpell> sp = organizedSpells.get(script.getSpellBook());
		if (sp == null)
		{
			sp = new ArrayList<ScriptSpell>();
			organizedSpells.put(script.getSpellBook(), sp);
		}
		// A script already in its book's list is skipped, so it gets no second guide entry;
		// sorting after each add keeps level-then-name order.
		if (!sp.contains(script))
		{
			sp.add(script);
			Collections.sort(sp);
			Guide guide = new GuideSpell(script);
			SkillBase.magic.getSkillGuide().addGuideObject(script.getSpellBook(), guide);
		}
	}

	@Override
	public ScriptSpell newScript(String fileName, String string)
	{
		ScriptSpell script = new ScriptSpell(fileName, string);
		register(script);
		return script;
	}
}
