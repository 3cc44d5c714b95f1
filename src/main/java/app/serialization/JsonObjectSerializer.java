/*
 * Serializes a model through kotlinx.serialization by turning it into a JsonObject and back:
 * serialize builds the object with toJson and encodes it, and deserialize decodes an object and
 * passes it to fromJson. Subclasses only map their fields, and the static helpers read strings and
 * longs and build primitives.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Base of the hand-written JSON serializers of the session and event models: a value is written as one JSON object and read back from one.
 */
public abstract class JsonObjectSerializer<T> implements KSerializer<T> {
    protected abstract JsonObject toJson(T value);

    protected abstract T fromJson(JsonObject json);

    @Override
    public SerialDescriptor getDescriptor() {
        // Reuses JsonObject's descriptor, so a format treats this type as a plain JSON object.
        return JsonObject.Companion.serializer().getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        encoder.encodeSerializableValue(JsonObject.Companion.serializer(), toJson(value));
    }

    @Override
    public T deserialize(Decoder decoder) {
        return fromJson((JsonObject) decoder.decodeSerializableValue(JsonObject.Companion.serializer()));
    }

    /**
     * The string at key; null when absent or JSON null.
     */
    public static String string(JsonObject json, String key) {
        JsonElement element = (JsonElement) json.get(key);
        if (element == null || element instanceof JsonNull) {
            return null;
        }
        // getJsonPrimitive throws when the element is an object or an array; a number or boolean
        // comes back as its text, so 42 gives "42".
        return JsonElementKt.getJsonPrimitive(element).getContent();
    }

    public static long longValue(JsonObject json, String key, long fallback) {
        String text = string(json, key);
        // An absent or null key gives the fallback; text that is not a long, such as "1.5", makes
        // parseLong throw NumberFormatException.
        return text == null ? fallback : Long.parseLong(text);
    }

    public static JsonPrimitive primitive(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    public static JsonPrimitive primitive(Number value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    public static JsonPrimitive primitive(Boolean value) {
        return JsonElementKt.JsonPrimitive(value);
    }
}
