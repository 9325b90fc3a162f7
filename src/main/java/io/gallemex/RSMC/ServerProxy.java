/*
 * Server-side proxy that runs the mod's setup at each loading phase. preInit points RSMC.dataDir
 * at an "RSMC" folder inside the mod configuration directory, runs Config.init, and registers a
 * Config instance on the FML bus. init does nothing. postInit registers every gameplay handler on
 * the FML bus, the Forge event bus, the terrain-gen bus or the ore-gen bus, registers the GUI
 * handler, and then loads mob skills. getPlayerEntity gives network message handlers the player
 * from the server-side handler of a message context.
 */
package io.gallemex.RSMC;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.gallemex.RSMC.entity.EntityJoinWorldHandler;
import io.gallemex.RSMC.handlers.AgilityHandler;
import io.gallemex.RSMC.handlers.BehaviorHandler;
import io.gallemex.RSMC.handlers.BlockHandler;
import io.gallemex.RSMC.handlers.CharmHandler;
import io.gallemex.RSMC.handlers.CombatEventHandler;
import io.gallemex.RSMC.handlers.EntityConstructingHandler;
import io.gallemex.RSMC.handlers.EntityEventHandler;
import io.gallemex.RSMC.handlers.EntityInteractHandler;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.handlers.LivingUpdateTickHandler;
import io.gallemex.RSMC.handlers.OreGenEventHandler;
import io.gallemex.RSMC.handlers.PlayerEfficiencyHandler;
import io.gallemex.RSMC.handlers.PlayerEventHandler;
import io.gallemex.RSMC.handlers.RSMCPlayerLoginHandler;
import io.gallemex.RSMC.handlers.SkillActionHandler;
import io.gallemex.RSMC.handlers.TerrainGenEventHandler;
import io.gallemex.RSMC.handlers.WorldLoadHandler;
import io.gallemex.RSMC.mobs.MobSkillLoader;
import io.gallemex.RSMC.skill.thieving.ThievingHandler;
import io.gallemex.RSMC.util.Config;

import java.io.File;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;

public class ServerProxy
{
	public ServerProxy()
	{
	}

	/**
	 * Reads the player from ctx.getServerHandler(), so it applies to messages handled on the
	 * server side of the connection.
	 */
	public EntityPlayer getPlayerEntity(MessageContext ctx)
	{
		return ctx.getServerHandler().field_147369_b;
	}

	private void setupDataDir(FMLPreInitializationEvent event)
	{
		// The folder is resolved under the directory Forge hands to preInit, so its location
		// follows that directory.
		RSMC.dataDir = new File(event.getModConfigurationDirectory(), "RSMC");
		// mkdir is only attempted when the folder is missing. It creates just the last path level.
		// A failure is only logged and loading carries on, with RSMC.dataDir still set to the
		// missing path.
		if (!RSMC.dataDir.exists() && !RSMC.dataDir.mkdir())
		{
			RSMC.logger.error("Could not create RSMC folder at " + RSMC.dataDir.getAbsolutePath());
		}
	}

	public void preInit(FMLPreInitializationEvent event)
	{
		// dataDir is assigned before Config.init runs, so anything reading RSMC.dataDir during
		// that call sees the new path.
		setupDataDir(event);

		Config.init();
		FMLCommonHandler.instance().bus().register(new Config());
	}

	public void init(FMLInitializationEvent event)
	{
	}

	public void postInit(FMLPostInitializationEvent event)
	{
		RSMC.logger.debug("Registering ServerProxy event handlers");

		// One instance goes on both the FML bus and the Forge bus, so its handlers on either bus
		// share the same object and its fields.
		PlayerEventHandler playerEventHandler = new PlayerEventHandler();
		FMLCommonHandler.instance().bus().register(playerEventHandler);
		MinecraftForge.EVENT_BUS.register(playerEventHandler);

		NetworkRegistry.INSTANCE.registerGuiHandler(RSMC.instance, new GuiHandler());
		MinecraftForge.TERRAIN_GEN_BUS.register(new TerrainGenEventHandler());
		MinecraftForge.ORE_GEN_BUS.register(new OreGenEventHandler());
		MinecraftForge.EVENT_BUS.register(new EntityConstructingHandler());
		MinecraftForge.EVENT_BUS.register(new PlayerEfficiencyHandler());
		MinecraftForge.EVENT_BUS.register(new CombatEventHandler());
		EntityInteractHandler entityInteractHandler = new EntityInteractHandler();
		MinecraftForge.EVENT_BUS.register(entityInteractHandler);
		FMLCommonHandler.instance().bus().register(entityInteractHandler); // FML posts PlayerEvent.ItemPickupEvent on its own bus
		MinecraftForge.EVENT_BUS.register(new BlockHandler());
		MinecraftForge.EVENT_BUS.register(new RSMCPlayerLoginHandler());
		MinecraftForge.EVENT_BUS.register(new ThievingHandler());
		MinecraftForge.EVENT_BUS.register(new WorldLoadHandler());
		MinecraftForge.EVENT_BUS.register(new SkillActionHandler());
		MinecraftForge.EVENT_BUS.register(new AgilityHandler());
		MinecraftForge.EVENT_BUS.register(new LivingUpdateTickHandler());
		MinecraftForge.EVENT_BUS.register(new EntityEventHandler());
		MinecraftForge.EVENT_BUS.register(new EntityJoinWorldHandler());
		MinecraftForge.EVENT_BUS.register(new BehaviorHandler());
		MinecraftForge.EVENT_BUS.register(new CharmHandler());

		// Runs only after every handler above has been registered, as the last step of postInit.
		MobSkillLoader.getInstance().load();
	}
}
