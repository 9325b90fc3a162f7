/*
 * Registers the mod with the Forge Mod Loader and runs its startup in the phases the loader fires.
 * Pre-initialization does most of the work: it sets up the logger and the proxy, and loads
 * materials, blocks, items, dictionaries and recipes. It then registers tile entities and
 * entities, sets harvest levels per material, and adds flax to biomes. Initialization and
 * post-initialization mostly hand off to the side-specific proxy, then register packets, world
 * generation and the skill-guide video list. Server start adds the mod's commands. Later steps
 * read the static fields and libraries that earlier phases fill.
 */
package io.gallemex.RSMC;

import com.teltavel.guffcore.api.scripts.MasterHandler;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppedEvent;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.block.TileEntityBrazier;
import io.gallemex.RSMC.block.TileEntityCharmingTable;
import io.gallemex.RSMC.block.TileEntityCompostBin;
import io.gallemex.RSMC.block.TileEntityCrop;
import io.gallemex.RSMC.block.TileEntityDeadfall;
import io.gallemex.RSMC.block.TileEntityEmptyOre;
import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.block.TileEntityHerb;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.block.TileEntityPrayerAltar;
import io.gallemex.RSMC.block.TileEntitySmelter;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.entity.EntityCustomFishHook;
import io.gallemex.RSMC.gui.SkillGuideVideoProvider;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.DefaultCraftingLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.init.OreDictionaryLibrary;
import io.gallemex.RSMC.init.PreInit;
import io.gallemex.RSMC.magic.EntitySpellProjectile;
import io.gallemex.RSMC.magic.EntitySpellStationary;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.recipes.AnvilRecipeManager;
import io.gallemex.RSMC.recipes.CraftingRecipeManager;
import io.gallemex.RSMC.recipes.FletchingRecipeManager;
import io.gallemex.RSMC.recipes.SmeltingRecipeManager;
import io.gallemex.RSMC.registry.ReplacementRegistry;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.util.Logger;
import io.gallemex.RSMC.world.WorldGenHandler;

import java.io.File;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.AchievementPage;
import net.minecraftforge.common.config.Configuration;

@Mod(
        modid = RSMC.MOD_ID,
        version = "0.5.0.8",
        acceptedMinecraftVersions = "1.7.10",
        dependencies = "required-after:GuffCore",
        guiFactory = "io.gallemex.RSMC.gui.GuiFactory")
public class RSMC {

    /**
     * Used both as the modid in the annotation and as the key for the instance injection, so the
     * two always match.
     */
    public static final String MOD_ID = "RSMC";

    /**
     * The loader fills this with the single mod object, which is also passed as `this` when
     * entities are registered.
     */
    @Mod.Instance(MOD_ID)
    public static RSMC instance;

    /**
     * The loader injects the client proxy on the client and the server proxy on a dedicated
     * server, so the client class must be assignable to ServerProxy.
     */
    @SidedProxy(clientSide = "io.gallemex.RSMC.client.ClientProxy", serverSide = "io.gallemex.RSMC.ServerProxy")
    public static ServerProxy proxy;

    public static Configuration config;

    public static Logger logger;

