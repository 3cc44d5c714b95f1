package richpush;

import app.model.SdkInstance;
import app.push.model.CampaignPayload;

/**
 * Downloads the images a rich push notification links to, for the campaign in notificationPayload.
 */
public final class RichPushProcessor {
    public final SdkInstance sdkInstance;
    public final NotificationPayload notificationPayload;

    public RichPushProcessor(SdkInstance sdkInstance, CampaignPayload payload) {
        this.sdkInstance = sdkInstance;
        // The payload is wrapped, not copied, so changes to the CampaignPayload object show
        // through notificationPayload.
        this.notificationPayload = new NotificationPayload(payload);
    }

    // The notification being built: its parsed campaign payload.
    public static final class NotificationPayload {
        public final CampaignPayload payload;

        public NotificationPayload(CampaignPayload payload) {
            this.payload = payload;
        }
    }
}
