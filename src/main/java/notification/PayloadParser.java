package notification;

import android.os.Bundle;

import push.PushUtils;

// Reads a push payload's notification tag (the tag its notification is posted under).
public final class PayloadParser {
    private PayloadParser() {
    }

    /** The payload's notification tag; empty when it has no campaign id. */
    public static String notificationTag(Bundle payload) {
        String tag = PushUtils.getNotificationTag(payload);
        // The tag is null only when neither a non-blank nId nor a campaign id is present.
        return tag == null ? "" : tag;
    }
}
