/*
 * Reads and writes per-mob skill lists as JSON files in a MobSkills folder under the mod data
 * directory and registers them with MobSkillRegistry. A single instance is built when the class
 * loads; its constructor creates the folder or checks it for .json files and sets a flag telling
 * callers to run exportDefaults before load. exportDefaults writes one file per mob class that has
 * default levels. load parses every file and adds each entry as a weighted list under the entity
 * class its name resolves to. The class is also its own filter for picking .json names.
 */
package io.gallemex.RSMC.mobs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.skill.SkillBase;

import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;

import org.apache.commons.io.FileUtils;

/**
 * Loads weighted skill lists from json files. Weighted skill lists are the same
 * as static skill lists but these can be used for choosing between the
 * static skill lists depending on a weighted value. When the json file is
 * loaded it creates a new StaticSkillList, and creates a WeightedRandomObject
 * which holds the StaticSkillList and its weight.
 */
public class MobSkillLoader implements FilenameFilter {

    /**
     * True when the folder was just created or holds no .json files; it is set only in the
     * constructor.
     */
    private boolean mNeedsBootstrapFiles = false;

    private static final File mDir;
    static {
        mDir = new File(RSMC.dataDir + "/MobSkills");
    }

    /**
     * Declared after the mDir block because static initializers run in textual order, and the
     * constructor reads mDir.
     */
    private static final MobSkillLoader instance = new MobSkillLoader();

    private MobSkillLoader() {
        if(!mDir.exists()) {
            mNeedsBootstrapFiles = true;
            if(!mDir.mkdirs()) {
                throw new RuntimeException("Unable to create directory: " + mDir.getAbsolutePath());
            }
        } else {
            // An existing folder with no matching files is treated like a missing one.
            if(mDir.listFiles(this).length == 0) {
                mNeedsBootstrapFiles = true;
            }
        }
    }

    public static MobSkillLoader getInstance() {
        return instance;
    }

    private static final Gson GSON;
    static {
        GSON = new GsonBuilder()
                .setPrettyPrinting()
                .registerTypeAdapter(SkillBase.class, new SkillBaseAdapter())
                .create();
    }

    public boolean needsBootstrapFiles() {
        return mNeedsBootstrapFiles;
    }

    /**
     * Each file is named after the entity name, so an existing file for the same mob is
     * overwritten.
     */
    public void exportDefaults() {
        Map<Class<? extends EntityLivingBase>, StaticSkillList> defaultSkills = MobSkillRegistry.getDefaultSkills();
        for(Class<? extends EntityLivingBase> mobClass : defaultSkills.keySet()) {
            // This name is written as entityID, and load turns the same string back into the
            // class.
            String entityName = (String)EntityList.field_75626_c.get(mobClass);
            List<StaticSkill> staticSkills = defaultSkills.get(mobClass).asList();
            WeightedSkillList skillList = new WeightedSkillList(staticSkills, entityName, 1.0f);
            try {
                File out = new File(mDir, entityName + ".json");
                // Wrapped in a one-element collection so the file is a JSON array, the shape load
                // expects.
                String stringJson = GSON.toJson(Collections.singleton(skillList));
                FileUtils.writeStringToFile(out, stringJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void load() {
        //Get all Json files from the directory
        File[] tableFiles = mDir.listFiles(this);
        if (tableFiles == null) return;
        for (File tableFile : tableFiles) {
            try {
                FileReader tableFileReader = new FileReader(tableFile);
                // The anonymous subclass keeps the generic element type, so Gson builds
                // WeightedSkillList objects rather than maps.
                Type skillListType = new TypeToken<ArrayList<WeightedSkillList>>() {
                }.getType();
                List<WeightedSkillList> weightedLists = null;
                try {
                    // A parse error logs the file and skips it without deleting it; the reader is
                    // closed before continuing.
                    weightedLists = GSON.fromJson(tableFileReader, skillListType);
                } catch (RuntimeException e) {
                    RSMC.logger.error("Error parsing Json file: " + tableFile.getAbsolutePath(), e);
                    tableFileReader.close();
                    continue;
                }
                tableFileReader.close();
                // A file that parses to null (e.g. empty) or to an empty array is deleted.
                if (weightedLists == null || weightedLists.size() == 0) {
                    if (!tableFile.delete()) {
                        RSMC.logger.error("Unable to delete file: " + tableFile.getAbsolutePath());
                    }
                } else {
                    for (WeightedSkillList weightedList : weightedLists) {
                        Class entityClass = (Class) EntityList.field_75625_b.get(weightedList.entityID);
                        // Unknown names and entities that are not EntityLiving subclasses are
                        // skipped without a message.
                        if (entityClass != null && EntityLiving.class.isAssignableFrom(entityClass)) {
                            Class<? extends EntityLivingBase> elbClass = (Class<? extends EntityLivingBase>) entityClass;
                            StaticSkillList staticSkillList = new StaticSkillList(weightedList.skills);
                            WeightedRandomObject<StaticSkillList> weighted = new WeightedRandomObject<StaticSkillList>(weightedList.weight, staticSkillList);
                            // Entries are appended, so several files or entries for one mob give
                            // several candidate lists, not a replacement.
                            MobSkillRegistry.addSkillList(elbClass, weighted);
                        }
                    }
                }
            } catch (Exception e) {
                // Any other error for one file, such as a read failure, is printed and the loop
                // goes on to the next file.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean accept(File dir, String name) {
        // Lower-casing first means names such as "Zombie.JSON" also match.
        return name.toLowerCase().endsWith(".json");
    }
}
