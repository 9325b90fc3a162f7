/*
 * Trap kinds, each storing a trap level, a base fail chance, a low-fail level and a low fail
 * chance that are only read back through getters.
 */
package io.gallemex.RSMC.skill.hunter;

public enum HunterTrapType
{
    /**
     * Arguments in order: trap level 0, base fail chance 0.25, low-fail level 70, low fail chance
     * 0.05.
     */
    DEADFALL(0, 0.25, 70, 0.05);

    private int trapLevel;
    private double baseFailChance;
    private int lowFailLevel;
    private double lowFailChance;

    private HunterTrapType(int level, double fail, int low, double failLow)
    {
        this.trapLevel = level;
        this.baseFailChance = fail;
        this.lowFailLevel = low;
        this.lowFailChance = failLow;
    }

    public int getTrapLevel()
    {
        return trapLevel;
    }

    public double getBaseFailChance()
    {
        return baseFailChance;
    }

    public int getLowFailLevel()
    {
        return lowFailLevel;
    }

    public double getLowFailChance()
    {
        return lowFailChance;
    }
}
