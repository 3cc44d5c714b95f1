/*
 * A lazily built log message: the logger calls invoke only when it needs the text, and kind picks
 * which PushHelper line comes back.
 */
package app.push.notify;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of PushHelper, chosen by kind.
 */
public final class PushHelperLogMessage implements Function0 {
    private static final String TAG = "PushBase_9.2.2_PushHelper";
    public final PushHelper helper;
    public final int kind;

    public PushHelperLogMessage(PushHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return TAG + " createNotificationChannel() : Setting up the default notification channel";
            case 3:
                return TAG + " createNotificationChannel() : ";
            case 4:
                return TAG + " handleRemoteMessage() : Will try to show push notification";
            case 5:
                return TAG + " handleRemoteMessage() : ";
            case 13:
                return TAG + " handlePushPayload() : No instance for the payload's app id, the SDK is not initialised. Dropping the payload.";
            // Any kind without a case, 0 and 1 among them, gives just the tag and a separator.
            default:
                return TAG + " : ";
        }
    }
}
