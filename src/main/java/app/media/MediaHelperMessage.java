/*
 * Supplies one fixed push-payload failure text, whatever the helper or kind, and builds it only
 * when a logger invokes it.
 */
package app.media;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of app.media.MediaHelper, chosen by kind.
 */
public final class MediaHelperMessage implements Function0 {
    public final MediaHelper helper;
    public final int kind;

    public MediaHelperMessage(MediaHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return "PushBase_PushHelper handlePayload() : could not hand the push payload on.";
    }
}
