package lifecycle;

/**
 * The app state an app-state action carries to the registered action handlers.
 */
public enum ForegroundState {
    /**
     * There are only two states, and no value for an unknown one.
     */
    ON_FOREGROUND,
    ON_BACKGROUND
}
