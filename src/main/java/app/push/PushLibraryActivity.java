package app.push;

import android.app.Activity;

/**
 * The push library's base activity for host screens, as the log lines of its visibility checks name it.
 */
public class PushLibraryActivity extends Activity {
    private static final String TAG = "PushBase_PushLibraryActivity";

    /** The text of the activity's visibility check: whether it is shown. */
    public static String e(PushLibraryActivity activity, boolean isVisible) {
        // getClass() gives the host subclass's name rather than this base class, so each screen is
        // told apart in the log.
        return TAG + " onResume() : " + activity.getClass().getName() + " visible: " + isVisible;
    }

    /** The text of the activity's start step: what it does with the given value. */
    public static String b(PushLibraryActivity activity, String value) {
        return TAG + " onCreate() : " + activity.getClass().getName() + " : " + value;
    }
}
