/*
 * Turns a JSON object, together with an o0_2 source, into TrackingSettings and lets JSON errors
 * propagate.
 */
package app.tracking;

import com.xiaomi.push.service.o0_2;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    TrackingSettings parse(o0_2 source, JSONObject json) throws JSONException;
}
