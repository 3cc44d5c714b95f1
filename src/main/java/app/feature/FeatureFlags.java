package app.feature;

/**
 * Process-wide feature flags; completeSetup reads flag only so that the class is loaded during
 * setup. 0 means no optional feature is switched on.
 */
public final class FeatureFlags {
    public static final int flag = 0;

    private FeatureFlags() {
    }
}
