/*
 * Converts a Value to and from a JSON object with "name", "id", optional "meta" and "value"
 * members, mapping the item through the game's item registry by its string id.
 */
package com.teltavel.guffcore.value;

import com.google.gson.JsonObject;
import com.teltavel.guffcore.api.JsonHandler;

import cpw.mods.fml.common.registry.GameData;

import net.minecraft.item.Item;

public class JsonHandlerValue implements JsonHandler<Value> {

	@Override
	public JsonObject toJson(Value obj) {
		JsonObject json = new JsonObject();
		
		String name = obj.name;
		int value = obj.value;
		Item item = obj.item;
		
		json.addProperty("name", name);
		
		String id = GameData.getItemRegistry().func_148750_c(item);
		
		int meta = obj.meta;
		
		json.addProperty("id", id);
		
		// Meta 0 is omitted; fromJson restores a missing member as 0, so the round trip keeps it.
		if (meta > 0) {
			json.addProperty("meta", meta);
		}
		
		json.addProperty("value", value);
		
		return json;
	}

	@Override
	public Value fromJson(JsonObject json) {
		String name = json.get("name").getAsString();
		String id = json.get("id").getAsString();
		
		Item item = (Item)GameData.getItemRegistry().func_82594_a(id);
		
		// An id not in the registry yields null, which CVManager skips.
		if (item == null) {
			return null;
		}
		
		int meta = 0;
		
		if (json.has("meta")) {
			meta = json.get("meta").getAsInt();
		}
		
		int value = json.get("value").getAsInt();
		
		return new Value(name, item, meta, value);
	}

}
