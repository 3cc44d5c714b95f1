package app.logging;

// The global log print's shared handle, as the module loaders read it before they log through app.heartbeat.Logger2.
public final class HostSession {
    public static final HostSession shared = new HostSession();

    /**
     * The constructor is private, so shared is the only instance.
     */
    private HostSession() {
    }
}
