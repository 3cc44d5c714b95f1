/*
 * Holds a traffic source's UTM fields, click id and string extras, and maps them to and from one
 * JSON object through Serializer, which Companion exposes as the KSerializer. Writing leaves out
 * each field that is null and writes the extras object every time. Reading turns an absent or null
 * field back into null.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored form of a session's traffic source (prefs key "user_session"): UTM fields, click id and extras.
 */
public final class SerializableCampaign {
    public static final Companion Companion = new Companion();

    public final String source;
    public final String campaign;
    public final String medium;
    public final String id;
    public final String content;
    public final String term;
    public final String clickId;
    public final Map<String, String> extras;

    public SerializableCampaign(String source, String campaign, String medium, String id, String content, String term, String clickId, Map extras) {
        this.source = source;
        this.campaign = campaign;
        this.medium = medium;
        this.id = id;
        this.content = content;
        this.term = term;
        this.clickId = clickId;
        // A null extras map becomes an empty LinkedHashMap, so the serializer can iterate extras
        // without a null check.
        this.extras = extras == null ? new LinkedHashMap<>() : extras;
    }

    @Override
    public String toString() {
        return "SerializableCampaign(source=" + source + ", campaign=" + campaign + ", medium=" + medium + ", id=" + id
                + ", content=" + content + ", term=" + term + ", clickId=" + clickId + ", extras=" + extras + ')';
    }

    public static final class Companion {
        /**
         * One shared instance serves every call, since Serializer keeps no fields.
         */
        private static final Serializer SERIALIZER = new Serializer();

        public KSerializer<SerializableCampaign> serializer() {
            return SERIALIZER;
        }
    }

    /**
     * Package-private so that SerializableUserSession's serializer can call toJson and fromJson
     * directly for each campaign in its list.
     */
    static final class Serializer extends JsonObjectSerializer<SerializableCampaign> {
        @Override
        protected JsonObject toJson(SerializableCampaign value) {
            // LinkedHashMap keeps insertion order, so the fields are written as source, campaign,
            // medium, id, content, term and clickId, followed by extras.
            LinkedHashMap<String, JsonElement> map = new LinkedHashMap<>();
            putIfSet(map, "source", value.source);
            putIfSet(map, "campaign", value.campaign);
            putIfSet(map, "medium", value.medium);
            putIfSet(map, "id", value.id);
            putIfSet(map, "content", value.content);
            putIfSet(map, "term", value.term);
            putIfSet(map, "clickId", value.clickId);
            LinkedHashMap<String, JsonElement> extras = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : value.extras.entrySet()) {
                extras.put(entry.getKey(), primitive(entry.getValue()));
            }
            // extras is written even when it is empty, as {}.
            map.put("extras", new JsonObject(extras));
            return new JsonObject(map);
        }

        private static void putIfSet(Map<String, JsonElement> map, String key, String value) {
            if (value != null) {
                map.put(key, primitive(value));
            }
        }

        @Override
        protected SerializableCampaign fromJson(JsonObject json) {
            LinkedHashMap<String, String> extras = new LinkedHashMap<>();
            JsonElement extrasJson = (JsonElement) json.get("extras");
            if (extrasJson != null) {
                // getJsonObject throws when extras is not an object; each value goes through
                // string(), so a JSON null value reads back as null and a number such as 3 reads
                // back as "3".
                JsonObject extrasObject = JsonElementKt.getJsonObject(extrasJson);
                for (String key : extrasObject.keySet()) {
                    extras.put(key, string(extrasObject, key));
                }
            }
            return new SerializableCampaign(string(json, "source"), string(json, "campaign"), string(json, "medium"),
                    string(json, "id"), string(json, "content"), string(json, "term"), string(json, "clickId"), extras);
        }
    }
}
