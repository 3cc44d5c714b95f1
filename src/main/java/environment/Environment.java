package environment;

/**
 * The workspace environment an app runs against. SdkInitialiser switches on the ordinal: LIVE (0),
 * TEST (1), and DEFAULT (2), which follows the app's debug flag.
 */
public enum Environment {
    /**
     * Reordering these constants changes the ordinals SdkInitialiser switches on.
     */
    LIVE,
    TEST,
    DEFAULT
}
