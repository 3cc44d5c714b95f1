package analytics;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builder of an event's attributes: general values (strings, numbers, GeoPoints...), date values,
 * and whether the event counts as a user interaction.
 */
public final class AttributeBundle {
    public final LinkedHashMap attributes = new LinkedHashMap();
    public final LinkedHashMap dates = new LinkedHashMap();
    /**
     * Defaults to true, so N_I_E is written only when a caller sets this to false.
     */
    public boolean isInteractive = true;

    /**
     * The argument is the default-argument mask the call sites were compiled with; it carries no
     * data.
     */
    public AttributeBundle(int mask) {
    }

    /**
     * Adds one attribute, value first; a repeated key overwrites the earlier value.
     */
    public final AttributeBundle addAttribute(Object value, String key) {
        this.attributes.put(key, value);
        return this;
    }

    /**
     * The attributes as a JSON object; dates are written as epoch milliseconds. A non-interactive
     * event carries "N_I_E": 1, which the tracked event reads back as its flag.
     */
    public final JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            for (Object entry : this.attributes.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // With org.json, a null value removes the key rather than writing null.
                json.put((String) e.getKey(), e.getValue());
            }
            // Dates are written after the general values, so a key present in both ends with the
            // date's value.
            for (Object entry : this.dates.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                Object value = e.getValue();
                // A Date 1000 ms after the epoch is written as 1000. A non-Date value in dates is
                // written as it is.
                json.put((String) e.getKey(), value instanceof Date ? ((Date) value).getTime() : value);
            }
            if (!this.isInteractive) {
                // Written last, so it replaces any attribute the caller named N_I_E.
                json.put("N_I_E", 1);
            }
        } catch (JSONException ignored) {
            // A key is never null here, so put does not throw.
        }
        return json;
    }

    @Override
    public final String toString() {
        return "AttributeBundle(attributes=" + this.attributes + ", dates=" + this.dates + ", isInteractive=" + this.isInteractive + ')';
    }
}
