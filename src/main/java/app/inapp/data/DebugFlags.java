package app.inapp.data;

/**
 * Process-wide state flags: whether the host app is a debug build (set once at initialisation and
 * read by the logcat adapters), and whether the app is in the foreground (kept by the lifecycle
 * listener).
 */
public class DebugFlags {
    public static volatile boolean isDebugBuild;
    public static volatile boolean isAppForeground;
    // Whether requests carry the JWT authorization that the network interceptors add and verify.
    public static volatile boolean enabled;
}
