// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class MinecraftServer {

	private static MinecraftServer mcServer;

	private final Map<Integer, World> worlds = new HashMap<Integer, World>();
	private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
	private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

	public MinecraftServer(File worldDirectory) {
		if (worldDirectory != null) worldDirectory.mkdirs(); // the save handler makes the world's folder
		worlds.put(0, new World(worldDirectory, 0, false));
		worlds.put(-1, new World(worldDirectory, -1, false));
		worlds.put(1, new World(worldDirectory, 1, false));
		mcServer = this;
	}

	public static MinecraftServer func_71276_C() {
		return mcServer;
	}

	public World func_71218_a(int dimension) {
		return worlds.get(dimension);
	}

	public List<EntityPlayerMP> getPlayers() {
		return players;
	}

	public EntityPlayerMP loginPlayer(String name) {
		World world = func_71218_a(0);
		EntityPlayerMP player = new EntityPlayerMP(world, name);
		player.operator = true;
		File saved = playerFile(player); // the host reads a player it has saved before (SaveHandler.readPlayerData)
		if (saved.isFile()) {
			try (FileInputStream in = new FileInputStream(saved)) {
				player.func_70020_e(CompressedStreamTools.func_74796_a(in));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		players.add(player);
		world.func_72838_d(player);
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** A server tick, as far as the stand-in goes: each player's changed watched values, health and max health go to that player's client (EntityTracker). */
	public void func_71217_p() {
		for (EntityPlayerMP player : players) {
			Map<Integer, Object> changed = player.func_70096_w().func_75688_b();
			if (SimpleNetworkWrapper.isThisClient(player)) {
				EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
				client.func_70096_w().func_75687_a(changed);
				client.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(player.func_110138_aP());
				client.func_70606_j(player.func_110143_aJ());
			}
		}
	}

	public void logoutPlayer(EntityPlayerMP player) {
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
		NBTTagCompound nbt = new NBTTagCompound(); // then writes the player (SaveHandler.writePlayerData)
		player.func_70109_d(nbt);
		File saved = playerFile(player);
		saved.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(saved)) {
			CompressedStreamTools.func_74799_a(nbt, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		player.field_70170_p.func_72900_e(player);
		players.remove(player);
	}

	private File playerFile(EntityPlayerMP player) {
		return new File(func_71218_a(0).func_72860_G().func_75765_b(), "playerdata/" + player.func_110124_au() + ".dat");
	}

	/** respawnPlayer: after death (or leaving the End) the host makes a new player object, clones the old one into it and spawns it. */
	public EntityPlayerMP respawnPlayer(EntityPlayerMP old, boolean wasDeath) {
		old.field_70170_p.func_72900_e(old);
		players.remove(old);
		World world = func_71218_a(0);
		EntityPlayerMP player = new EntityPlayerMP(world, old.func_70005_c_());
		player.operator = old.operator;
		MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(player, old, wasDeath));
		world.func_72838_d(player);
		players.add(player);
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerRespawnEvent(player));
		return player;
	}

	/** transferPlayerToDimension: the same player object moves to the other world. */
	public void transferPlayerToDimension(EntityPlayerMP player, int dimension) {
		player.field_70170_p.field_72996_f.remove(player);
		player.field_70170_p.field_73010_i.remove(player);
		player.field_71093_bK = dimension;
		func_71218_a(dimension).func_72838_d(player);
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerChangedDimensionEvent(player));
	}

	public void registerCommand(ICommand command) {
		commands.put(command.func_71517_b(), command);
		List aliases = command.func_71514_a();
		if (aliases != null) {
			for (Object alias : aliases) {
				// An alias here never replaces an entry that is already present, whereas
				// Minecraft's command handler replaces one unless it is another command's own
				// name.
				if (!commands.containsKey(alias)) {
					commands.put((String) alias, command);
				}
			}
		}
	}

	public void executeCommand(ICommandSender sender, String line) {
		String text = line.trim();
		if (text.startsWith("/")) {
			text = text.substring(1);
		}
		// Empty input is dropped without a message here, whereas Minecraft's handler looks it up
		// and reports an unknown command.
		if (text.isEmpty()) {
			return;
		}
		// Runs of spaces count as one break here, whereas Minecraft's handler splits on each
		// single space, so doubled spaces give empty arguments there.
		String[] words = text.split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		ICommand command = commands.get(words[0]);
		if (command == null) {
			sendError(sender, "Unknown command");
			return;
		}
		if (!command.func_71519_b(sender)) {
			sendError(sender, "You do not have permission to use this command.");
			return;
		}
		try {
			// No Forge CommandEvent is posted before the command runs, so listeners cannot cancel
			// it here as they can on a Forge server.
			command.func_71515_b(sender, args);
		} catch (CommandException e) {
			Object[] errorObjects = e.getErrorOjbects();
			sendError(sender, errorObjects == null || errorObjects.length == 0 ? e.getMessage() : String.format(e.getMessage(), errorObjects));
		} catch (Throwable t) { // the host tells the sender and goes on
			sendError(sender, "An unknown error occurred while attempting to perform this command");
		}
	}

	private static void sendError(ICommandSender sender, String message) {
		ChatComponentText text = new ChatComponentText(message);
		text.func_150256_b().func_150238_a(EnumChatFormatting.RED);
		sender.func_145747_a(text);
	}
}
