package inbox;

import app.heartbeat.Logger2;

import messages.LogMessageSupplier;

/**
 * The inbox module's presence for core: no inbox module is part of this build, so status stays 0 and its absence is logged once, when the class is first used.
 */
public final class InboxManager {
    public static final int status = 0;

    static {
        // This runs once, when the class is first initialised, so the absence is logged only once.
        Logger2.logWithDefaults(3, null, null, new LogMessageSupplier(11), 6);
    }

    private InboxManager() {
    }
}
