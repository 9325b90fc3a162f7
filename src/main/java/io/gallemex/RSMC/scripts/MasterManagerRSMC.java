/*
 * Holds the single master object that owns the mod's four script managers, for spells, quests,
 * promotions and behaviors, and gives the base MasterManager its root directory and base name.
 * Callers reach it through getInstance(). The managers exist only after init() has run. Each
 * manager's constructor fetches this same instance and passes it to its base class.
 */
package io.gallemex.RSMC.scripts;

import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.scripts.behavior.ScriptManagerBehavior;
import io.gallemex.RSMC.scripts.promotion.ScriptManagerPromotion;
import io.gallemex.RSMC.scripts.quest.ScriptManagerQuest;
import io.gallemex.RSMC.scripts.spell.ScriptManagerSpell;

import java.io.File;

public class MasterManagerRSMC extends MasterManager<ScriptManager> {
    private static final String BASE_NAME = "RSMC";
    /**
     * Assigned during class initialisation. A ScriptManagerRSMC built before this assignment
     * completes would receive null from getInstance().
     */
    private static final MasterManagerRSMC instance = new MasterManagerRSMC();
    private ScriptManagerSpell spellManager;
    private ScriptManagerQuest questManager;
    private ScriptManagerPromotion promotionManager;
    private ScriptManagerBehavior behaviorManager;

    public static MasterManagerRSMC getInstance() {
        return instance;
    }

    public ScriptManagerSpell getSpellManager() {
        return spellManager;
    }

    public ScriptManagerQuest getQuestManager() {
        return questManager;
    }

    public ScriptManagerPromotion getPromotionManager() {
        return promotionManager;
    }

    public ScriptManagerBehavior getBehaviorManager() {
        return behaviorManager;
    }

    /**
     * The manager fields have no initialisers, so the getters above return null until this runs.
     */
    @Override
    public void init() {
        spellManager = new ScriptManagerSpell();
        questManager = new ScriptManagerQuest();
        promotionManager = new ScriptManagerPromotion();
        behaviorManager = new ScriptManagerBehavior();
    }

    /**
     * Script files live under the mod's shared data directory rather than a separate folder.
     */
    @Override
    public File getRoot() {
        return RSMC.dataDir;
    }

    @Override
    public String getBaseName() {
        return BASE_NAME;
    }
}
