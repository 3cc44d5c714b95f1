// Stand-in for androidx.core's NotificationCompat.Builder (with its Action), under the field and method names the R8 build gave it: e title, f text, m sub text, y the notification under construction, r colour, b actions, w timeout, g content intent, z only-alert-once, n group, o group summary; a() builds. It builds a framework Notification.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public CharSequence e;
    public CharSequence f;
    public CharSequence m;
    public final Notification y = new Notification();
    public int r = 0;
    public final ArrayList<Action> b = new ArrayList<>();
    public long w = 0L;
    public PendingIntent g;
    public boolean z;
    public String n;
    public boolean o;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public Bitmap largeIcon;
    public Style style;
    private int flags;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.y.when = System.currentTimeMillis();
    }

    public static CharSequence b(CharSequence text) {
        return limitText(text);
    }

    public static CharSequence limitText(CharSequence text) {
        if (text == null) {
            return null;
        }
        return text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    /** Sets or clears a Notification flag (2 is FLAG_ONGOING_EVENT, 16 FLAG_AUTO_CANCEL); a() applies them to the built notification. */
    public void c(int flag, boolean value) {
        flags = value ? (flags | flag) : (flags & ~flag);
    }

    public NotificationBuilder setStyle(Style style) {
        this.style = style;
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap bitmap) {
        this.largeIcon = bitmap;
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        // A null channel id gets a fixed fallback here, while NotificationCompat hands it to the
        // platform builder unchanged.
        Notification.Builder builder = new Notification.Builder(context, channelId == null ? "moe_default_channel" : channelId)
                .setContentTitle(e).setContentText(f).setSubText(m)
                .setWhen(y.when).setShowWhen(true).setColor(r).setContentIntent(g)
                .setDeleteIntent(y.deleteIntent).setOnlyAlertOnce(z).setGroup(n).setGroupSummary(o);
        // From y, only when, icon and deleteIntent are read, while NotificationCompat also carries
        // over its sound, vibration, lights, defaults and flags.
        if (y.icon != 0) {
            builder.setSmallIcon(y.icon);
        }
        if (w > 0) {
            builder.setTimeoutAfter(w);
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        for (Action action : b) {
            android.graphics.drawable.Icon icon = action.icon == 0 ? null : android.graphics.drawable.Icon.createWithResource(context, action.icon);
            builder.addAction(new Notification.Action.Builder(icon, action.title, action.intent).build());
        }
        if (style != null) {
            style.apply(builder);
        }
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        if (bigContentView != null) {
            builder.setCustomBigContentView(bigContentView);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }

    // A notification button.
    public static class Action {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent intent;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }

    // An expanded style.
    public abstract static class Style {
        public CharSequence bigContentTitle;
        public CharSequence summaryText;
        public boolean summaryTextSet;

        protected abstract void apply(Notification.Builder builder);
    }
}
