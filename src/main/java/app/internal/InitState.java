package app.internal;

// Whether an instance has finished its setup; completeSetup sets it, and work that arrives before then is held back.
public final class InitState {
    /**
     * Volatile, so a write by the setup thread is seen by other threads without a lock.
     */
    public volatile boolean enabled;

    public final boolean isEnabled() {
        return this.enabled;
    }
}
