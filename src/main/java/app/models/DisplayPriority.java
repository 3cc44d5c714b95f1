package app.models;

/**
 * Why an in-app show was requested: right now (user or session change), or on app open.
 */
public enum DisplayPriority {
    /**
     * Declaration order sets the ordinals: IMMEDIATE is 0 and APP_OPEN is 1.
     */
    IMMEDIATE,
    APP_OPEN
}
