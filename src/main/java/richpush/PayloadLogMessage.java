/*
 * Supplies log text for the animated-image step of building an image notification. Each text
 * starts with the owner's tag and ends with the campaign's animated image URL.
 */
package richpush;

import app.push.model.CampaignPayload;
import builder.TagProvider;
import kotlin.jvm.functions.Function0;

/**
 * Log texts about a campaign's animated image in the big-picture style step, chosen by kind.
 */
public final class PayloadLogMessage implements Function0 {
    public final TagProvider owner;
    public final CampaignPayload payload;
    public final int kind;

    public PayloadLogMessage(TagProvider owner, CampaignPayload payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 reports that the animated image is shown, and any other kind reports the fallback
        // to the static image.
        if (this.kind == 0) {
            return this.owner.tag + " buildImageNotification() : Showing the animated image: " + this.payload.animatedImageUrl;
        }
        return this.owner.tag + " buildImageNotification() : Not a gif or webp url, will try the static image: " + this.payload.animatedImageUrl;
    }
}
