package com.teltavel.guffcore.api.scripts;

import java.util.Date;

import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

/**
 * A JavaScript file run by Rhino. The script is run once when the object is made; its top-level
 * variables are read as fields and its top-level functions are called by name.
 * <p>
 * Values handed back to Java are unwrapped: Java objects come back as themselves, numbers as
 * {@link Double}, strings as {@link String} and JS dates as {@link Date}.
 */
public class ScriptBase {

	private final String mFileName;
	private final String mScript;
	private Scriptable mScope;

	public ScriptBase(String fileName, String source) {
		mFileName = fileName;
		mScript = source;

		Context cx = Context.enter();
		try {
			mScope = new ImporterTopLevel(cx);
			cx.evaluateString(mScope, source, fileName, 1, null);
		} catch (RhinoException e) {
			System.err.println("Error in script " + fileName + ": " + e.getMessage());
		} finally {
			Context.exit();
		}
	}

	public String getFileName() {
		return mFileName;
	}

	/**
	 * The name the managers store this script under (its file name)
	 */
	public String getScriptName() {
		return mFileName;
	}

	public String getScriptString() {
		return mScript;
	}

	/**
	 * @return the value of a top-level variable, or def (numbers as Double) when it is not set
	 */
	public Object getFieldSafety(String name, Object def) {
		Context.enter();
		try {
			Object value = mScope.get(name, mScope);
			return toJava(isMissing(value) ? def : value);
		} finally {
			Context.exit();
		}
	}

	/**
	 * @return the value of a top-level variable as the type of def, or def when it is not set or is of another type
	 */
	public <T> T getFieldTypeSafety(String name, T def) {
		Context.enter();
		try {
			return toType(mScope.get(name, mScope), def);
		} finally {
			Context.exit();
		}
	}

	/**
	 * Calls a top-level function; nothing happens if the script has none by that name
	 * 
	 * @return what the function returned, or null
	 */
	public Object invokeFunction(String name, Object... params) {
		Context cx = Context.enter();
		try {
			Object result = call(cx, name, params);
			return isMissing(result) ? null : toJava(result);
		} finally {
			Context.exit();
		}
	}

	/**
	 * Calls a top-level function
	 * 
	 * @return what the function returned, or def (numbers as Double) if it returned nothing or does not exist
	 */
	public Object invokeFunctionWithSafety(String name, Object def, Object... params) {
		Context cx = Context.enter();
		try {
			Object result = call(cx, name, params);
			return toJava(isMissing(result) ? def : result);
		} finally {
			Context.exit();
		}
	}

	/**
	 * Calls a top-level function
	 * 
	 * @return what the function returned as the type of def, or def
	 */
	protected <T> T invokeFunctionWithTypeSafety(String name, T def, Object... params) {
		Context cx = Context.enter();
		try {
			return toType(call(cx, name, params), def);
		} finally {
			Context.exit();
		}
	}

	private Object call(Context cx, String name, Object[] params) {
		Object function = mScope.get(name, mScope);
		if (!(function instanceof Function)) {
			return Scriptable.NOT_FOUND;
		}

		Object[] args = new Object[params.length];
		for (int i = 0; i < params.length; i++) {
			args[i] = Context.javaToJS(params[i], mScope);
		}

		try {
			return ((Function) function).call(cx, mScope, mScope, args);
		} catch (RhinoException e) {
			System.err.println("Error in script " + mFileName + " calling " + name + ": " + e.getMessage());
			return Scriptable.NOT_FOUND;
		}
	}

	private static boolean isMissing(Object value) {
		return value == null || value == Scriptable.NOT_FOUND || value instanceof Undefined;
	}

	private static Object toJava(Object value) {
		if (value instanceof ConsString) {
			return value.toString();
		}
		if (value instanceof Wrapper) {
			value = ((Wrapper) value).unwrap();
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof Scriptable && "Date".equals(((Scriptable) value).getClassName())) {
			return Context.jsToJava(value, Date.class);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static <T> T toType(Object value, T def) {
		if (isMissing(value)) {
			return def;
		}

		Object converted = toJava(value);
		if (def == null) {
			return (T) converted;
		}

		Class<?> type = def.getClass();
		if (converted instanceof Number && def instanceof Number) {
			return (T) toNumber((Number) converted, type);
		}
		if (type.isInstance(converted)) {
			return (T) converted;
		}
		try {
			return (T) type.cast(Context.jsToJava(value, type));
		} catch (EvaluatorException | ClassCastException e) {
			return def;
		}
	}

	private static Number toNumber(Number number, Class<?> type) {
		if (type == Integer.class) {
			return number.intValue();
		} else if (type == Long.class) {
			return number.longValue();
		} else if (type == Float.class) {
			return number.floatValue();
		} else if (type == Short.class) {
			return number.shortValue();
		} else if (type == Byte.class) {
			return number.byteValue();
		}
		return number.doubleValue();
	}
}
