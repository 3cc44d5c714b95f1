/*
 * Holds a named payload with its raw JSON and an attribute map. Two payloads are equal when their
 * name and attributes match. The JSON plays no part in equality and only supplies the toString
 * text.
 */
package app.inapp3;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public final class InAppPayload {
    public final HashMap attributes;
    public final String name;
    public final JSONObject json;

    public InAppPayload(String name, JSONObject json, HashMap attributes) {
        this.name = name;
        this.json = json;
        this.attributes = attributes;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && InAppPayload.class.equals(other.getClass())) {
            InAppPayload inAppPayload = (InAppPayload) other;
            if (this.name.equals(inAppPayload.name)) {
                return this.attributes.equals(inAppPayload.attributes);
            }
            return false;
        }
        return false;
    }

    /**
     * Hashes the same two fields that equals compares, so equal payloads get equal hashes.
     */
    public final int hashCode() {
        return Objects.hash(this.name, this.attributes);
    }

    public final String toString() {
        // Returns the JSON text, for example {"k":1}, not the name or the attributes.
        String text = this.json.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }
}
