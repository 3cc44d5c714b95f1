package payload;

import android.os.Bundle;

/**
 * A push notification payload as the message listener receives it.
 */
public final class CampaignPayload {
    /**
     * The caller's Bundle is kept without copying, so later changes to it show here.
     */
    public final Bundle payload;

    public CampaignPayload(Bundle payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "CampaignPayload(payload=" + payload + ")";
    }
}
