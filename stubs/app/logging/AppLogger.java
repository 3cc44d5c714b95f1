// Stand-in for the referrer library's logger (app.syvero's fetches call it): writes to logcat.
package app.logging;

import android.util.Log;

public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String message) {
        Log.d("ReferrerLibrary", message);
    }
}
