package app.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON text checks of the attribute helpers.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    // True when the text parses as one JSON object.
    public static boolean isJson(String text) {
        // Text holding a JSON array or a bare value gives false.
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
