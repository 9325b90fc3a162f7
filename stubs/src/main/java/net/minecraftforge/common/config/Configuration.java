// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {

	private final File file;
	private final Map<String, ConfigCategory> categories = new TreeMap<String, ConfigCategory>();
	private boolean changed;

	public Configuration(File file) {
		this.file = file;
		// A read failure propagates as a RuntimeException; Forge instead renames an unloadable
		// file to an .errored backup and loads afresh.
		load();
	}

	public void load() {
		if (!file.exists()) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
			try {
				List<String> path = new ArrayList<String>();
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.isEmpty() || line.startsWith("#")) {
						continue;
					}
					if (line.endsWith("{")) {
						path.add(unquote(line.substring(0, line.length() - 1).trim()));
					} else if (line.equals("}")) {
						if (!path.isEmpty()) {
							path.remove(path.size() - 1);
						}
					} else if (!path.isEmpty() && line.length() > 2 && line.charAt(1) == ':' && line.indexOf('=') > 0) {
						// Only single-value lines such as B:name=value are read; Forge's list
						// properties written as name <...> blocks are skipped without error.
						int eq = line.indexOf('=');
						String name = unquote(line.substring(2, eq).trim());
						String value = line.substring(eq + 1);
						ConfigCategory category = getCategory(join(path));
						Property property = new Property(name, value, Property.Type.tryParse(line.charAt(0)));
						category.put(name, property);
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read " + file, e);
		}
		resetChangedState();
	}

	public void save() {
		try {
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
			try {
				out.println("# Configuration file");
				out.println();
				// Each category is written flat under its dotted name with no comment banner,
				// whereas Forge nests child categories inside their parent's block.
				for (ConfigCategory category : categories.values()) {
					out.println(quote(category.getName()) + " {");
					for (Property property : category.getValues().values()) {
						if (property.comment != null) {
							for (String commentLine : property.comment.split("\n")) {
								out.println("    # " + commentLine);
							}
						}
						out.println("    " + property.getType().getID() + ":" + quote(property.getName()) + "=" + property.getString());
					}
					out.println("}");
					out.println();
					out.println();
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Forge logs a failed save and carries on; this stub throws instead.
			throw new RuntimeException("Cannot write " + file, e);
		}
		resetChangedState();
	}

	public boolean hasChanged() {
		if (changed) {
			return true;
		}
		for (ConfigCategory category : categories.values()) {
			if (category.hasChanged()) {
				return true;
			}
		}
		return false;
	}

	public ConfigCategory getCategory(String category) {
		String name = category.toLowerCase(Locale.ENGLISH);
		ConfigCategory ret = categories.get(name);
		if (ret == null) {
			ret = new ConfigCategory(name);
			categories.put(name, ret);
			changed = true;
		}
		return ret;
	}

	public Property get(String category, String key, boolean defaultValue, String comment) {
		return get(category, key, Boolean.toString(defaultValue), comment, Property.Type.BOOLEAN);
	}

	public Property get(String category, String key, int defaultValue) {
		return get(category, key, defaultValue, null);
	}

	public Property get(String category, String key, int defaultValue, String comment) {
		return get(category, key, Integer.toString(defaultValue), comment, Property.Type.INTEGER);
	}

	public Property get(String category, String key, double defaultValue, String comment) {
		return get(category, key, Double.toString(defaultValue), comment, Property.Type.DOUBLE);
	}

	public Property get(String category, String key, String defaultValue, String comment) {
		return get(category, key, defaultValue, comment, Property.Type.STRING);
	}

	public Property get(String category, String key, String defaultValue, String comment, Property.Type type) {
		ConfigCategory cat = getCategory(category);
		Property prop = cat.get(key);
		if (prop == null) {
			prop = new Property(key, defaultValue, type);
			cat.put(key, prop);
		} else if (prop.getType() != type) {
			prop.setType(type);
		}
		if (comment != null) {
			prop.comment = comment;
		}
		return prop;
	}

	public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
		Property prop = get(category, name, defaultValue, comment + " [default: " + defaultValue + "]");
		return prop.getBoolean(defaultValue);
	}

	public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
		Property prop = get(category, name, defaultValue, comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
		int value = prop.getInt(defaultValue);
		return value < minValue ? minValue : (value > maxValue ? maxValue : value);
	}

	public String getString(String name, String category, String defaultValue, String comment) {
		return get(category, name, defaultValue, comment + " [default: " + defaultValue + "]").getString();
	}

	@Override
	public String toString() {
		return file.getAbsolutePath();
	}

	private void resetChangedState() {
		changed = false;
		for (ConfigCategory category : categories.values()) {
			category.resetChangedState();
		}
	}

	private static String join(List<String> path) {
		StringBuilder builder = new StringBuilder();
		for (String part : path) {
			if (builder.length() > 0) {
				builder.append('.');
			}
			builder.append(part);
		}
		return builder.toString();
	}

	private static String quote(String name) {
		for (char c : name.toCharArray()) {
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.') {
				return "\"" + name + "\"";
			}
		}
		return name;
	}

	private static String unquote(String name) {
		return name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
	}
}
