// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException
{
	public PlayerNotFoundException()
	{
		this("commands.generic.player.notFound");
	}

	public PlayerNotFoundException(String message, Object... args)
	{
		super(message, args);
	}
}
