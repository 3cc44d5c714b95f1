/*
 * Returns the log line for the kind given at construction, building a new string on each invoke.
 */
package stylelog;

import kotlin.jvm.functions.Function0;

/**
 * Fixed log texts of the notification image steps, chosen by kind.
 */
public final class StaticLogMessage implements Function0 {
    public final int kind;

    public StaticLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 9:
                return "PushBase_9.2.2_ImageNotificationBuilder buildImageNotification() : Could not download the image, the notification is shown without one";
            case 27:
                return "PushBase_9.2.2_Utils isAnimatedImageUrl() : ";
            case 28:
                return "PushBase_9.2.2_Utils scaleLandscapeBitmap() : ";
            // Any kind other than 9, 27 or 28 gets only the generic Utils prefix.
            default:
                return "PushBase_9.2.2_Utils : ";
        }
    }
}
