// Stand-in for the push client's runtime switch (may the client talk to its servers here), as MessageBase.resolveServerAddress (isEnabled) and app.push.SettingsObserver (g) ask it.
package app.feedback;

public final class RuntimeEnv {
    /** Set by a host or test; on by default. */
    public static volatile boolean enabled = true;

    private RuntimeEnv() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean g() {
        return isEnabled();
    }
}
