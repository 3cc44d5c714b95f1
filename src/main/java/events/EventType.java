package events;

/**
 * The kinds of state change an instance's dispatcher tells its observers of; observers branch on the ordinal (e.g. the in-app observer: 0 and 1 logout, 5 session change, 6 to 8 user identity).
 */
public enum EventType {
    /**
     * Inserting a constant shifts the ordinals that observers branch on.
     */
    LOGOUT_STARTED,
    LOGOUT_COMPLETED,
    EVENT_TRACKED,
    DATA_TRACKING_OPTED_OUT,
    DATA_TRACKING_OPTED_IN,
    SESSION_CHANGED,
    USER_IDENTITY_SET,
    USER_IDENTITY_UPDATED,
    UNIQUE_ID_SET
}
