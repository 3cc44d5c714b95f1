package cache;

import android.os.Bundle;

/**
 * The push payload received last in this process, kept in memory for the paths that run after it (rich push intents, debugging).
 */
public final class InAppUtils {
    private static volatile Bundle lastPayload;

    private InAppUtils() {
    }

    /** Keeps a copy of the payload as the last one received. */
    public static void cachePayload(Bundle payload) {
        // A null payload is ignored, and the previous one is kept.
        if (payload != null) {
            // Bundle's copy is shallow: later puts on the caller's bundle do not reach the cache,
            // but nested values are shared.
            lastPayload = new Bundle(payload);
        }
    }

    /** A copy of the last received payload, or null before the first one. */
    public static Bundle getLastPayload() {
        // The field is read once, so the null check and the copy use the same bundle.
        Bundle payload = lastPayload;
        return payload == null ? null : new Bundle(payload);
    }
}
