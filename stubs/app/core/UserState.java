// Stand-in for AndroidX core's UserManagerCompat.isUserUnlocked, as app.heartbeat.HeartbeatController asks whether storage can be used.
package app.core;

import android.content.Context;
import android.os.UserManager;

public final class UserState {
    private UserState() {
    }

    public static boolean isAvailable(Context context) {
        UserManager manager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return manager == null || manager.isUserUnlocked();
    }
}
