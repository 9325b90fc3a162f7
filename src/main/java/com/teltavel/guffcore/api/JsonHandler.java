/*
 * Generic contract for converting values of type T to and from Gson JsonObjects.
 */
package com.teltavel.guffcore.api;

import com.google.gson.JsonObject;

public interface JsonHandler<T>{
	public abstract JsonObject toJson(T value);
	public abstract T fromJson(JsonObject json);
}
