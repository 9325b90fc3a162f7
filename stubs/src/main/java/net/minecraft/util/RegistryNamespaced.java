// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced
{
	private final Map<String, Object> byName = new LinkedHashMap<String, Object>();
	private final Map<Object, String> names = new IdentityHashMap<Object, String>();
	private final Map<Integer, Object> byId = new HashMap<Integer, Object>();
	private final Map<Object, Integer> ids = new IdentityHashMap<Object, Integer>();
	private int nextId;

	public RegistryNamespaced()
	{
		this(0);
	}

	public RegistryNamespaced(int firstId)
	{
		this.nextId = firstId;
	}

	private static String qualify(String name)
	{
		return name.indexOf(':') < 0 ? "minecraft:" + name : name;
	}

	public void func_148756_a(int id, String name, Object obj)
	{
		if (id < 0)
		{
			id = nextId;
		}
		// A taken id moves the object to the next free id here, whereas the vanilla registry
		// stores it at the given id and replaces the object already there.
		while (byId.containsKey(id))
		{
			id++;
		}
		nextId = Math.max(nextId, id + 1);
		name = qualify(name);
		byName.put(name, obj);
		names.put(obj, name);
		byId.put(id, obj);
		ids.put(obj, id);
	}

	public Object func_82594_a(String name)
	{
		return name == null ? null : byName.get(qualify(name));
	}

	public String func_148750_c(Object obj)
	{
		return names.get(obj);
	}

	public int func_148757_b(Object obj)
	{
		Integer id = ids.get(obj);
		return id == null ? -1 : id;
	}

	public Object func_148754_a(int id)
	{
		return byId.get(id);
	}
}
