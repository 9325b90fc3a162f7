/*
 * Forge mod entry point whose handlers run in lifecycle order. preInit stores the instance and
 * logger, prepares the data directory through the sided proxy, and registers packets, event
 * handlers and the GUI handler. It then reads main.cfg into static fields, registers items and
 * blocks, starts the client-only update check, and registers the default CV lister and the script
 * master manager. postInit sets up the script, value and drop managers, downloading data when a
 * manager reports it missing, runs the registered listers, and then loads values. serverStarting
 * adds the /guffcore command and loads all scripts, and other classes read the static config
 * fields, such as enableDropTables in the drop handler.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.CVListerDefault;
import com.teltavel.guffcore.api.CVLister;
import com.teltavel.guffcore.api.GuffCoreAPI;
import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.ScriptContextFactory;
import com.teltavel.guffcore.drops.DropManager;
import com.teltavel.guffcore.packets.PacketDispatcher;
import com.teltavel.guffcore.scripts.GuffCoreMasterManager;
import com.teltavel.guffcore.utility.Downloader;
import com.teltavel.guffcore.value.CVManager;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;

import org.apache.logging.log4j.Logger;
import org.mozilla.javascript.ContextFactory;

/**
 * 
 * Main class for GuffCore
 * <p>
 * Handles initialization and event handling for the mod, as well as configuration
 *
 */
@Mod(
		modid = GuffCore.MOD_ID, name = GuffCore.MOD_NAME, version = GuffCore.MOD_VERSION, acceptedMinecraftVersions = "1.7.10")
public class GuffCore {

	/**
	 * Also names the subfolder that GuffCoreProxy creates under the configuration directory.
	 */
	public static final String MOD_ID = "GuffCore";
	
	public static final String MOD_NAME = "Guff's Core";
	/**
	 * GuffCoreUpdateCheck compares against this by dropping everything from the plus sign and then
	 * every dot, so it reads as 100; the part before the plus must stay digits and dots.
	 */
	public static final String MOD_VERSION = "1.0.0+939.dev";

	public static final String rootPackage = "com.teltavel.guffcore.main";

	@Mod.Instance(GuffCore.MOD_ID)
	public static GuffCore instance;

	/**
	 * FML instantiates the client class on the client and the server class otherwise, both named
	 * from rootPackage.
	 */
	@SidedProxy(clientSide = rootPackage + ".GuffCoreProxyClient", serverSide = rootPackage + ".GuffCoreProxy")
	public static GuffCoreProxy guffCoreProxy;

	public static int autosaveTimer;
	public static int backupLimit;
	public static int coinCountingBase = 4;
	public static int coinSneakBreak = 0;
	public static boolean enableGABA;
	public static int enchantStart;
	/**
	 * Read from main.cfg in preInit; when false, postInit skips the drop manager and
	 * entityDropItem leaves drops untouched.
	 */
	public static boolean enableDropTables;
	
	public static Logger logger;

	public static final String GABA_CATEGORY = "Guff's Automatic Backup Assistant";
	public static boolean autoCalculate;
	public static int calculationLoop;
	
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent e) {
		
		instance = this;
		// Must be set before GuffCoreUpdateCheck is first used, since that class copies the logger
		// into a static field.
		logger = e.getModLog();
		
		// pre-init the proxy (sets up the mod directories)
		guffCoreProxy.preInit(e);
		// make sure the mod directory exists
		guffCoreProxy.checkDirectory(); 
		

		
		// register packet dispatcher
		PacketDispatcher.registerPackets();
		
		// register API handlers
		FMLCommonHandler.instance().bus().register(new PlayerEventHandler());
		NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuffCoreGuiHandler());
		MinecraftForge.EVENT_BUS.register(new GuffCoreEventContainer());

		

		// load the configuration file
		Configuration config = new Configuration(new File(guffCoreProxy.getDirectory(),
				"main.cfg"));

		// The file sits in the GuffCore subfolder because the proxy's preInit above set that
		// directory.
		config.load();

		
		enableDropTables = config.getBoolean("Enable Mob Drops", "general", true, "Disabling this could have undesired results for some mods");
		
		
		// Falls back to 30000 in the GuffCore Tokens category when the key is absent; saving
		// afterwards writes missing keys back with their defaults.
		enchantStart = config.get("Enchantment Value Base", "GuffCore Tokens", 30000).getInt(30000);
		config.save();
		
		// initialize all blocks and items
		
		GuffCoreItems.load();
		GuffCoreBlocks.load();

		
		// On a dedicated server the effective side is never CLIENT, so neither the checker nor its
		// network thread is created there.
		if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
			// register the update checker event container
			FMLCommonHandler.instance().bus().register(new GuffCoreUpdateCheck());
		}
		
		// Registered in preInit so they are in place before postInit walks cvListers and calls
		// MasterHandler.init.
		GuffCoreAPI.registerCVLister(new CVListerDefault());
		MasterHandler.register(GuffCoreMasterManager.instance);
		
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent e) {
		
		// Managers registered in preInit, including GuffCoreMasterManager.instance, are
		// initialized here before any download.
		MasterHandler.init();
		MasterHandler.download();
		
		
		// INITIALIZE VALUE MANAGER
		CVManager.init();
		
		// CVManager.init must run first because getInstance is queried right after; the download
		// happens only when the manager reports missing data.
		Downloader downloader = new Downloader("GuffCore", "Value");
		if (CVManager.getInstance().needsDownloaded()) {
			downloader.download();
		}
		

		// INITIALIZE DROP MANAGER
		
		if (enableDropTables) {
			
			DropManager.init();
			downloader = new Downloader("GuffCore", "Drops");
			if (DropManager.getInstance().needsDownloaded()) {
				downloader.download();
			}
			// Drop listers run after the optional download and before load, so what they list is
			// present when the tables are loaded.
			for (GuffCoreAPI.DropLister lister : GuffCoreAPI.dropListers) {
				lister.list();
			}
			DropManager.getInstance().load();
			
		}
		
		
		
		// load JavaScript ContextFactory, which allows us to set certain contexts
		ContextFactory.initGlobal(new ScriptContextFactory());
		
		// list the registered values where the CV manager reads them, then load the CV mapping files
		for (CVLister lister : GuffCoreAPI.cvListers) {
			lister.list();
		}
		CVManager.getInstance().load(false);

	}

	@Mod.EventHandler
	public void serverStarting(FMLServerStartingEvent event) {
		
    	logger.info("ServerStarting");
    	// Runs on every server start, so in single player each opened world gets a new command
    	// instance and a fresh MasterHandler.loadAll.
    	event.registerServerCommand(new GuffCoreCommands());

		MasterHandler.loadAll();
	}

	@Mod.EventHandler
	public void serverPost(FMLServerStartedEvent event) {}

}
