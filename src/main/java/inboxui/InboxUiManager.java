package inboxui;

import kotlin.Lazy;
import kotlin.LazyKt;

import messages.LogMessageSupplier;

/**
 * The inbox UI module's handler for core, loaded lazily on first use (LogMessageSupplier kind 13 probes the module and logs its absence).
 */
public final class InboxUiManager {
    /**
     * The supplier runs only on the first read of handler's value. Later reads reuse that result.
     */
    public static final Lazy handler = LazyKt.lazy(new LogMessageSupplier(13));

    private InboxUiManager() {
    }
}
