package core;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import java.util.LinkedHashMap;

/**
 * Builder of the default query params sent with every backend call; build() gives the JSON object.
 */
public final class DefaultParams {
    /**
     * Insertion order is kept, so params come out in the order they were put. Putting a key again
     * replaces its value but keeps its first position.
     */
    private final LinkedHashMap<String, JsonElement> values = new LinkedHashMap<String, JsonElement>();

    public DefaultParams putString(String key, String value) {
        values.put(key, JsonElementKt.JsonPrimitive(value));
        return this;
    }

    public DefaultParams putLong(String key, long value) {
        values.put(key, JsonElementKt.JsonPrimitive(value));
        return this;
    }

    public JsonObject build() {
        // Built from a copy, so later puts never change an object already built.
        return new JsonObject(new LinkedHashMap<String, JsonElement>(values));
    }
}
