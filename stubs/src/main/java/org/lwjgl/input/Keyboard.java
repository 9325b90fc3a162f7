// Stand-in for LWJGL 2 (host keyboard): constants and the keys held down.
package org.lwjgl.input;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public final class Keyboard {
	public static final int KEY_ESCAPE = 1;
	public static final int KEY_E = 18;
	public static final int KEY_R = 19;
	public static final int KEY_LCONTROL = 29;
	public static final int KEY_F = 33;
	public static final int KEY_LSHIFT = 42;
	public static final int KEY_X = 45;
	public static final int KEY_C = 46;
	public static final int KEY_V = 47;
	public static final int KEY_RSHIFT = 54;
	public static final int KEY_RCONTROL = 157;

	public static final Set<Integer> down = new HashSet<Integer>();

	private Keyboard() {
	}

	/**
	 * This answers only from the down set, whereas LWJGL polls the real keyboard and throws
	 * IllegalStateException if it was never created.
	 */
	public static boolean isKeyDown(int key) {
		return down.contains(key);
	}

	public static String getKeyName(int key) {
		for (Field field : Keyboard.class.getFields()) {
			try {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class && field.getName().startsWith("KEY_") && field.getInt(null) == key) {
					return field.getName().substring(4);
				}
			} catch (IllegalAccessException e) {
			}
		}
		return null;
	}
}
