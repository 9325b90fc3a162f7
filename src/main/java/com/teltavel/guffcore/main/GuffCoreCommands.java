package com.teltavel.guffcore.main;

import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;
import com.teltavel.guffcore.drops.DropManager;
import com.teltavel.guffcore.value.CVManager;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;

public class GuffCoreCommands extends CommandBase {

	/**
	 * Gets the name of the command, for localization purposes
	 */
	@Override
	public String func_71517_b() {
		return "guffcore";
	}

	public static String commands = "reloadScripts/reloadValues/reloadDrops";
	public static String[] acommands = commands.split("/");

	/**
	 * Gets the usage string for the command, this is used only as a hint to players.
	 */
	@Override
	public String func_71518_a(ICommandSender icommandsender) {
		return "/guffcore <" + commands + "> [mod]";
	}

	
	/**
	 * Determines if the command sender is allowed to execute this command.
	 */
	public boolean func_71519_b(ICommandSender iCommand) {
	    return iCommand.func_70003_b(this.func_82362_a(), this.func_71517_b());
	}

	

	public List func_71514_a() {
		return null;
	}
	
	private static final ChatComponentText RELOADED_SCRIPTS = new ChatComponentText("Reloaded scripts!");
	private static final ChatComponentText RELOADED_VALUES = new ChatComponentText("Reloaded values!");
	private static final ChatComponentText RELOADED_DROPS = new ChatComponentText("Reloaded drops!");
	
	/**
	 * Callback for when the command is executed
	 * If no valid arguments are passed in, shows this command's usage information
	 */
	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		
		if (args.length == 0) { throw new WrongUsageException(func_71518_a(sender)); }
		String command = args[0];
		if (!Arrays.asList(acommands).contains(command)) { throw new WrongUsageException(func_71518_a(sender)); }
		if (command.equals(acommands[0]) && args.length == 2) {
			String modName = args[1].replaceAll("_", " ");
			MasterManager<?> masterManager = MasterHandler.managers.get(modName);
			if (masterManager == null) { throw new WrongUsageException("That mod doesn't exist"); }
			Set<String> keySet = masterManager.getManagers().keySet();
			for (String type : keySet) {
				ScriptManager scriptManager = (ScriptManager) masterManager.getManagers().get(type);
				scriptManager.readScriptsFromDisk(true);
			}
			sender.func_145747_a(RELOADED_SCRIPTS);
		} else if (command.equals(acommands[1]) && args.length == 1) {
			CVManager.getInstance().load(true);
			sender.func_145747_a(RELOADED_VALUES);
		} else if (command.equals(acommands[2]) && args.length == 1) {
			DropManager.getInstance().load();
			sender.func_145747_a(RELOADED_DROPS);
		} else { throw new WrongUsageException(func_71518_a(sender)); }
		
	}
	
	/**
	 * Gets the permission level required to use this command
	 * 
	 * @return Command's Permission Level
	 */
	@Override
	public int func_82362_a() {
		return 2;
	}
	
	/**
	 * Adds tab completion options for this command.
	 */
	@Override
	public List func_71516_a(ICommandSender sender, String[] args) {
		return super.func_71516_a(sender, args);
	}

	/**
	 * Returns whether the argument at the given index is a username.
	 */
	@Override
	public boolean func_82358_a(String[] args, int index) {
		return super.func_82358_a(args, index);
	}
}
