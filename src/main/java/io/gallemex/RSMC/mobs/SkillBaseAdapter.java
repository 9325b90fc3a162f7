/*
 * Stores a SkillBase in JSON as a bare string holding its name, and reads it back by looking up
 * that name; MobSkillLoader registers it with its Gson instance.
 */
package io.gallemex.RSMC.mobs;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.gallemex.RSMC.skill.SkillBase;

import java.lang.reflect.Type;

public class SkillBaseAdapter implements JsonDeserializer<SkillBase>, JsonSerializer<SkillBase> {

    @Override
    public SkillBase deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return SkillBase.getSkillByName(json.getAsString());
    }

    @Override
    public JsonElement serialize(SkillBase src, Type typeOfSrc, JsonSerializationContext context) {
        // This name must be one getSkillByName resolves, or exported files won't load back.
        return new JsonPrimitive(src.getName());
    }
}
