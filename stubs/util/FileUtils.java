// Stand-in for the crash reporter's CommonUtils.closeOrLog.
package util;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
