package attributes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The attributes a test in-app session was opened with, kept as JSON on the session.
 */
public final class SessionAttributes extends JSONObject {
    public SessionAttributes() {
    }

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public SessionAttributes(String json) throws JSONException {
        super(json);
    }
}
