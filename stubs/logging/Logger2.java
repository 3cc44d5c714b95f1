// Stand-in for the Xiaomi push client's own static logger (not the SDK's loggers), as app.feedback and the Xiaomi parts of app.push call it; it writes to android.util.Log.
package logging;

import android.util.Log;

public final class Logger2 {
    public static final String TAG = "XiaomiPushClient";

    private Logger2() {
    }

    /** Debug message. */
    public static void b(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Error with only a throwable. */
    public static void e(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
