/*
 * Wraps a JSONObject of properties. kind records which constructor ran: the properties constructor
 * sets 1 and rejects null, and the no-argument constructor sets 0 with a new empty object.
 * toString depends on that kind.
 */
package messages;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public class WidgetProperties {
    public final int kind;
    public final JSONObject properties;

    public WidgetProperties(JSONObject properties) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.properties = properties;
    }

    @Override
    public String toString() {
        // Kind 1 prints the wrapped JSON; kind 0 falls back to the superclass text, which for
        // Object is the class name and hash code.
        switch (this.kind) {
            case 1:
                return "WidgetProperties('properties':" + this.properties + ")";
            default:
                return super.toString();
        }
    }

    public WidgetProperties() {
        this.kind = 0;
        this.properties = new JSONObject();
    }
}
