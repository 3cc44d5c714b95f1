package richpush;

import app.push.model.CampaignPayload;
import kotlin.jvm.functions.Function0;

/**
 * Log texts about a campaign's static image in the big-picture style step, chosen by kind.
 */
public final class ImageLogMessage implements Function0 {
    public final CampaignPayload payload;
    public final int kind;

    public ImageLogMessage(CampaignPayload payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind gives this one text; the URL is printed as the payload holds it, null
        // included.
        return "PushBase_9.2.2_ImageNotificationBuilder buildImageNotification() : Showing the static image: " + this.payload.imageUrl;
    }
}
