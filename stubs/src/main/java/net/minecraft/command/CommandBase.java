// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.command;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand
{
	public int func_82362_a()
	{
		return 4;
	}

	@Override
	public List func_71514_a()
	{
		return null;
	}

	@Override
	public boolean func_71519_b(ICommandSender sender)
	{
		return sender.func_70003_b(func_82362_a(), func_71517_b());
	}

	@Override
	public List func_71516_a(ICommandSender sender, String[] args)
	{
		return null;
	}

	@Override
	public boolean func_82358_a(String[] args, int index)
	{
		return false;
	}

	/**
	 * Returns null for an unknown name and reads no selectors; the game throws instead.
	 */
	public static EntityPlayerMP func_82359_c(ICommandSender sender, String name)
	{
		for (EntityPlayerMP player : MinecraftServer.func_71276_C().getPlayers())
		{
			if (player.func_70005_c_().equalsIgnoreCase(name))
			{
				return player;
			}
		}
		return null;
	}

	@Override
	public int compareTo(Object other)
	{
		return func_71517_b().compareTo(((ICommand)other).func_71517_b());
	}
}
