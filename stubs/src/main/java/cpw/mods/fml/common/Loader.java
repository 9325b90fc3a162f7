// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.server.MinecraftServer;

public class Loader {

	private static final Loader INSTANCE = new Loader();

	private final Map<String, Object> mods = new LinkedHashMap<String, Object>();
	private String activeModId;

	public static Loader instance() {
		return INSTANCE;
	}

	public String activeModId() {
		return activeModId;
	}

	/**
	 * Takes the mod classes as given, creates the server itself and fires only pre-init, init,
	 * post-init, server starting and server started, each to every mod in dependency order; FML
	 * finds mods by scanning and also fires construction, message and load-complete phases.
	 */
	public void loadMods(Side side, File configDir, Class<?>... modClasses) {
		FMLCommonHandler.instance().setSide(side);
		mods.clear();
		List<Class<?>> ordered = sort(modClasses);
		try {
			for (Class<?> modClass : ordered) {
				mods.put(modClass.getAnnotation(Mod.class).modid(), modClass.getDeclaredConstructor().newInstance());
			}
			for (Object mod : mods.values()) {
				injectFields(mod, side);
			}
			for (Map.Entry<String, Object> mod : mods.entrySet()) {
				dispatch(mod.getKey(), mod.getValue(), new FMLPreInitializationEvent(configDir, mod.getKey()));
			}
			FMLInitializationEvent init = new FMLInitializationEvent();
			for (Map.Entry<String, Object> mod : mods.entrySet()) {
				dispatch(mod.getKey(), mod.getValue(), init);
			}
			FMLPostInitializationEvent postInit = new FMLPostInitializationEvent();
			for (Map.Entry<String, Object> mod : mods.entrySet()) {
				dispatch(mod.getKey(), mod.getValue(), postInit);
			}
			MinecraftServer server = new MinecraftServer(new File(configDir.getAbsoluteFile().getParentFile(), "world"));
			FMLServerStartingEvent starting = new FMLServerStartingEvent(server);
			for (Map.Entry<String, Object> mod : mods.entrySet()) {
				dispatch(mod.getKey(), mod.getValue(), starting);
			}
			FMLServerStartedEvent started = new FMLServerStartedEvent();
			for (Map.Entry<String, Object> mod : mods.entrySet()) {
				dispatch(mod.getKey(), mod.getValue(), started);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static List<Class<?>> sort(Class<?>[] modClasses) {
		Map<String, Class<?>> byId = new LinkedHashMap<String, Class<?>>();
		for (Class<?> modClass : modClasses) {
			byId.put(modClass.getAnnotation(Mod.class).modid(), modClass);
		}
		Map<String, List<String>> before = new LinkedHashMap<String, List<String>>();
		for (String id : byId.keySet()) {
			before.put(id, new ArrayList<String>());
		}
		for (Map.Entry<String, Class<?>> entry : byId.entrySet()) {
			for (String dep : entry.getValue().getAnnotation(Mod.class).dependencies().split(";")) {
				int colon = dep.indexOf(':');
				if (colon < 0) {
					continue;
				}
				String kind = dep.substring(0, colon).trim();
				String target = dep.substring(colon + 1).trim();
				// The @ version range is dropped unchecked; FML refuses to load when a
				// dependency's version is out of range.
				int at = target.indexOf('@');
				if (at >= 0) {
					target = target.substring(0, at);
				}
				// A * target counts here as an unknown mod id, skipped unless required; FML places
				// such a mod before or after all others.
				if (!byId.containsKey(target)) {
					if (kind.startsWith("required-")) {
						throw new IllegalStateException("Mod " + entry.getKey() + " requires " + target);
					}
					continue;
				}
				if (kind.endsWith("after")) {
					before.get(entry.getKey()).add(target);
				} else if (kind.endsWith("before")) {
					before.get(target).add(entry.getKey());
				}
			}
		}
		List<Class<?>> ordered = new ArrayList<Class<?>>();
		List<String> visiting = new ArrayList<String>();
		for (String id : byId.keySet()) {
			visit(id, byId, before, ordered, visiting);
		}
		return ordered;
	}

	private static void visit(String id, Map<String, Class<?>> byId, Map<String, List<String>> before, List<Class<?>> ordered, List<String> visiting) {
		if (ordered.contains(byId.get(id))) {
			return;
		}
		if (visiting.contains(id)) {
			throw new IllegalStateException("Mod dependency cycle at " + id);
		}
		visiting.add(id);
		for (String dep : before.get(id)) {
			visit(dep, byId, before, ordered, visiting);
		}
		visiting.remove(id);
		ordered.add(byId.get(id));
	}

	private void injectFields(Object mod, Side side) throws Exception {
		for (Field field : mod.getClass().getDeclaredFields()) {
			Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
			if (instance != null) {
				String id = instance.value().isEmpty() ? mod.getClass().getAnnotation(Mod.class).modid() : instance.value();
				field.setAccessible(true);
				field.set(mod, mods.get(id));
			}
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null) {
				String className = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
				field.setAccessible(true);
				field.set(mod, Class.forName(className, true, mod.getClass().getClassLoader()).getDeclaredConstructor().newInstance());
			}
		}
	}

	private void dispatch(String modId, Object mod, Object event) throws Exception {
		activeModId = modId;
		try {
			for (Method method : mod.getClass().getDeclaredMethods()) {
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == event.getClass()) {
					method.setAccessible(true);
					try {
						method.invoke(mod, event);
					} catch (InvocationTargetException e) {
						Throwable cause = e.getCause();
						if (cause instanceof Exception) {
							throw (Exception) cause;
						}
						throw (Error) cause;
					}
				}
			}
		} finally {
			activeModId = null;
		}
	}
}
