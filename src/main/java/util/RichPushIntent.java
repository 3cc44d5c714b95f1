package util;

import android.content.Context;
import android.os.Bundle;

import app.model.SdkInstance;
import app.push.notify.PushLocalRepository;

import push.PushUtils;

// A template action sent to the rich-push intent service (a timer's progress update or expiry) with the notification's extras; TaskRunner kind 22 queues it and TaskRunnable kind 25 runs it.
public final class RichPushIntent {
    /**
     * Typed Object, but the constructor always stores a Context, a Bundle and a String.
     */
    public final Object context;
    public final Object extras;
    public final Object action;

    public RichPushIntent(Context context, Bundle extras, String action) {
        this.context = context;
        this.extras = extras;
        this.action = action;
    }

    /**
     * The payload stored for the campaign when its notification was shown; null when the id is
     * blank or nothing is stored.
     */
    public static Bundle getCampaignPayload(Context context, SdkInstance sdkInstance, String campaignId) {
        // Trimming makes a whitespace-only id count as blank, so the repository is not queried for
        // it.
        if (campaignId == null || campaignId.trim().isEmpty()) {
            return null;
        }
        return new PushLocalRepository(context, sdkInstance).getStoredPayload(campaignId);
    }

    /**
     * The timer has run out: the campaign's notification is taken down.
     */
    public final void onTimerExpired(Context context, Bundle extras, SdkInstance sdkInstance) {
        String tag = PushUtils.getNotificationTag(extras);
        // The lambda captures tag, which is read once above.
        app.logging.Logger2.log(sdkInstance.logger, 0, null, null, () -> "RichPush_RichPushIntent onTimerExpired() : dismissing " + tag, 7);
        // With a blank tag nothing is dismissed; the log line above still runs.
        if (tag != null && !tag.trim().isEmpty()) {
            PushUtils.dismissNotification(context, tag);
        }
    }
}
