// Stand-in for AndroidX core's IconCompat platform-Icon accessors (Api23Impl/Api28Impl getType, getResPackage, getResId, getUri), as app.push.NotificationBuilderParams calls them.
package icons;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class PushPayloadUtils {
    private PushPayloadUtils() {
    }

    public static int getIconType(Icon icon) {
        return icon.getType();
    }

    public static String getResPackage(Icon icon) {
        return icon.getResPackage();
    }

    public static int getResId(Icon icon) {
        return icon.getResId();
    }

    public static Uri getIconUri(Icon icon) {
        return icon.getUri();
    }
}
