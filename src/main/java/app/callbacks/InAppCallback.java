package app.callbacks;

import app.inapp3.InAppBaseData;
import app.models.SelfHandledCampaign;

/**
 * The app's callback for a requested self-handled in-app: the campaign, or null when none is available.
 */
public interface InAppCallback {
    /**
     * Implementations must accept a null campaign, which is how absence is reported.
     */
    void onSelfHandledAvailable(InAppBaseData data, SelfHandledCampaign campaign);
}
