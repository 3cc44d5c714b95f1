// Stand-in for androidx.core's NotificationCompat.BigPictureStyle: the picture is an IconCompat holding a bitmap or a content URI.
package notifications;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

public class BigPictureLayout extends NotificationBuilder.Style {
    public IconCompat pictureIcon;
    public CharSequence pictureContentDescription;

    @Override
    protected void apply(Notification.Builder builder) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().setBigContentTitle(bigContentTitle);
        if (pictureIcon != null) {
            // Reads the icon's raw object, taking any String as a content URI; the library
            // converts the IconCompat by its type instead.
            Object picture = pictureIcon.mObj1;
            if (picture instanceof Bitmap) {
                style.bigPicture((Bitmap) picture);
            } else if (picture instanceof Icon) {
                style.bigPicture((Icon) picture);
            } else if (picture instanceof String) {
                style.bigPicture(Icon.createWithContentUri((String) picture));
            }
        }
        if (summaryTextSet) {
            style.setSummaryText(summaryText);
        }
        if (pictureContentDescription != null) {
            style.setContentDescription(pictureContentDescription);
        }
        builder.setStyle(style);
    }
}
