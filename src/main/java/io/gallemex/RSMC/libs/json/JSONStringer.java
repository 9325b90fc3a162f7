/*
 * A JSONWriter that writes into a StringWriter. toString returns the text only while mode is 'd',
 * and null otherwise.
 */
package io.gallemex.RSMC.libs.json;

import java.io.StringWriter;

import org.json.JSONWriter;

public class JSONStringer extends JSONWriter {

	public JSONStringer() {
		super(new StringWriter());
	}
	
	public String toString() {
		return mode == 'd' ? writer.toString() : null;
	}

}
