/*
 * Maps villager profession ids, 0 through 9, to shop handlers and display names. Handlers are put
 * in the shared static map through registerShop and read back through getShop. getVillagerName
 * turns an id into a name without touching the map.
 */
package io.gallemex.RSMC.skill.shops;

import java.util.HashMap;

public class ShopRegistry
{
    public static final int VILLAGER_PROFESSION_FARMER = 0;
    public static final int VILLAGER_PROFESSION_LIBRARIAN = 1;
    public static final int VILLAGER_PROFESSION_BANKER = 2;
    public static final int VILLAGER_PROFESSION_BLACKSMITH = 3;
    public static final int VILLAGER_PROFESSION_BUTCHER = 4;
    public static final int VILLAGER_PROFESSION_WIZARD = 5;
    public static final int VILLAGER_PROFESSION_FISHERMAN = 6;
    public static final int VILLAGER_PROFESSION_CHEF = 7;
    public static final int VILLAGER_PROFESSION_MASTER_FARMER = 8;
    public static final int VILLAGER_PROFESSION_SLAYER = 9;

    /**
     * Shared, static map from profession id to handler. It starts empty until registerShop is
     * called.
     */
    public static HashMap<Integer, ShopHandler> shops = new HashMap<>();

    public static void registerShop(int id, ShopHandler handler)
    {
        // The first registration for an id wins, and later calls with the same id are silently
        // ignored.
        if (!shops.containsKey(id))
            shops.put(id, handler);
    }

    public static ShopHandler getShop(int id)
    {
        // Returns null for an id that has no registered shop, so callers must check the result.
        if (shops.containsKey(id))
            return shops.get(id);

        return null;
    }

    public static String getVillagerName(int professionID)
    {
        // Any id outside the ten cases keeps this default. For example, id 12 gives "Man", while
        // id 4 gives "Weaponsmith".
        String entityName = "Man";

        switch (professionID)
        {
            case ShopRegistry.VILLAGER_PROFESSION_FARMER:
                entityName = "Merchant";
                break;
            case ShopRegistry.VILLAGER_PROFESSION_LIBRARIAN:
                entityName = "Librarian";
                break;
            case ShopRegistry.VILLAGER_PROFESSION_BANKER:
                entityName = "Banker";
                break;
            case ShopRegistry.VILLAGER_PROFESSION_BLACKSMITH:
                entityName = "Armorsmith";
                break;
            case ShopRegistry.VILLAGER_PROFESSION_BUTCHER:
                entityName = "Weaponsmith";
                break;
            case ShopRegistry.VILLAGER_PROFESSION_WIZARD:
                entityName = "Wizard";
                break;
            case ShopRegistry.VILLAGER_PROFESSION_FISHERMAN:
                entityName = "Fisherman";
                break;
            case ShopRegistry.VILLAGER_PROFESSION_CHEF:
                entityName = "Chef";
                break;
            case ShopRegistry.VILLAGER_PROFESSION_MASTER_FARMER:
                entityName = "Master Farmer";
                break;
            case ShopRegistry.VILLAGER_PROFESSION_SLAYER:
                entityName = "Slayer Master";
                break;
        }

        return entityName;
    }
}
