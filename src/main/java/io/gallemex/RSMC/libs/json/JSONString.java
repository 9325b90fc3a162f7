/*
 * Lets a type supply its own JSON text through toJSONString.
 */
package io.gallemex.RSMC.libs.json;

public interface JSONString {

	public String toJSONString();

}
