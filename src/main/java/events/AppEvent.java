package events;

// An app-state change that an instance's state tracker is told of (TaskRunnable kind 2).
public enum AppEvent {
    /**
     * Declaration order fixes the ordinals: APP_FOREGROUND is 0 and APP_BACKGROUND is 1.
     */
    APP_FOREGROUND,
    APP_BACKGROUND
}
