// Stand-in for AndroidX core's ContextCompat.startForegroundService.
package compat;

import android.content.Context;
import android.content.Intent;

/**
 * Calls startForegroundService on every API level, unlike ContextCompat, which falls back to
 * startService below API 26.
 */
public final class ForegroundServiceStarter {
    private ForegroundServiceStarter() {
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
