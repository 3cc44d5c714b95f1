package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.res.R;

/**
 * The notification channel calls of API 26 and later, in one place: the default channel's creation and settings.
 */
public final class ApiCompat {
    /** The id of the channel a push goes to when its payload names none. */
    public static final String DEFAULT_CHANNEL_ID = "moe_default_channel";

    /**
     * Only static helpers, so there are no instances.
     */
    private ApiCompat() {
    }

    /**
     * Channels need no set-up step before they are built; the call stays for the channel path's
     * order (prepare, create, configure).
     */
    public static void prepareChannel() {
    }

    /** The default channel with its name and description from the app's resources, at default importance. */
    public static NotificationChannel createDefaultChannel(Context context) {
        // NotificationChannel exists only from API 26, so callers must check the SDK level before
        // calling this.
        NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID,
                context.getString(R.string.push_default_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.push_default_channel_description));
        return channel;
    }

    /** The default channel vibrates and shows a badge. */
    public static void configureChannel(NotificationChannel channel) {
        // The app can set these only before the channel is registered with NotificationManager.
        // After that, the user's settings win.
        channel.enableVibration(true);
        channel.setShowBadge(true);
    }
}
