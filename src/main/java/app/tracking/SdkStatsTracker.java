package app.tracking;

import android.os.Bundle;

/**
 * Tells the SDK's own push payloads from other push traffic: they carry a campaign id (gcm_campaign_id) and the workspace id (moe_app_id).
 */
public final class SdkStatsTracker {
    public static final SdkStatsTracker state = new SdkStatsTracker();

    private SdkStatsTracker() {
    }

    public boolean isEnabled(Bundle payload) {
        // A null payload never counts as the SDK's.
        if (payload == null) {
            return false;
        }
        String campaignId = payload.getString("gcm_campaign_id");
        String appId = payload.getString("moe_app_id");
        // Both ids must be present and non-blank. A value of only whitespace counts as missing.
        return campaignId != null && !campaignId.trim().isEmpty() && appId != null && !appId.trim().isEmpty();
    }
}
