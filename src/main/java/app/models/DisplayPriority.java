// Why an in-app show was requested: right now (user or session change), or on app open.
package app.models;

public enum DisplayPriority {
    IMMEDIATE,
    APP_OPEN
}
