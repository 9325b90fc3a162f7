// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class MinecraftServer {

	private static MinecraftServer mcServer;

	private final Map<Integer, World> worlds = new HashMap<Integer, World>();
	private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
	private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

	public MinecraftServer(File worldDirectory) {
		worlds.put(0, new World(worldDirectory, 0, false));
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
		players.add(player);
		world.func_72838_d(player);
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public void logoutPlayer(EntityPlayerMP player) {
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.field_70170_p.func_72900_e(player);
		players.remove(player);
	}

	public void registerCommand(ICommand command) {
		commands.put(command.func_71517_b(), command);
		List aliases = command.func_71514_a();
		if (aliases != null) {
			for (Object alias : aliases) {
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
		if (text.isEmpty()) {
			return;
		}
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
			command.func_71515_b(sender, args);
		} catch (CommandException e) {
			Object[] errorObjects = e.getErrorOjbects();
			sendError(sender, errorObjects == null || errorObjects.length == 0 ? e.getMessage() : String.format(e.getMessage(), errorObjects));
		}
	}

	private static void sendError(ICommandSender sender, String message) {
		ChatComponentText text = new ChatComponentText(message);
		text.func_150256_b().func_150238_a(EnumChatFormatting.RED);
		sender.func_145747_a(text);
	}
}
