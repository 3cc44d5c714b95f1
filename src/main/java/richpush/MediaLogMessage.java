package richpush;

import kotlin.jvm.functions.Function0;

/**
 * Log texts about downloading one media link of a rich push notification, chosen by kind.
 */
public final class MediaLogMessage implements Function0 {
    public final RichPushProcessor processor;
    public final String mediaLink;
    public final int kind;

    public MediaLogMessage(RichPushProcessor processor, String mediaLink, int kind) {
        this.processor = processor;
        this.mediaLink = mediaLink;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives the download start text, any other kind the saved text; both print the link
        // unchanged.
        if (this.kind == 0) {
            return "PushBase_9.2.2_RichPushProcessor downloadMedia() : Downloading image: " + this.mediaLink;
        }
        return "PushBase_9.2.2_RichPushProcessor downloadMedia() : Image saved: " + this.mediaLink;
    }
}
