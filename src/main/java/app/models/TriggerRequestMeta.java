/*
 * Value object for one trigger event, holding its name, optional attributes and optional timestamp
 * text, with equals and hashCode both built from these three fields.
 */
package app.models;

import util.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class TriggerRequestMeta {

    /** 事件的名称 */
    public final String eventName;

    /** 此事件的属性 */
    public final JSONObject attributes;

    /**
     * Timestamp as given by the caller, kept as text; it may be null.
     */
    public final String timeStamp;

    /**
     * Arguments come in the order name, timestamp, attributes, which differs from the field order;
     * only eventName is null-checked.
     */
    public TriggerRequestMeta(String eventName, String timeStamp, JSONObject attributes) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        this.eventName = eventName;
        this.attributes = attributes;
        this.timeStamp = timeStamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TriggerRequestMeta)) return false;

        String eventName = ((TriggerRequestMeta) other).eventName;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so metas
        // with null attributes or null timestamps on both sides still match.
        if (!Intrinsics.areEqual(this.eventName, eventName)) return false;

        JSONObject attributes = ((TriggerRequestMeta) other).attributes;
        if (!Intrinsics.areEqual(this.attributes, attributes)) return false;

        String timeStamp = ((TriggerRequestMeta) other).timeStamp;
        if (!Intrinsics.areEqual(this.timeStamp, timeStamp)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Uses zero for a null attributes or timeStamp, since equals accepts nulls.
        int r = eventName.hashCode() * 31 + (attributes == null ? 0 : attributes.hashCode());
        r = r * 31 + (timeStamp == null ? 0 : timeStamp.hashCode());
        return r;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TriggerRequestMeta(eventName=");
        sb.append(eventName);
        sb.append(", attributes=");
        sb.append(attributes);
        sb.append(", timeStamp=");
        return HashCombiner.finish(sb, timeStamp, ')');
    }
}
