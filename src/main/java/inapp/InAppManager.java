package inapp;

import com.moengage.inapp.internal.InAppHandlerImpl;

import app.heartbeat.Logger2;
import messages.LogMessageSupplier;

/**
 * The in-app module's presence for core: handler is the module's handler, loaded by name, or null
 * when the module is not in the app; core hands tracked events and payloads to it only when set.
 */
public final class InAppManager {
    /**
     * Loaded once, when the class initializes. Null means the module is absent, so callers must
     * check it before use.
     */
    public static volatile InAppHandlerImpl handler = loadInAppHandler();

    private InAppManager() {
    }

    private static InAppHandlerImpl loadInAppHandler() {
        try {
            // Needs a public no-argument constructor. A missing class, a failed construction or a
            // failed cast all log and give null.
            return (InAppHandlerImpl) Class.forName("com.moengage.inapp.internal.InAppHandlerImpl").newInstance();
        } catch (Throwable th) {
            Logger2.logWithDefaults(3, null, null, new LogMessageSupplier(10), 6);
            return null;
        }
    }
}
