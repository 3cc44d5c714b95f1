// Reads an in-app campaign payload from the backend's JSON: the base fields every campaign has, then the typed payload (self-handled, HTML, native).
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

import app.models.CampaignData;
import app.models.HtmlCampaignPayload;
import app.models.SelfHandledCampaign;
import app.models.enums.InAppType;

public final class InAppPayloadParser {
    private InAppPayloadParser() {
    }

    public static CampaignData campaignPayloadFromJson(JSONObject payload) throws Exception {
        LinkedHashSet<String> orientations = new LinkedHashSet<String>();
        JSONArray array = payload.optJSONArray("orientations");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                orientations.add(array.getString(i));
            }
        }
        return new CampaignData(
                payload.getString("campaign_id"),
                payload.optString("campaign_name", payload.getString("campaign_id")),
                payload.getString("template_type"),
                InAppType.valueOf(payload.optString("inapp_type", "NATIVE")),
                payload.optLong("dismiss_interval", 0L),
                payload.optJSONObject("campaign_context"),
                orientations,
                payload);
    }

    /**
     * The typed payload: SELF_HANDLED gives a SelfHandledCampaign, HTML an HtmlCampaignPayload;
     * a native payload stays the base campaign data for the view builder to read from its JSON.
     */
    public static CampaignData parse(JSONObject payload) throws Exception {
        CampaignData base = campaignPayloadFromJson(payload);
        if ("SELF_HANDLED".equals(base.templateType)) {
            return new SelfHandledCampaign(base, payload.getString("payload"));
        }
        if (base.inAppType == InAppType.HTML) {
            HashMap<String, String> assets = new HashMap<String, String>();
            JSONObject meta = payload.optJSONObject("html_meta");
            JSONObject assetsJson = meta == null ? null : meta.optJSONObject("assets");
            if (assetsJson != null) {
                Iterator<String> keys = assetsJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    assets.put(key, assetsJson.getString(key));
                }
            }
            return new HtmlCampaignPayload(base, assets, payload.getString("payload"));
        }
        return base;
    }
}
