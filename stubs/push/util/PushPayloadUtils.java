// Stand-in for AndroidX savedstate's SavedStateReader.getBundle (a nested bundle that must be there), as app.savedstate.SavedStateController calls it.
package push.util;

import android.os.Bundle;

public final class PushPayloadUtils {
    private PushPayloadUtils() {
    }

    public static Bundle getBundle(Bundle source, String key) {
        Bundle value = source.getBundle(key);
        if (value == null) {
            throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'.");
        }
        return value;
    }
}
