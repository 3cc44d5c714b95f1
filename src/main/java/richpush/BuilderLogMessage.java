package richpush;

import app.push.NotificationBuilderParams;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of the text style and large icon steps of a notification, chosen by kind.
 */
public final class BuilderLogMessage implements Function0 {
    public final NotificationBuilderParams owner;
    public final int kind;

    public BuilderLogMessage(NotificationBuilderParams owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives the big text message; any other kind gives the large icon prefix with no
        // detail.
        if (this.kind == 0) {
            return "PushBase_9.2.2_NotificationBuilder buildTextNotification() : Building the big text style";
        }
        return "PushBase_9.2.2_NotificationBuilder setLargeIconIfRequired() : ";
    }
}
