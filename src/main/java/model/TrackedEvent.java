/*
 * Wraps an app event. The public constructors take org.json attributes, strip the non-interactive
 * marker, keep the attributes as a kotlinx JsonObject and build a data point stamped with the
 * current time. The nested Serializer writes name, attributes, isInteractive and dataPoint and
 * reads them back through the private constructor, so a restored event keeps its stored data point
 * instead of getting a new timestamp.
 */
package model;

import app.serialization.JsonObjectSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * An event the app tracks: its name, attributes, whether it counts as a user interaction, and the data point stored for the report batch (JSON with EVENT_ACTION, EVENT_ATTRS, EVENT_G_TIME, EVENT_L_TIME and N_I_E = 1 for a non-interactive event).
 */
public final class TrackedEvent {
    public static final Companion Companion = new Companion();

    public final String name;
    public final JsonObject attributes;
    public final String dataPoint;
    public final boolean isInteractive;

    /**
     * An event is interactive unless its attributes carry a non-zero "N_I_E".
     */
    public TrackedEvent(String name, JSONObject attributes) {
        // Example: {"N_I_E":1} gives false; {"N_I_E":0}, a missing key or null attributes give
        // true.
        this(name, attributes, attributes == null || attributes.optInt("N_I_E", 0) == 0);
    }

    public TrackedEvent(String name, JSONObject attributes, boolean isInteractive) {
        JSONObject attrs = attributes == null ? new JSONObject() : attributes;
        // This edits the caller's JSONObject in place. The marker is removed before the copy
        // below, so neither attributes nor EVENT_ATTRS carry it; the flag survives only as N_I_E
        // in the data point.
        attrs.remove("N_I_E");
        this.name = name;
        // Round-trips through the string form to turn the org.json object into a kotlinx
        // JsonObject.
        this.attributes = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(attrs.toString()));
        this.isInteractive = isInteractive;
        this.dataPoint = buildDataPoint(name, attrs, isInteractive, System.currentTimeMillis());
    }

    private TrackedEvent(String name, JsonObject attributes, boolean isInteractive, String dataPoint) {
        this.name = name;
        this.attributes = attributes;
        this.isInteractive = isInteractive;
        this.dataPoint = dataPoint;
    }

    private static String buildDataPoint(String name, JSONObject attributes, boolean isInteractive, long time) {
        JSONObject json = new JSONObject();
        try {
            json.put("EVENT_ACTION", name);
            // The attributes are embedded as a JSON string, not as a nested object.
            json.put("EVENT_ATTRS", attributes.toString());
            json.put("EVENT_G_TIME", String.valueOf(time));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // Calendar months start at 0, so month index 2 is written as 3; no field is
            // zero-padded, so minute 7 appears as 7, in the order
            // day:month:year:hour:minute:second.
            json.put("EVENT_L_TIME", calendar.get(Calendar.DAY_OF_MONTH) + ":" + (calendar.get(Calendar.MONTH) + 1) + ":"
                    + calendar.get(Calendar.YEAR) + ":" + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                    + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND));
            if (!isInteractive) {
                json.put("N_I_E", 1);
            }
        } catch (JSONException ignored) {
            // Keys are never null, so put does not throw.
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "TrackedEvent(name='" + name + "', attributes=" + attributes + ", isInteractive=" + isInteractive + ", dataPoint=" + dataPoint + ')';
    }

    public static final class Companion {
        private static final Serializer SERIALIZER = new Serializer();

        public KSerializer<TrackedEvent> serializer() {
            return SERIALIZER;
        }
    }

    static final class Serializer extends JsonObjectSerializer<TrackedEvent> {
        @Override
        protected JsonObject toJson(TrackedEvent value) {
            LinkedHashMap<String, JsonElement> map = new LinkedHashMap<>();
            map.put("name", primitive(value.name));
            map.put("attributes", value.attributes);
            map.put("isInteractive", primitive(value.isInteractive));
            map.put("dataPoint", primitive(value.dataPoint));
            return new JsonObject(map);
        }

        @Override
        protected TrackedEvent fromJson(JsonObject json) {
            JsonElement attributes = (JsonElement) json.get("attributes");
            // Missing attributes become an empty object, and isInteractive is false only when its
            // text is exactly "false"; any other value reads as true.
            return new TrackedEvent(string(json, "name"),
                    attributes == null ? new JsonObject(new LinkedHashMap<>()) : JsonElementKt.getJsonObject(attributes),
                    !"false".equals(string(json, "isInteractive")), string(json, "dataPoint"));
        }
    }
}
