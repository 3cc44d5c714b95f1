// Stand-in for androidx.core's NotificationCompat.BigTextStyle.
package notifications;

import android.app.Notification;

public class BigTextLayout extends NotificationBuilder.Style {
    public CharSequence bigText;

    @Override
    protected void apply(Notification.Builder builder) {
        Notification.BigTextStyle style = new Notification.BigTextStyle().setBigContentTitle(bigContentTitle).bigText(bigText);
        if (summaryTextSet) {
            style.setSummaryText(summaryText);
        }
        builder.setStyle(style);
    }
}
