/*
 * Keeps a global name-to-group table of prayer groups and predefines five groups. Each constructor
 * call registers the new group under its name, so every instance, predefined or not, ends up in
 * the table. Names must be unique and are compared exactly, case included.
 */
package io.gallemex.RSMC.skill.prayer;

import java.util.HashMap;

public class PrayerGroup
{
    /**
     * This map must be declared above the constants: static fields initialise in textual order,
     * and each constant's constructor writes into it.
     */
    public static final HashMap<String, PrayerGroup> prayerGroups = new HashMap<>();
    
    public static final PrayerGroup PROTECT = new PrayerGroup("Protect from Damage");
    public static final PrayerGroup PROTECT_AUX = new PrayerGroup("Protect from Secondary Damage");

    public static final PrayerGroup BOOST_ACCURACY = new PrayerGroup("Boost Accuracy");
    public static final PrayerGroup BOOST_POWER = new PrayerGroup("Boost Power");
    public static final PrayerGroup BOOST_DEFENSE = new PrayerGroup("BOOST DEFENSE");

    private final String prayerGroupName;

    public PrayerGroup(String name)
    {
        // A repeated name throws before any field is set, so the table never holds two groups with
        // the same name.
        if (prayerGroups.containsKey(name))
            throw new IllegalArgumentException(name + " is already a prayer group!");
        
        prayerGroupName = name;
        prayerGroups.put(name, this);
    }

    public String getPrayerGroupName()
    {
        return prayerGroupName;
    }
}
