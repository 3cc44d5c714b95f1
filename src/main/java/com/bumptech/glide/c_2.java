// In-app device checks (an R8-merged SDK class placed in Glide's package, not Glide code); other roles join with their own members.
package com.bumptech.glide;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public final class c_2 {
    private c_2() {
    }

    /**
     * Whether the device is a TV. There the user cannot tap to bring the nudge controls back, so
     * they do not hide themselves.
     */
    public static boolean G(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
    /**
     * Trigger condition check: whether the event attributes meet the campaign's attribute
     * condition (filters joined by and / or); the instance is the caller's, the check logs through
     * the condition evaluator's logger.
     */
    public static boolean q(app.model.SdkInstance sdkInstance, org.json.JSONObject condition, org.json.JSONObject attributes) {
        return app.evaluation.EvaluationContext.matches(condition, attributes);
    }

    /**
     * The attributes a trigger condition is checked against: the stored user attributes, then the
     * session attributes, then the event's own, a later source winning on a shared key.
     */
    public static org.json.JSONObject o(org.json.JSONObject eventAttributes, org.json.JSONObject userAttributes, org.json.JSONObject sessionAttributes) {
        org.json.JSONObject merged = new org.json.JSONObject();
        for (org.json.JSONObject source : new org.json.JSONObject[]{userAttributes, sessionAttributes, eventAttributes}) {
            if (source == null) {
                continue;
            }
            java.util.Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    merged.put(key, source.get(key));
                } catch (org.json.JSONException ignored) {
                }
            }
        }
        return merged;
    }
    /**
     * The identity of a shown native in-app as the view handler's dismiss path reads it: owning
     * instance, campaign id and name, display and template type.
     */
    public static campaign.CampaignMeta Q(app.model.SdkInstance sdkInstance, app.models.CampaignData payload) {
        return new campaign.CampaignMeta(sdkInstance.instanceId, payload.campaignId, payload.campaignName, payload.displayType, payload.templateType);
    }
}
