package lifecycle;

import app.logging.Logger2;
import app.model.SdkInstance;

import events.AppEvent;

// An instance's record of the app's state: the last app event it was told of, when, and whether it was replayed.
public final class AppStateTracker {
    public final SdkInstance sdkInstance;
    public volatile AppEvent lastEvent;
    public volatile long lastEventTime;
    public volatile boolean replayed;

    public AppStateTracker(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * Records the event; replayed marks an event told again (e.g. to a late listener) rather than a
     * new change of state.
     */
    public final void onEvent(AppEvent event, boolean replayed) {
        Logger2.log(this.sdkInstance.logger, 0, null, null, () -> "Core_AppStateTracker onEvent() : " + event + ", replayed = " + replayed, 7);
        // The three fields change together under one lock. Each is volatile, so a single field can
        // be read without the lock.
        synchronized (this) {
            this.lastEvent = event;
            this.lastEventTime = System.currentTimeMillis();
            this.replayed = replayed;
        }
    }

    public final boolean isForeground() {
        // This is false until an event has been recorded, since lastEvent starts as null.
        return this.lastEvent == AppEvent.APP_FOREGROUND;
    }
}
