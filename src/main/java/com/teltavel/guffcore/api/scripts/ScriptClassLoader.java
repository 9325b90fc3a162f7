package com.teltavel.guffcore.api.scripts;

/**
 * Lets scripts reach the classes of the mods and the game: a class is looked up
 * with the loader that loaded the mod first, then with the parent.
 */
public class ScriptClassLoader extends ClassLoader {

	private final ClassLoader modClassLoader = ScriptClassLoader.class.getClassLoader();

	public ScriptClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		try {
			return Class.forName(name, false, modClassLoader);
		} catch (ClassNotFoundException e) {
			return super.loadClass(name, resolve);
		}
	}
}