    public static File dataDir;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {

        // Initiate logger
        logger = new Logger(event.getModLog());
        // The logger is created first because every later step in this handler logs through it.
        logger.debug("preInit");

        // Pre-initiate proxies
        proxy.preInit(event);

        // Hands this mod's script manager singleton to the dependency's master handler during
        // pre-initialization, before any content is loaded.
        MasterHandler.register(MasterManagerRSMC.getInstance());

        logger.info("loading materials");
        // Materials load before blocks and items, and the harvest-level loops below read them back
        // from MaterialRegistry.
        MaterialLibrary.loadLibrary();

        logger.info("loading blocks");
        BlockLibrary.loadLibrary();

        logger.info("loading items");
        ItemLibrary.loadLibrary();

        PatternLibrary.loadLibrary();

        AchievementPage.registerAchievementPage(Achievements.rsmcPage);

        OreDictionaryLibrary.loadLibrary();

        DefaultCraftingLibrary.loadLibrary();

        // Register Tile Entities
        TileEntity.func_145826_a(TileEntityEmptyOre.class, "Empty Ore TileEntity");
        // Each string key must stay unique among tile-entity registrations, because the key
        // identifies the class when saved tile entities are read back.
        TileEntity.func_145826_a(TileEntitySmithingAnvil.class, "Smithing Anvil TileEntity");
        TileEntity.func_145826_a(TileEntitySmelter.class, "Smelter Tile Entity");
        TileEntity.func_145826_a(TileEntityFiremaking.class, "Campfire Tile Entity");
        TileEntity.func_145826_a(TileEntityPlant.class, "Plant Tile Entity");
        TileEntity.func_145826_a(TileEntityCompostBin.class, "Compost Bin Tile Entity");
        TileEntity.func_145826_a(TileEntityPotionCrucible.class, "Potion Crucible Tile Entity");
        TileEntity.func_145826_a(TileEntityHerb.class, "Herb Tile Entity");
        TileEntity.func_145826_a(TileEntityCrop.class, "Crop Tile Entity");
        TileEntity.func_145826_a(TileEntityCharmingTable.class, "Charming Table Tile Entity");
        TileEntity.func_145826_a(TileEntityDeadfall.class, "Deadfall Trap Tile Entity");
        TileEntity.func_145826_a(TileEntityPrayerAltar.class, "Prayer Altar Tile Entity");
        TileEntity.func_145826_a(TileEntityBrazier.class, "Brazier Tile Entity");

        // Register Entities
        EntityRegistry.registerModEntity(EntityArrowDynamic.class, "Dynamic Arrow Entity", 0, this, 64, 10, true);

        // Entity IDs 0 to 3 are unique within this mod. Each entity uses a tracking range of 64,
        // an update frequency of 10 and velocity updates.
        EntityRegistry.registerModEntity(
                EntitySpellProjectile.class,
                "Spell Projectile Entity",
                1,
                this,
                64,
                10,
                true);
        EntityRegistry.registerModEntity(EntityCustomFishHook.class, "Custom FishHook Entity", 2, this, 64, 10, true);

        EntityRegistry.registerModEntity(
                EntitySpellStationary.class,
                "Spell Stationary Entity",
                3,
                this,
                64,
                10,
                true);

        // Runs after blocks, items and entities are registered, so replacement entries can refer
        // to them.
        ReplacementRegistry.init();

        // Load Other Missing Data
        PreInit.loadCombat();
        PreInit.loadSkills();
        PreInit.loadVillagerData();
        PreInit.loadShops();
        PreInit.loadOverrides();

        // Apply Harvest levels
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.ORE)) {
            String name = entry.getName();
            int level = entry.getHarvestLevel();
            // All ore variants share one block, so the level is set per metadata value. The value
            // comes from the named entry, and each variant gets the pickaxe level its material
            // declares.
            BlockLibrary.blockOre.setHarvestLevel("pickaxe", level, BlockLibrary.blockOre.getBlock(name).func_77960_j());
        }

        // Biome Generation
        for (BiomeGenBase biome : BiomeGenBase.func_150565_n()) {
            // The biome list has empty slots, so nulls are skipped. Flax metadata 0 is added with
            // weight 15 to every existing biome.
            if (biome != null) {
                biome.addFlower(BlockLibrary.blockFlax, 0, 15);
            }
        }

        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            String name = entry.getName();
            int level = entry.getHarvestLevel();
            // The generated log block and the placed log block both get the same hatchet level for
            // each lumber material, so both forms need the same tool.
            BlockLibrary.blockLogGenerated.setHarvestLevel(
                    "hatchet",
                    level,
                    BlockLibrary.blockLogGenerated.getBlock(name).func_77960_j());
            BlockLibrary.blockLog.setHarvestLevel("hatchet", level, BlockLibrary.blockLog.getBlock(name).func_77960_j());
        }

        // These calls are made only to create each recipe manager's single instance now, during
        // pre-initialization, instead of at first use.
        AnvilRecipeManager.getInstance();
        CraftingRecipeManager.getInstance();
        SmeltingRecipeManager.getInstance();
        FletchingRecipeManager.getInstance();

        PreInit.loadGuides();
    }

    @Mod.EventHandler
    public void onInit(FMLInitializationEvent event) {
        logger.debug("onInit");
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        logger.debug("postInit");
        // Packets are registered after the proxy's post-initialization step has run.
        proxy.postInit(event);
        PacketDispatcher.registerPackets();

        int woldGenWeight = 1;

        // Adds the world generator once with weight 1. The loader uses the weight to order this
        // generator among other registered generators.
        GameRegistry.registerWorldGenerator(new WorldGenHandler(), woldGenWeight);

        SkillGuideVideoProvider.fetchVideoList();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        logger.debug("ServerStarting");
    }

    @Mod.EventHandler
    public void serverStopped(FMLServerStoppedEvent event) {
        logger.debug("Server stopped");
    }

    @Mod.EventHandler
    public void serverLoad(FMLServerStartingEvent event) {
        // Runs on the same server-starting event as serverStarting above. The loader calls both
        // handlers, and only this one registers the two commands.
        event.registerServerCommand(new RSMCCommand());
        event.registerServerCommand(new CommandLookupPlayer());
    }
}
