package support;

import android.content.Context;

import app.model.SdkInstance;

/**
 * The owner of the impression-recording log lines: the context, instance and campaign id of one shown in-app.
 */
public final class ShowRequest {
    public final Context context;
    public final SdkInstance sdkInstance;
    public final String campaignId;

    /**
     * Only holds the three values as given; a null campaignId stays null in the log lines.
     */
    public ShowRequest(Context context, SdkInstance sdkInstance, String campaignId) {
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.campaignId = campaignId;
    }
}
