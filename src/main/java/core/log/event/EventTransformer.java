package core.log.event;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a tracked event's attributes into the forms its observers read: an org.json object for trigger evaluation, and a plain map of Java values.
 */
public final class EventTransformer {
    private EventTransformer() {
    }

    /**
     * The attributes as an org.json object; an attribute set that cannot be read gives an empty
     * object.
     */
    public static JSONObject transformAttributes(kotlinx.serialization.json.JsonObject attributes) {
        // Null and unreadable input both give an empty object, never null.
        if (attributes == null) {
            return new JSONObject();
        }
        try {
            // The JSON text is parsed again by org.json, so nested objects are copied too.
            return new JSONObject(attributes.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The attributes by name with primitive values as String, Boolean, Long or Double (null for a
     * JSON null); objects and arrays stay as their JSON text.
     */
    public static Map<String, Object> formatAttributes(kotlinx.serialization.json.JsonObject attributes) {
        LinkedHashMap<String, Object> formatted = new LinkedHashMap<>();
        if (attributes == null) {
            return formatted;
        }
        // Keeps the attributes' iteration order.
        for (Map.Entry<String, JsonElement> entry : attributes.entrySet()) {
            formatted.put(entry.getKey(), toValue(entry.getValue()));
        }
        return formatted;
    }

    private static Object toValue(JsonElement element) {
        // A JSON null maps to a null value, while the key itself is kept.
        if (element instanceof JsonNull) {
            return null;
        }
        if (!(element instanceof JsonPrimitive)) {
            // Objects and arrays stay as text, e.g. {"a":1} stays the string {"a":1}.
            return element.toString();
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        String content = primitive.getContent();
        // Quoted values stay strings, so "123" is not turned into a number.
        if (primitive.isString()) {
            return content;
        }
        // Only unquoted true and false become Boolean.
        if ("true".equals(content) || "false".equals(content)) {
            return Boolean.valueOf(content);
        }
        try {
            // Whole numbers in long range become Long, e.g. 42. 12.5, 1e3 or values past Long's
            // range fall to Double, e.g. 1e3 gives 1000.0.
            return Long.valueOf(content);
        } catch (NumberFormatException notLong) {
            try {
                return Double.valueOf(content);
            } catch (NumberFormatException notNumber) {
                // Content that parses as neither number is kept as text.
                return content;
            }
        }
    }
}
