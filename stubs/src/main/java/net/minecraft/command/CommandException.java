// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.command;

public class CommandException extends RuntimeException
{
	private final Object[] errorObjects;

	public CommandException(String message, Object... args)
	{
		super(message);
		this.errorObjects = args;
	}

	public Object[] getErrorOjbects()
	{
		return errorObjects;
	}
}
