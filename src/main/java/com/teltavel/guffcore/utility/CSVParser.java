/*
 * Reads keyed values from lines of text: a line matches when its lowercased form contains both the
 * keyword and the separator, and the text after the first separator is its value. Numeric getters
 * parse that as a double and narrow it, giving 0 for a missing key and -1 for an unparsable value.
 */
package com.teltavel.guffcore.utility;

public class CSVParser {
	
	private final String separator;
	private final String[] information;
	
	public CSVParser(String s, String[] info) {
		this.separator = s;
		this.information = info;
	}
	
	private String getProperString(String keyword) {
		for (String s : information) {
			// Only the line is lowercased, so a keyword with capital letters finds nothing, and
			// split reads separator as a regex while contains reads it literally. E.g. "Damage =
			// 5" with keyword damage and separator = yields "5".
			if (s.toLowerCase().contains(keyword) && s.toLowerCase().contains(separator)) {
				String[] parts = s.split(separator);
				return parts.length > 1 ? parts[1].trim() : "0";
			}
		}
		return "0";
	}
	
	private Number parseNumber(String keyword) {
		Number ret = 0;
		try {
			ret = Double.parseDouble(getProperString(keyword));
		} catch (NumberFormatException e) {
			return -1;
		}
		return ret;
	}
	
	public String parseString(String keyword) {
		return getProperString(keyword);
	}
	
	public int parseInt(String keyword) {
		return parseNumber(keyword).intValue();
	}
	
	public double parseDouble(String keyword) {
		return parseNumber(keyword).doubleValue();
	}
	
	public float parseFloat(String keyword) {
		return parseNumber(keyword).floatValue();
	}
	
	public short parseShort(String keyword) {
		return parseNumber(keyword).shortValue();
	}
	
	public long parseLong(String keyword) {
		return parseNumber(keyword).longValue();
	}
	
	public byte parseByte(String keyword) {
		return parseNumber(keyword).byteValue();
	}
	
	public boolean parseBoolean(String keyword) {
		return Boolean.parseBoolean(getProperString(keyword));
	}
	
	public int[] parseIntArray(String keyword, String del, String... replacers) {
		String info = getProperString(keyword);
		if (info.toLowerCase().contains(del)) {
			for (String r : replacers) {
				info = info.replace(r, "");
			}
			String[] subs = info.split(del);
			int[] ret = new int[subs.length];
			
			for (int i = 0; i < subs.length; ++i) {
				try {
					ret[i] = Integer.parseInt(subs[i].trim());
				} catch (Exception e) {
					// A bad entry becomes 0 instead of failing the whole array; e.g. "[1, x, 3]"
					// with del "," and replacers "[" and "]" gives {1, 0, 3}.
					e.printStackTrace();
					ret[i] = 0;
				}
			}
			
			return ret;
		} else {
			return new int[]{parseInt(keyword)};
		}
		
	}
	
}
