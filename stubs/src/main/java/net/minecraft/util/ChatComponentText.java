// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent
{
	private final String text;
	private final List<IChatComponent> siblings = new ArrayList<IChatComponent>();
	private ChatStyle style;

	public ChatComponentText(String text)
	{
		this.text = text;
	}

	@Override
	public ChatStyle func_150256_b()
	{
		if (style == null)
		{
			style = new ChatStyle();
		}
		return style;
	}

	@Override
	public IChatComponent func_150257_a(IChatComponent sibling)
	{
		// Siblings keep only their own style here, whereas Minecraft makes this component's style
		// their parent, so they inherit formatting they leave unset.
		siblings.add(sibling);
		return this;
	}

	@Override
	public String func_150260_c()
	{
		StringBuilder sb = new StringBuilder(text);
		for (IChatComponent sibling : siblings)
		{
			sb.append(sibling.func_150260_c());
		}
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return func_150260_c();
	}
}
