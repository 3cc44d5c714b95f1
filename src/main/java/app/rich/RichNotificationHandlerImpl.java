// The rich-template module's handler as its log lines name it: a builds the text of a dismissed notification's clean-up.
package app.rich;

import android.os.Bundle;

public final class RichNotificationHandlerImpl {
    public static String a(RichNotificationHandlerImpl handler, Bundle payload) {
        return "RichPush_6.2.1_RichNotificationHandlerImpl onNotificationDismissed() : payload: " + payload;
    }
}
