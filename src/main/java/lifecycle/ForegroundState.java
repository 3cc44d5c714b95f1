// The app state an app-state action carries to the registered action handlers.
package lifecycle;

public enum ForegroundState {
    ON_FOREGROUND,
    ON_BACKGROUND
}
