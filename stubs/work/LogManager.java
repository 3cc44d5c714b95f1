// Stand-in for WorkManager's Logger (tagged debug and info lines to android.util.Log), as app.work, app.work2, app.edit and network call it.
package work;

import android.util.Log;

public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static String forTag(String tag) {
        // Does not cut the tag to 23 characters, unlike WorkManager's Logger.
        return "WM-" + tag;
    }

    public static LogManager get() {
        return INSTANCE;
    }

    public static LogManager getLogger() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
