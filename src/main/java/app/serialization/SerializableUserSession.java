/*
 * Holds a session's id, start date, list of sources and last interaction time. Its serializer
 * writes them as one JSON object and reads them back, passing each source through
 * SerializableCampaign's serializer. Companion exposes that serializer as the KSerializer.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The stored form of a user session (prefs key "user_session"): id, start date, its sources (zero or one) and the last interaction time.
 */
public final class SerializableUserSession {
    public static final Companion Companion = new Companion();

    public final String sessionId;
    public final String startDate;
    public final List<SerializableCampaign> campaigns;
    /**
     * Written and read under the JSON key lastInteractionTime, not startTime.
     */
    public final long startTime;

    public SerializableUserSession(String sessionId, String startDate, List campaigns, long startTime) {
        this.sessionId = sessionId;
        this.startDate = startDate;
        // The list is kept as given; toJson iterates it, so it must not be null when the session
        // is serialized.
        this.campaigns = campaigns;
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "SerializableUserSession(sessionId=" + sessionId + ", startDate=" + startDate + ", campaigns=" + campaigns + ", startTime=" + startTime + ')';
    }

    public static final class Companion {
        private static final Serializer SERIALIZER = new Serializer();

        public KSerializer<SerializableUserSession> serializer() {
            return SERIALIZER;
        }
    }

    static final class Serializer extends JsonObjectSerializer<SerializableUserSession> {
        private static final SerializableCampaign.Serializer CAMPAIGN = new SerializableCampaign.Serializer();

        @Override
        protected JsonObject toJson(SerializableUserSession value) {
            LinkedHashMap<String, JsonElement> map = new LinkedHashMap<>();
            // sessionId and startDate are written even when null, as JSON null, unlike the
            // campaign fields, which are left out when unset.
            map.put("sessionId", primitive(value.sessionId));
            map.put("startDate", primitive(value.startDate));
            ArrayList<JsonElement> campaigns = new ArrayList<>();
            for (SerializableCampaign campaign : value.campaigns) {
                campaigns.add(CAMPAIGN.toJson(campaign));
            }
            map.put("campaigns", new JsonArray(campaigns));
            map.put("lastInteractionTime", primitive(value.startTime));
            return new JsonObject(map);
        }

        @Override
        protected SerializableUserSession fromJson(JsonObject json) {
            ArrayList<SerializableCampaign> campaigns = new ArrayList<>();
            JsonElement array = (JsonElement) json.get("campaigns");
            // A missing campaigns key reads as an empty list; getJsonArray throws if the key holds
            // anything but an array.
            if (array != null) {
                for (JsonElement element : JsonElementKt.getJsonArray(array)) {
                    campaigns.add(CAMPAIGN.fromJson(JsonElementKt.getJsonObject(element)));
                }
            }
            // A missing or null lastInteractionTime reads as 0, so {"sessionId":"a"} gives
            // startTime 0, a null startDate and no campaigns.
            return new SerializableUserSession(string(json, "sessionId"), string(json, "startDate"), campaigns,
                    longValue(json, "lastInteractionTime", 0L));
        }
    }
}
