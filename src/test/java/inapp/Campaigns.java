// Campaigns as the backend serves them: the meta of the sync and the payload fetched by id.
package inapp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only static builders; the private constructor keeps the class from being instantiated.
 */
final class Campaigns {
    private Campaigns() {
    }

    static JSONObject meta(String id) throws Exception {
        // For example, meta("C1") gives an active NATIVE POP_UP named "C1 name" with priority 3,
        // expiring 86_400 seconds after now, in epoch seconds.
        return new JSONObject().put("campaign_id", id).put("campaign_name", id + " name").put("status", "active")
                .put("template_type", "POP_UP").put("inapp_type", "NATIVE").put("priority", 3)
                .put("expiry_time", System.currentTimeMillis() / 1000 + 86_400).put("ignore_global_delay", true);
    }

    static JSONObject served(JSONObject meta, JSONObject payload) throws Exception {
        // Copying through toString leaves the caller's payload without campaign_meta; the result
        // is the payload's fields plus the meta.
        JSONObject campaign = new JSONObject(payload.toString());
        campaign.put("campaign_meta", meta);
        return campaign;
    }

    static JSONObject color(int r, int g, int b) throws Exception {
        // Alpha is always 1.0; only the red, green and blue values vary.
        return new JSONObject().put("r", r).put("g", g).put("b", b).put("a", 1.0);
    }

    /** A native in-app: a white container with a text and a button (its actions given), and a close button. */
    static JSONObject nativePopup(String id, String templateType, JSONArray buttonActions) throws Exception {
        // Widgets are keyed by the string form of their id. The button gets an empty action array
        // when buttonActions is null.
        JSONObject widgets = new JSONObject()
                .put("1", new JSONObject().put("id", 1).put("type", "TEXT").put("content", "Hello there")
                        .put("style", new JSONObject().put("font", new JSONObject().put("size", 18).put("color", color(20, 20, 20)))))
                .put("2", new JSONObject().put("id", 2).put("type", "BUTTON").put("content", "OK")
                        .put("style", new JSONObject().put("font", new JSONObject().put("size", 16).put("color", color(255, 255, 255)))
                                .put("background", new JSONObject().put("color", color(30, 90, 200))))
                        .put("actions", buttonActions == null ? new JSONArray() : buttonActions));
        // The 8 by 8 close button floats right and is referenced only by the primary container,
        // not by the content container.
        widgets.put("3", new JSONObject().put("id", 3).put("type", "CLOSE")
                .put("style", new JSONObject().put("float", "right").put("width", 8).put("height", 8)));
        // Container 1, 80 wide on a white background, refers to the text and button through _ref
        // paths into the widgets object.
        JSONObject content = new JSONObject().put("id", 1).put("type", "VERTICAL")
                .put("style", new JSONObject().put("width", 80).put("background", new JSONObject().put("color", color(255, 255, 255))))
                .put("widgets", new JSONArray()
                        .put(new JSONObject().put("type", "widget").put("_ref", "#/widgets/1"))
                        .put(new JSONObject().put("type", "widget").put("_ref", "#/widgets/2")));
        // Container 0 is the 100-wide FULLSCREEN root, holding container 1 and the close widget.
        JSONObject primary = new JSONObject().put("id", 0).put("type", "VERTICAL")
                .put("style", new JSONObject().put("width", 100).put("display_size", "FULLSCREEN"))
                .put("widgets", new JSONArray()
                        .put(new JSONObject().put("type", "container").put("_ref", "#/containers/1"))
                        .put(new JSONObject().put("type", "widget").put("_ref", "#/widgets/3")));
        // primary_container points at container 0; the id and name follow the same pattern as
        // meta, and the template type is the caller's.
        return new JSONObject().put("campaign_id", id).put("campaign_name", id + " name").put("template_type", templateType)
                .put("inapp_type", "NATIVE").put("primary_container", new JSONObject().put("_ref", "#/containers/0"))
                .put("containers", new JSONObject().put("0", primary).put("1", content)).put("widgets", widgets);
    }
}
